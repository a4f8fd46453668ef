package de.bradetor.mobil.service.ui.units.base;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.CancellationSignal;
import android.text.TextUtils;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.data.wrapper.UnitWrapper;
import de.bradetor.mobil.service.ui.jobs.create.unit.Unit;

import java.util.LinkedList;

/**
 * Loads the sub-units listed under one parent unit of a partner, the selected unit and, if wanted,
 * the breadcrumb path up to the top. The constructor values are copied into a fresh data object by
 * createData, and loadData reads that copy.
 */
public class UnitNavigationProvider extends SinglePartnerProvider<UnitNavigationProvider.UnitNavigationData>
{

    long partnerId;
    String parentUuid;
    long wartbareEinheitId;
    String auftragsnummer;
    String scancode;
    String objectUuid = null;

    boolean createBreadcrumbs;
    boolean allowFullNavigation;
    String selectedUnitUuid;

    /**
     *
     * @param context
     * @param partnerId
     * @param wartbareEinheitId - default selection (start point)
     * @param auftragsnummer
     * @param createBreadcrumbs - if breadcrumbs shall be created
     * @param allowFullNavigation - if also subunits below object unit level shall be displayed
     */
    public UnitNavigationProvider(Context context, long partnerId, long wartbareEinheitId, String auftragsnummer, boolean createBreadcrumbs, boolean allowFullNavigation)
    {
        // No job is bound by this constructor, so -1L is passed as the job id. A scan lookup then
        // has to find the job through auftragsnummer.
        super(context, -1L);
        this.partnerId = partnerId;
        this.wartbareEinheitId = wartbareEinheitId;
        this.auftragsnummer = auftragsnummer;
        this.createBreadcrumbs = createBreadcrumbs;
        this.allowFullNavigation = allowFullNavigation;

        if(createBreadcrumbs) reset();
    }

    /**
     *
     * @param context
     * @param jobId
     * @param createBreadcrumbs - if breadcrumbs shall be created
     * @param allowFullNavigation - if also subunits below object unit level shall be displayed
     */
    public UnitNavigationProvider(Context context, long jobId, boolean createBreadcrumbs, boolean allowFullNavigation)
    {
        super(context, jobId);
        this.createBreadcrumbs = createBreadcrumbs;
        this.allowFullNavigation = allowFullNavigation;

        if(createBreadcrumbs) reset();
    }

    /**
     *
     * @param context
     * @param jobId
     * @param partnerId
     * @param wartbareEinheitId - default selection (start point)
     * @param auftragsnummer
     * @param scancode - The scanned Code
     * @param createBreadcrumbs - if breadcrumbs shall be created
     * @param allowFullNavigation - if also subunits below object unit level shall be displayed
     */
    public UnitNavigationProvider(Context context, long jobId, long partnerId, long wartbareEinheitId, String auftragsnummer, String scancode, String objectUuid, boolean createBreadcrumbs, boolean allowFullNavigation)
    {
        super(context, jobId);
        this.partnerId = partnerId;
        this.wartbareEinheitId = wartbareEinheitId;
        this.auftragsnummer = auftragsnummer;
        this.scancode = scancode;
        this.objectUuid = objectUuid;
        this.createBreadcrumbs = createBreadcrumbs;
        this.allowFullNavigation = allowFullNavigation;

        if(createBreadcrumbs) reset();
    }

    /**
     * @param context
     * @param objectUuid if allowFullNavigation == false; used for navigation if no other parentUuid was given
     * @param parentUuid
     * @param selectedUnitUuid
     * @param createBreadcrumbs
     */
    public UnitNavigationProvider(Context context, long partnerId, String parentUuid, String objectUuid, String selectedUnitUuid, boolean createBreadcrumbs, boolean allowFullNavigation, String auftragsnummer)
    {
        super(context, -1L);
        this.partnerId = partnerId;
        this.parentUuid = parentUuid;
        this.objectUuid = objectUuid;
        this.selectedUnitUuid = selectedUnitUuid;
        this.createBreadcrumbs = createBreadcrumbs;
        this.auftragsnummer = auftragsnummer;

        // Unlike the other constructors, allowFullNavigation is assigned after reset(), so it
        // still holds false while reset() runs.
        if (createBreadcrumbs) reset();
        this.allowFullNavigation = allowFullNavigation;
    }

    /**
     * loadData changes parentUuid, selectedUnitUuid and objectUuid on this copy only; the provider
     * fields keep their constructor values.
     */
    @Override
    protected UnitNavigationData createData()
    {
        UnitNavigationData data = new UnitNavigationData();
        data.partnerId = partnerId;
        data.parentUuid = parentUuid;
        data.selectedUnitUuid = selectedUnitUuid;
        data.auftragsnummer = auftragsnummer;
        data.wartbareEinheitId = wartbareEinheitId;
        data.scancode = scancode;
        data.objectUuid = objectUuid;

        return data;
    }

    /**
     * Order matters. The scan lookup may set parentUuid and the selectedUnitUuid field. The job
     * default runs only if parentUuid is still null. The list, the selected unit and the
     * breadcrumbs all depend on the parent settled by then.
     */
    @Override
    protected UnitNavigationData loadData(UnitNavigationData data, CancellationSignal cancel)
    {
        if(data.scancode != null)
        {
            // A failed scan clears objectUuid, so a scanned-for but unavailable unit is never
            // treated as the object.
            if(!searchByObjectUuidOrScancode(data, cancel))
            {
                data.objectUuid = null;
                data.isScanResultSuccess = false;
            }
            else
            {
                data.isScanResultSuccess = true;
            }
        }

        //Sonderfall: Wenn nach Auftragsnummer gefiltert werden soll und keine parentUuid vorhanden ist:
        //versuche als Default Element die Wartbare Einheit des Auftrags zu laden
        if(data.auftragsnummer != null && data.parentUuid == null)
        {
            long jobUnitId = UnitWrapper.getIdForServerUuid(getContext(), data.rootUuid);

            QueryBuilder qb = UnitWrapper.prepareSubunitByParentUuidQuery(getContext(), data.rootUuid, data.partnerId, auftragsnummer);
            Cursor c = qb.toCursor();
            // If no sub-unit matches the auftragsnummer, the job's root unit itself becomes the
            // default selection.
            long selectedUnitId = (c.moveToFirst()) ? c.getLong(c.getColumnIndexOrThrow("_id")) : jobUnitId;
            c.close();

            QueryBuilder qbSelectedUnit = UnitWrapper.prepareSingleElementQuery(getContext(), selectedUnitId);
            Cursor cSelectedUnit = qbSelectedUnit.toCursor(cancel);

            if(cSelectedUnit.moveToFirst())
            {
                UnitWrapper w = new UnitWrapper(cSelectedUnit);

                // Using the selected unit's parent as list parent shows the selected unit among
                // its siblings.
                data.parentUuid = w.getParentUuid();
                data.selectedUnitUuid = w.getServerUuid();
            }
            cSelectedUnit.close();
        }

        //Check if parent unit is complete
        data.isParentCompletelyLoaded = true;
        QueryBuilder qb;
        // No custom parent is set; we're in the most top level: so the parent is the root level/current part
        String parent = data.parentUuid != null ? data.parentUuid : data.rootUuid;
        Cursor c = UnitWrapper.prepareSingleElementByUuidQuery(getContext(), parent).toCursor();
        // If the parent row is not found, the parent counts as completely loaded.
        if(c.moveToFirst() && !new UnitWrapper(c).isCompletelyLoaded())
            data.isParentCompletelyLoaded = false;
        c.close();

        if(auftragsnummer != null)
        {
            // The query gets data.parentUuid as is, while the observed URI uses parent, which
            // falls back to rootUuid.
            qb = UnitWrapper.prepareSubunitByParentUuidQuery(getContext(), data.parentUuid, data.partnerId, auftragsnummer);

            Uri subunitUri = DataContract.URI.SUBUNITS_WITH_JOB_NUMBER.toUri(parent);
            observeURI(subunitUri);
        }
        else
        {
            qb = UnitWrapper.prepareSubunitByParentUuidQuery(getContext(), data.parentUuid, data.partnerId);

            Uri subunitUri = DataContract.URI.SUBUNITS.toUri(parent);
            observeURI(subunitUri);
        }

        //Sonderfall: bis auf 'Objekte'Ebene darf hierarchisch nicht navigiert werden, d.h. wenn parent == root, darf nur das Objekt angezeigt werden
        //-> in Liste nach UnitId filtern und immer nur das Objekt angezeigt bekommen
        //-> Default Item bleibt das aktuelle aus dem Dispo-Daten
        if(TextUtils.equals(data.parentUuid, data.rootUuid) && !allowFullNavigation)
        {
            // Uses data.objectUuid. If it is null, String.valueOf yields
            // the text "null", and the filter compares against that literal.
            qb.where("unitId = " + DatabaseUtils.sqlEscapeString(String.valueOf(data.objectUuid)));
        }

        data.subUnitCursor = qb.toCursor(cancel);

        // A non-null selectedUnitUuid field overrides data, including the value set by a
        // successful scan.
        if(selectedUnitUuid != null)
        {
            data.selectedUnitUuid = selectedUnitUuid;
        }

        QueryBuilder qbSelectedUnit = UnitWrapper.prepareSingleElementByUuidQuery(getContext(), data.selectedUnitUuid);
        Cursor cSelectedUnit = qbSelectedUnit.toCursor(cancel);

        if(cSelectedUnit.moveToFirst())
        {
            UnitWrapper wrapper = new UnitWrapper(cSelectedUnit);

            // The cursor stays open in data; clearData closes it and resetData rewinds it. If no
            // row is found, selectedUnitCursor stays null and isValid returns false.
            data.selectedUnitCursor = cSelectedUnit;
            data.selectedUnitWrapper = wrapper;
            data.selectedUnit = new Unit(wrapper);
        }
        else
        {
            cSelectedUnit.close();
        }

        //create breadcrumbs
        if(createBreadcrumbs)
        {
            // Walks from the parent up through parentUuid until it is null or a unit is missing. Each unit is
            // prepended, so the list runs top-down. Example: for the chain A > B > C with parent
            // C, the result is [A, B, C]. The last OBJECT met, the highest one, ends up in
            // objectUuid.
            String unitUuid = data.parentUuid;

            data.bc = new LinkedList<>();
            while(unitUuid != null)
            {
                Cursor unitCursor = UnitWrapper.prepareSingleElementByUuidQuery(getContext(), unitUuid).toCursor(cancel);
                if(unitCursor.moveToFirst())
                {
                    UnitWrapper wrapper = new UnitWrapper(unitCursor);
                    Unit parentUnit = new Unit(wrapper);

                    if (wrapper.getType() == DataContract.Unit.Type.OBJECT)
                        data.objectUuid = wrapper.getServerUuid();

                    data.reversed_push(parentUnit);
                    unitUuid = parentUnit.parentUuid;
                }
                else
                {
                    unitUuid = null;
                }
                unitCursor.close();
            }
        }
        // Without an object on the path, the selected unit counts as the object only if it is of
        // type OBJECT itself.
        if(data.objectUuid == null)
        {
            QueryBuilder qbSelectedUnit2 = UnitWrapper
                    .prepareSingleElementByUuidQuery(getContext(), data.selectedUnitUuid);

            Cursor cursor = qbSelectedUnit2.toCursor(cancel);

            if (cursor.moveToFirst())
            {
                UnitWrapper wrapper = new UnitWrapper(cursor);

                if (wrapper.getType() == DataContract.Unit.Type.OBJECT)
                    data.objectUuid = wrapper.getServerUuid();
            }
            cursor.close();
        }


        return data;
    }

    /**
     * Returns true only when the scanned or given object unit is available for the job. It then
     * makes that unit's parent the list parent and the unit the selection. A job id or an
     * auftragsnummer is needed to find the job. An objectUuid given to the constructor skips the
     * scancode lookup.
     */
    private boolean searchByObjectUuidOrScancode(final UnitNavigationData data, CancellationSignal cancel)
    {
        if(jobId == DataContract.INVALID_ID && data.auftragsnummer == null) return false;

        if(data.objectUuid == null)
        {
            data.objectUuid = UnitWrapper.getUnitUuidByScancode(getContext(), scancode, cancel);
        }

        if(data.objectUuid == null)
        {
            return false;
        }

        // Without a bound job, the job is resolved from the auftragsnummer.
        long usedJobId = (jobId != DataContract.INVALID_ID) ? jobId : JobWrapper.getJobIdByAuftragsnummer(getContext(), data.auftragsnummer, cancel);

        // the unit must be available for the job
        if (!UnitWrapper.getAllAvailableUnitUuidsForJobById(getContext(), data.objectUuid, cancel, usedJobId).contains(data.objectUuid))
        {
            return false;
        }
        else
        {
            QueryBuilder qbSubUnit = UnitWrapper.prepareSingleElementByUuidQuery(getContext(), data.objectUuid);
            Cursor c = qbSubUnit.toCursor(cancel);

            if (c.moveToFirst())
            {
                UnitWrapper w = new UnitWrapper(c);
                data.parentUuid = w.getParentUuid();
                // Writes the provider field, not data, so the override in loadData picks it up.
                selectedUnitUuid = data.objectUuid;
            }
            c.close();
        }

        return true;
    }

    @Override
    public void clearData(UnitNavigationData data)
    {
        super.clearData(data);
        closeCursor(data.subUnitCursor);
        closeCursor(data.selectedUnitCursor);
    }

    /**
     * Rewinds the sub-unit cursor to before the first row so it can be iterated again. It rebuilds
     * the selected unit from its row.
     */
    @Override
    public void resetData(UnitNavigationData data)
    {
        super.resetData(data);
        if(data.subUnitCursor != null) data.subUnitCursor.moveToPosition(-1);
        if(data.selectedUnitCursor != null && data.selectedUnitCursor.moveToFirst())
        {
            data.selectedUnitWrapper = new UnitWrapper(data.selectedUnitCursor);
            data.selectedUnit = new Unit(data.selectedUnitWrapper);
        }
    }

    @Override
    protected boolean isValid(UnitNavigationData data)
    {
        return (data.subUnitCursor != null && !data.subUnitCursor.isClosed()
                    && data.selectedUnitCursor != null && !data.selectedUnitCursor.isClosed()
                    && super.isValid(data));
    }

    public static class UnitNavigationData extends PartnerData
    {
        //From Job:
        public String auftragsnummer;
        public LinkedList<Unit> bc;
        public String scancode;
        public String objectUuid = null;
        public boolean isParentCompletelyLoaded;

        //Queries:
        public Cursor subUnitCursor;
        public Cursor selectedUnitCursor;

        //Other:
        public Unit selectedUnit;
        public UnitWrapper selectedUnitWrapper;
        public boolean isScanResultSuccess = false;

        public long wartbareEinheitId;

        /**
         * Prepends, so the list reads from the top while the loop walks upward.
         */
        public void reversed_push(Unit unitWrapper)
        {
            bc.add(0, unitWrapper);
        }

    }

}
