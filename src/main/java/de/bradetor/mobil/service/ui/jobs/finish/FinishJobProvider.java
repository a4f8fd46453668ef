/*
 * Loads what the job-finishing screen needs beyond the job itself: the job's partner, the numbers
 * of positions and of test steps, and the job's mail addresses. The job comes from
 * SingleJobProvider in data.job. loadData fills a FinishJobData and closes its count cursors
 * itself, but it keeps the partner cursor open inside the data. That cursor is closed in
 * clearData, and isValid rejects data whose partner cursor is missing or closed.
 */
package de.bradetor.mobil.service.ui.jobs.finish;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.PartnerWrapper;
import de.bradetor.mobil.service.data.wrapper.PositionWrapper;
import de.bradetor.mobil.service.network.dto.PositionRESTModel;
import de.bradetor.mobil.service.ui.jobs.SingleJobProvider;
import de.bradetor.mobil.service.util.Email;
import de.bradetor.mobil.service.util.MailBuilder;

import java.util.List;

public class FinishJobProvider extends SingleJobProvider <FinishJobProvider.FinishJobData>{

    /**
     * Only the position ID column is selected, since the count queries need rows, not their
     * contents.
     */
    public static final String POS_ID_QUERY = "positions._id";

    /**
     * partnerCursor and partner are kept in step by setPartnerCursor; posCount and testStepsCount
     * start at 0.
     */
    public class FinishJobData extends JobData {
        Cursor partnerCursor;
        public PartnerWrapper partner;
        public int posCount = 0;
        public int testStepsCount = 0;
        public List<Email> mailAddresses;

        /**
         * A null or empty cursor leaves partner null; otherwise the wrapper is built on the first
         * row, where moveToFirst has just placed the cursor.
         */
        private void setPartnerCursor(Cursor cursor) {
            partnerCursor = cursor;
            if (cursor == null || !cursor.moveToFirst())
                partner = null;
            else
                partner = new PartnerWrapper(cursor);
        }

    }

    public FinishJobProvider(Context context, long jobID) {
        super(context, jobID);
    }

    @Override
    protected FinishJobData createData() {
        return new FinishJobData();
    }

    @Override
    protected FinishJobData loadData(FinishJobData data, CancellationSignal signal) {

        // Without a job nothing is looked up and the data is returned with none of these fields
        // filled.
        if (data.job != null) {
            Cursor partnerCursor = PartnerWrapper.prepareQuery(getContext(), data.job.getPartnerId()).toCursor(signal);
            observeURI(DataContract.URI.PARTNER.toUri(data.job.getPartnerId()));
            observeURI(DataContract.URI.PROFILE);
            // An empty partner cursor is closed at once, leaving partnerCursor null; a non-empty
            // one is kept open for the partner wrapper.
            if (partnerCursor.moveToFirst())
                data.setPartnerCursor(partnerCursor);
            else
                partnerCursor.close();

            // determine count of positions and test steps

            Cursor posCursor = PositionWrapper.prepareQuery(getContext(), jobId)
                    .select(POS_ID_QUERY)
                    .where("(maintenanceType IS NULL OR maintenanceType != '" + PositionRESTModel.WartungsTypEnum.PRUEFSCHRITT.name() + "')")
                    .toCursor(signal);

            // The count is the cursor's row count. Positions are rows whose maintenanceType is
            // null or anything other than PRUEFSCHRITT, so a job with 3 positions and 2 test steps
            // gives posCount 3 here and testStepsCount 2 below. With no rows moveToFirst fails and
            // the count keeps its earlier value.
            if (posCursor.moveToFirst()){
                if(posCursor.getColumnCount() > 0) {
                    data.posCount = posCursor.getCount();
                }
            }

            posCursor.close();

            // Test steps are exactly the rows with maintenanceType PRUEFSCHRITT, the complement of
            // the query above, so each position row counts in exactly one of the two totals.
            Cursor testStepsCursor = PositionWrapper.prepareQuery(getContext(), jobId)
                    .select(POS_ID_QUERY)
                    .where("maintenanceType = '" + PositionRESTModel.WartungsTypEnum.PRUEFSCHRITT.name() + "'")
                    .toCursor(signal);

            if (testStepsCursor.moveToFirst()){
                if (testStepsCursor.getColumnCount() > 0) {
                    data.testStepsCount = testStepsCursor.getCount();
                }
            }

            testStepsCursor.close();

            data.mailAddresses = new MailBuilder(getContext()).getMailAddressesForJob(data.job);
        }

        return data;
    }

    @Override
    public void clearData(FinishJobData data) {
        super.clearData(data);
        // The partner cursor is closed here because loadData leaves it open for the wrapper.
        closeCursor(data.partnerCursor);
    }

    @Override
    public void resetData(FinishJobData data) {
        super.resetData(data);
        // Re-applying the same cursor moves it back to its first row and builds a fresh partner
        // wrapper from it.
        if (data.partnerCursor != null)
            data.setPartnerCursor(data.partnerCursor);
    }

    @Override
    protected boolean isValid(FinishJobData data) {
        // A job without a partner row never gets a partner cursor, so its data never passes this
        // check.
        if (data.partnerCursor == null || data.partnerCursor.isClosed())
            return false;
        return super.isValid(data);
    }
}
