/*
 * Writes the positions of several delivery notes into the database for one job, and returns the
 * positions that could not be written, grouped by their delivery note.
 */
package de.bradetor.mobil.service.sync.commands.lieferschein;

import android.content.Context;

import de.bradetor.mobil.service.data.lieferschein.Lieferschein;
import de.bradetor.mobil.service.data.lieferschein.LieferscheinPosition;

import java.util.ArrayList;
import java.util.HashMap;

public class PositionToDatabaseTaskLoader extends BaseAsyncTaskLoader<HashMap<Lieferschein, ArrayList<LieferscheinPosition>>> {


    private final long jobId;
    /**
     * Maps each delivery note to the positions that should be written for the job.
     */
    private final HashMap<Lieferschein, ArrayList<LieferscheinPosition>> positionHashMap;

    public PositionToDatabaseTaskLoader(Context context, final long jobId, final HashMap<Lieferschein,
            ArrayList<LieferscheinPosition>> positionHashMap) {
        super(context);
        this.jobId = jobId;
        this.positionHashMap = positionHashMap;
    }


    @Override
    public HashMap<Lieferschein, ArrayList<LieferscheinPosition>> loadInBackground() {


        // collects the positions that could not be written
        final HashMap<Lieferschein, ArrayList<LieferscheinPosition>> resultLists = new HashMap<>();

        // Every position is tried, even after an earlier one fails. One failure does not stop the
        // rest.
        for (Lieferschein lieferschein : positionHashMap.keySet()) {

            for (LieferscheinPosition pos : positionHashMap.get(lieferschein)) {
                // Each position is written with the loader's context and the job id set at
                // construction; a false return marks the write as failed.
                if (!pos.writeIntoDatabase(getContext(), jobId)) {
                    // A list is created only on the first failure for a delivery note, so notes
                    // whose positions were all written never appear in the result.
                    if (resultLists.get(lieferschein) == null) {
                        resultLists.put(lieferschein, new ArrayList<LieferscheinPosition>());
                    }

                    resultLists.get(lieferschein).add(pos);
                }

            }

        }

        // An empty map means every position was written. Example: if note A has three positions
        // and only the second fails, the result is {A: [second position]}.
        return resultLists;

    }


}
