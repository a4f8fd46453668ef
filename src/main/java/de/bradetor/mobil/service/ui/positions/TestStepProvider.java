/*
 * Loads either a job's positions or the positions for an auftragsnummer and parent pair into a
 * cursor kept in PositionData, and registers the URIs to observe for that source. The constructor
 * used picks the mode: a real job id, or the two strings with INVALID_ID as the job. clearData
 * closes the cursor, resetData rewinds it, and isValid requires an open cursor before it consults
 * the base checks.
 */
package de.bradetor.mobil.service.ui.positions;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.Nullable;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.PositionWrapper;
import de.bradetor.mobil.service.ui.jobs.SingleJobProvider;

public class TestStepProvider extends SingleJobProvider<TestStepProvider.PositionData> {

    /**
     * Set only by the second constructor. After the job constructor they stay null, so if the job
     * branch is not taken, no query runs.
     */
    private String auftragsnummer;
    private String wartbareEinheitParentUuid;



    public TestStepProvider(Context context, long jobId) {
        super(context, jobId);
    }

    public TestStepProvider(Context context, String auftragsnummer, String wartbareEinheitParentUuid) {
        super(context, DataContract.INVALID_ID);
        this.auftragsnummer = auftragsnummer;
        this.wartbareEinheitParentUuid = wartbareEinheitParentUuid;
    }

    @Override
    protected PositionData createData() {
        return new PositionData();
    }

    @Override
    protected PositionData loadData(PositionData data, @Nullable CancellationSignal signal) {
        // With a job, the positions of that job are queried, and the test-step-done and profile
        // URIs are observed for reloads. Without one (INVALID_ID) the job query may still give a
        // row, so the id decides.
        if(data.job != null && jobId != DataContract.INVALID_ID) {
            data.positionCursor = PositionWrapper
                    .prepareQuery(getContext(), jobId, true)
                    .toCursor(signal);
            observeURI(DataContract.URI.POSITIONS_TEST_STEP_DONE.toUri(jobId));
            observeURI(DataContract.URI.PROFILE);
        } else {
            // If either value is missing, positionCursor is not assigned here, and isValid rejects
            // a null cursor.
            if (auftragsnummer != null && wartbareEinheitParentUuid != null) {
                data.positionCursor = PositionWrapper
                        .prepareQueryForWartungsauftraege(getContext(), auftragsnummer, wartbareEinheitParentUuid)
                        .toCursor(signal);
                observeURI(DataContract.URI.POSITIONS_TEST_STEP_DONE.toUri(jobId));
            }
        }

        return data;
    }

    @Override public void clearData(PositionData data) {
        super.clearData(data);

        closeCursor(data.positionCursor);
    }

    @Override public void resetData(PositionData data) {
        super.resetData(data);

        if (data.positionCursor != null) {
            // Moving to -1 rewinds the cursor, so the next moveToNext starts at the first row.
            data.positionCursor.moveToPosition(-1);
        }
    }

    @Override protected boolean isValid(PositionData data) {
        // A null or closed cursor makes the data invalid whatever the base checks say.
        if(data.positionCursor != null && !data.positionCursor.isClosed()){
            return super.isValid(data);
        }

        return false;
    }

    public class PositionData extends JobData {
        public Cursor positionCursor;
    }

}
