/*
 * Loads partner data for a job on a background provider. The job row gives the partner id and the
 * job's unit; that unit gives the parent and selected unit uuids. The partner row gives the root
 * unit, whose uuid and existence are recorded. Subclasses add their own fields through createData
 * and the two-argument loadData, which runs only after a partner row was found. The partner cursor
 * belongs to the data object and stays open: clearData closes it, isValid checks it and resetData
 * rebuilds the wrapper from it.
 */
package de.bradetor.mobil.service.ui.units.base;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.data.wrapper.PartnerWrapper;
import de.bradetor.mobil.service.data.wrapper.UnitWrapper;
import de.bradetor.mobil.service.ui.base.BaseProvider;

public abstract class SinglePartnerProvider<DATA extends SinglePartnerProvider.PartnerData> extends BaseProvider<DATA> {

    /**
     * -1 means no job. The partner query then uses whatever partnerId createData left in the data
     * object.
     */
    long jobId;

    public SinglePartnerProvider(Context context, long jobId) {
        super(context);
        this.jobId = jobId;
    }

    protected abstract DATA loadData(DATA data, CancellationSignal cancellationSignal);

    protected abstract DATA createData();

    @Override
    protected DATA loadData(CancellationSignal cancellationSignal) {

        // The lambda fills the fresh object from createData. The job, unit and root cursors are
        // temporary and are closed in the finally block, including when an exception is thrown.
        return loadOrClear(createData(), data -> {
            Cursor rootCursor = null;
            Cursor jobCursor = null;
            Cursor unitCursor = null;
            Cursor partnerCursor = null;

            try {
                if (jobId != -1L) {
                    jobCursor = JobWrapper.prepareQuery(getContext(), jobId).toCursor(cancellationSignal);

                    if (jobCursor.moveToFirst()) {
                        JobWrapper jobWrapper = new JobWrapper(jobCursor);
                        data.partnerId = jobWrapper.getPartnerId();
                        // A unit id of 0 or below means the job has no unit, so the unit query and
                        // both uuids are skipped.
                        if (jobWrapper.getUnitId() > 0) {
                            unitCursor = UnitWrapper.prepareSingleElementQuery(getContext(), jobWrapper.getUnitId()).toCursor(cancellationSignal);
                            if (unitCursor.moveToFirst()) {
                                UnitWrapper unitWrapper = new UnitWrapper(unitCursor);
                                data.parentUuid = unitWrapper.getParentUuid();
                                data.selectedUnitUuid = unitWrapper.getServerUuid();
                            }
                        }
                    }
                }

                // the partner cursor stays open, it is kept in the data
                partnerCursor = PartnerWrapper.prepareQuery(getContext(), data.partnerId).toCursor(cancellationSignal);
                observeURI(DataContract.URI.PARTNER.toUri(data.partnerId));
                if (partnerCursor.moveToFirst()) {

                    data.setPartnerCursor(partnerCursor);
                    // setPartnerCursor moves to the first row, which succeeded just above, so
                    // data.partner is non-null here.
                    rootCursor = UnitWrapper.prepareSingleElementQuery(getContext(), data.partner.getRootId()).toCursor(cancellationSignal);
                    if (rootCursor.moveToFirst()) {
                        UnitWrapper rootWrapper = new UnitWrapper(rootCursor);
                        data.rootUuid = rootWrapper.getServerUuid();
                    }
                    // hasUnits is true when the root query returned any row. With 0 rows, rootUuid
                    // stays unset.
                    data.hasUnits = rootCursor.getCount() > 0;
                    // Subclass loading runs only when the partner exists. Its return value is
                    // ignored, so it must fill data in place.
                    loadData(data, cancellationSignal);
                } else
                    partnerCursor.close();
            } finally {
                closeCursor(jobCursor);
                closeCursor(unitCursor);
                closeCursor(rootCursor);
            }
        });
    }

    @Override
    protected boolean isValid(DATA partnerData) {
        return partnerData.partnerCursor != null && !partnerData.partnerCursor.isClosed();
    }

    @Override
    public void clearData(DATA partnerData) {
        closeCursor(partnerData.partnerCursor);
    }

    @Override
    public void resetData(DATA partnerData) {
        // Rebuilds the wrapper from the first row, for data whose cursor position may have moved
        // since loading.
        if (partnerData.partnerCursor != null) {
            partnerData.setPartnerCursor(partnerData.partnerCursor);

        }
    }

    public static class PartnerData {
        public PartnerWrapper partner;
        public boolean hasUnits;
        public long partnerId;
        public String parentUuid;
        public String selectedUnitUuid;
        public String rootUuid;
        public Cursor partnerCursor;

        /**
         * A null or empty cursor leaves partner null but is still stored, so clearData can close
         * it.
         */
        protected void setPartnerCursor(Cursor partnerCursor) {
            this.partnerCursor = partnerCursor;
            if (partnerCursor != null && partnerCursor.moveToFirst())
                this.partner = new PartnerWrapper(partnerCursor);
            else
                this.partner = null;
        }
    }
}
