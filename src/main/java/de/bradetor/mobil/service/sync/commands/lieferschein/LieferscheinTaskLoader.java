/*
 * Loads the delivery notes for one fault id through cso.queryLieferscheine.
 */
package de.bradetor.mobil.service.sync.commands.lieferschein;

import android.content.Context;

import de.bradetor.mobil.service.data.lieferschein.Lieferschein;

import java.util.List;

public class LieferscheinTaskLoader extends BaseAsyncTaskLoader<List<Lieferschein>> {

    private final String stoerungsId;

    public LieferscheinTaskLoader(Context context, String stoerungsId) {
        super(context);
        this.stoerungsId = stoerungsId;
    }

    @Override
    public List<Lieferschein> loadInBackground() {
        // Returns the result of the call for the stored id unchanged.
        return cso.queryLieferscheine(stoerungsId);
    }

}
