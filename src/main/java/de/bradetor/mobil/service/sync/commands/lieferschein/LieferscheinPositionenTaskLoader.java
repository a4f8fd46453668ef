/*
 * Loads the positions of one delivery note through cso.queryLieferscheinPositionen, with the
 * delivery note id given at construction.
 */
package de.bradetor.mobil.service.sync.commands.lieferschein;

import android.content.Context;

import de.bradetor.mobil.service.data.lieferschein.LieferscheinPosition;

import java.util.List;

public class LieferscheinPositionenTaskLoader extends BaseAsyncTaskLoader<List<LieferscheinPosition>> {

    private final String lieferscheinId;

    public LieferscheinPositionenTaskLoader(Context context, String lieferscheinId) {
        super(context);
        this.lieferscheinId = lieferscheinId;
    }

    @Override
    public List<LieferscheinPosition> loadInBackground() {
        // Returns whatever the call gives for the stored id, with no further processing.
        return cso.queryLieferscheinPositionen(lieferscheinId);
    }

}
