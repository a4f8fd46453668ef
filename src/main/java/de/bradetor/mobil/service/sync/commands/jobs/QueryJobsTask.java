/*
 * Turns the server's job list into local rows: a header-only request is sent, and every response
 * element named by jobObjectName is mapped into a job row together with its site address and
 * coordinates, alternative invoice recipient, partner and maintained unit, contact people,
 * positions, DMS entries, checklists, projects and accompanying technicians. When the partner has
 * no local structure yet, a structure refresh runs synchronously on the same connector before the
 * job is stored. Each stored job's local id and server job id go into handledJobs, which
 * QueryAndConfirmJobsTask reads afterwards. Subclasses supply the action, the element name and the
 * state new jobs get.
 */
package de.bradetor.mobil.service.sync.commands.jobs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.PropertyInfo;
import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.bradetor.mobil.commons.sync.SingleSyncTask;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.Database;
import de.bradetor.mobil.service.data.DatabaseProvider;
import de.bradetor.mobil.service.data.editor.PositionEditor;
import de.bradetor.mobil.service.data.structure_update.SOAPStructureIntegrator;
import de.bradetor.mobil.service.data.wrapper.PartnerWrapper;
import de.bradetor.mobil.service.sync.CachedGeocoder;
import de.bradetor.mobil.service.sync.Converters;
import de.bradetor.mobil.service.sync.RequestBuilder;
import de.bradetor.mobil.service.sync.ServiceDataMapper;
import de.bradetor.mobil.service.sync.commands.BooleanSingleSyncTask;
import de.bradetor.mobil.service.sync.commands.InsertUtil;
import de.bradetor.mobil.service.sync.commands.structure.RefreshStructureTask;
import de.bradetor.mobil.service.sync.util.IdUtilKt;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public abstract class QueryJobsTask extends BooleanSingleSyncTask {
    /**
     * Name of the repeated response element that holds one job each.
     */
    private final String jobObjectName;
    /**
     * Maps local job row id to the jobId string from the response; this class only adds to it
     * during onResponse, so it accumulates over repeated syncs of the same instance.
     */
    private final HashMap<Long, String> handledJobs;
    /**
     * Written into the state column of every job this task inserts.
     */
    private DataContract.Job.State newJobState;

    protected QueryJobsTask(Context ctx, String jobObjectName, DataContract.Job.State newJobState) {
        super(ctx);

        this.jobObjectName = jobObjectName;
        this.newJobState = newJobState;
        this.handledJobs = new HashMap<>();
    }

    @Override
    public SoapObject buildRequest() {
        return RequestBuilder.buildRequestWithHeader(context, getAction());
    }

    /**
     * Returns the map itself, so callers see later additions.
     */
    public HashMap<Long, String> getHandledJobs() {
        return handledJobs;
    }

    @Override
    protected boolean shouldErrorBeIgnored(String errorTypeCode, String errorTypeText) {
        // Code "1" with this exact message means the server has no jobs, which is not handled as
        // an error; everything else is left to the base class.
        if ("1".equals(errorTypeCode)
                && "Keine Aufträge vorhanden".equals(errorTypeText))
            return true;

        return super.shouldErrorBeIgnored(errorTypeCode, errorTypeText);
    }

    @Override
    public Boolean onResponse(final SoapObject response) throws SingleSyncTask.ResponseHandlingFailedException {
        // The geocoder and InsertUtil are created once per response and shared by all jobs in it.
        final CachedGeocoder geocoder = new CachedGeocoder(context);
        final InsertUtil iU = new InsertUtil(context);

        // Overwritten by each getPropertyInfo call in the index loops below, so one instance
        // serves every property scan.
        final PropertyInfo reusablePropertyInfo = new PropertyInfo();

        foreach(response, jobObjectName, object -> {
            ContentValues cV = ServiceDataMapper.map(object, ServiceDataMapper.Type.JOB);

            // Runs before the date conversions and only touches projectNumber.
            applyAlphanumericProjectNumber(object, cV);

            // Start and end are always converted, latestCompletionDate only when the mapper
            // produced it.
            Converters.convertDatetime(cV, "begin_ts");
            Converters.convertDatetime(cV, "finish_ts");

            Converters.convertBoolean(cV, "contractService");

            if (cV.containsKey("latestCompletionDate"))
                Converters.convertDatetime(cV, "latestCompletionDate");

            // Coordinates sent by the server take precedence; the geocoder is asked only when they
            // are absent or unparsable, and the job gets no addrLat/addrLng at all when both fail.
            LatLng pos = null;
            if (object.hasProperty("einsatzort")) {
                SoapObject einsatzort = (SoapObject) object.getProperty("einsatzort");
                cV.putAll(ServiceDataMapper.map(einsatzort, ServiceDataMapper.Type.ADDRESS));

                // Built from the address columns just merged into cV, as street and city separated
                // by one space.
                String geoAddress = cV.getAsString("addrStreet") + " " + cV.getAsString("addrCity");
                if (einsatzort.hasProperty("standort")) {
                    SoapObject standort = (SoapObject) einsatzort.getProperty("standort");
                    String lat = standort.getPrimitivePropertySafelyAsString("latitude");
                    String lng = standort.getPrimitivePropertySafelyAsString("longitude");

                    // Example: latitude "52.5" and longitude "13.4" give LatLng(52.5, 13.4);
                    // "52,5" throws NumberFormatException and leaves pos null, so the address is
                    // geocoded.
                    if (lat != null && lng != null) {
                        try {
                            Double dLat = Double.parseDouble(lat),
                                    dLng = Double.parseDouble(lng);

                            pos = new LatLng(dLat, dLng);
                        } catch (NumberFormatException e) {
                            // ungültige Koordinaten: Adresse wird stattdessen geocodiert
                        }
                    }
                }

                if (pos == null)
                    pos = geocoder.getLocation(geoAddress);

                if (pos != null) {
                    cV.put("addrLat", pos.latitude);
                    cV.put("addrLng", pos.longitude);
                }
            }

            // hasAltRecipient is set on every job: 1 with the recipient's name fields and, if
            // present, its address, otherwise 0.
            if (object.hasProperty("abweichendeRechnungsempfaenger")) {
                SoapObject altRecipient =
                        (SoapObject) object.getProperty("abweichendeRechnungsempfaenger");
                cV.putAll(ServiceDataMapper.map(altRecipient, ServiceDataMapper.Type.ALT_RECIPIENT_NAME));
                cV.put("hasAltRecipient", 1);

                if (altRecipient.hasProperty("anschrift"))
                    cV.putAll(ServiceDataMapper.map((SoapObject)
                                    altRecipient.getProperty("anschrift"),
                            ServiceDataMapper.Type.ALT_RECIPIENT_ADDRESS));
            } else
                cV.put("hasAltRecipient", 0);


            boolean structUpdateNeeded = false;
            // Every job is expected to carry a partner object; its server id drives the lookup
            // below.
            SoapObject partner = (SoapObject) object.getProperty("partner");

            /**
             * Partner-Struktur muss neu geladen werden, wenn der Partner lokal unbekannt ist oder
             * seine Struktur noch nie aktualisiert wurde.
             */
            Cursor pC = context.getContentResolver().query(
                    DataContract.URI.PARTNER_BY_SID.toUri(partner.getPropertySafelyAsString("id")),
                    new String[] { "_id", "lastStructUpdate" },
                    null, null, null);
            PartnerWrapper partnerWrapper = new PartnerWrapper(pC);
            // Checked before insertPartner runs, so the result reflects the local state from
            // before this job was processed.
            if (!pC.moveToFirst() || partnerWrapper.getLastUpdate().equals(new Date(0x0)))
                structUpdateNeeded = true;

            pC.close();

            // unitId stays -1 when neither a structure refresh nor an embedded structure supplies
            // a unit.
            long partnerId,
                    unitId = -1,
                    jobId;
            partnerId = iU.insertPartner(partner);

            String wartbareEinheitID = object.getPropertySafelyAsString("wartbareEinheitID");

            /**
             * UnitID ermitteln
             */
            if (structUpdateNeeded) {
                /**
                 * falls noch keine lokale Struktur vorhanden ist
                 */
                RefreshStructureTask rST = new RefreshStructureTask(
                        context, partnerId, RefreshStructureTask.RefreshType.FULL_SYNC, wartbareEinheitID);
                // The refresh runs synchronously on this task's connector as a full sync aimed at
                // the job's unit; on failure the exception leaves the callback and handling of the
                // response stops there.
                if (rST.sync(getConnector()))
                    unitId = rST.getFoundLocalId();
                else
                    throw new SingleSyncTask.ResponseHandlingFailedException("Fehler beim Laden der Struktur");
            }

            /**
             * Falls eine Struktur in der Job-Message eingebettet ist, holen wie die jetzt erst.
             */
            if (object.hasProperty("struktur")) {

                /**
                 * Die Einheit hinzufügen
                 */
                Database handler = DatabaseProvider.getInstance(context);
                // An embedded structure overrides any unit id from the refresh above; the
                // integrator writes to the writable database with removeUntouched off and details
                // on, and the wanted server id is the job's wartbareEinheitID, whose local id
                // getFoundLocalId then returns.
                SOAPStructureIntegrator integrator = new SOAPStructureIntegrator(
                        context, handler.getWritableDatabase());

                integrator.setRemoveUntouched(false);
                integrator.setWithDetails(true);
                integrator.setWantedServerId(wartbareEinheitID);

                SoapObject structObject = (SoapObject) object.getProperty("struktur");
                integrator.updateStructure(structObject, partnerId);

                unitId = integrator.getFoundLocalId();
            }
            cV.put("unitId", unitId);

            /**
             * Sonstige Relationen auflösen.
             */
            cV.put("partnerId", partnerId);

            // Contact and issuer are optional; without them contactId or issuerId stays unset in
            // the job row.
            if (object.hasProperty("ansprechpartner")) {
                long personId = iU.insertPerson((SoapObject) object.getProperty("ansprechpartner"));
                cV.put("contactId", personId);
            }

            if (object.hasProperty("bearbeiter")) {
                long personId = iU.insertPerson((SoapObject) object.getProperty("bearbeiter"));
                cV.put("issuerId", personId);
            }

            /**
             * Job einfügen
             */
            cV.put("state", newJobState.toId());
            // origin 0 is set on every job inserted here.
            cV.put("origin", 0);
            // The local job id is the last path segment of the URI the insert returns; it keys
            // positions, DMS entries, checklists, projects and technicians below.
            jobId = Long.parseLong(context.getContentResolver()
                    .insert(DataContract.URI.JOBS.toUri(), cV)
                    .getLastPathSegment());

            /**
             * Eigene INSERT-Funktion für Positionen (wer will hier schon erst die Job-ID ermitteln?)
             */
            String soapJobId = cV.getAsString("jobId");
            List<Long> insertedLocalPositionIds = new LinkedList<>();
            Uri uri = DataContract.URI.POSITIONS.toUri(jobId);
            // Jobs carry repeated "positionen" elements, so the properties are scanned by index
            // and matched by name; each match is mapped, price-converted, fingerprinted and
            // inserted, and its new local id recorded.
            for (int i = 0; i < object.getPropertyCount(); i++) {
                object.getPropertyInfo(i, reusablePropertyInfo);
                if ("positionen".equals(reusablePropertyInfo.name)) {
                    SoapObject positionObject = (SoapObject) object.getProperty(i);
                    ContentValues posValues = ServiceDataMapper.map(positionObject, ServiceDataMapper.Type.POSITION);

                    Converters.convertPrice(posValues);
                    PositionEditor.setFingerPrint(posValues);

                    Uri positionUri = context.getContentResolver().insert(uri, posValues);
                    insertedLocalPositionIds.add(Long.parseLong(positionUri.getLastPathSegment()));
                }
            }

            /**
             * Positionen, die nicht mehr gefunden wurden, können nun gelöscht werden, außer solche,
             * die wir lokal angelegt haben -> sind am bis dato leeren String erkennbar.
             */
            String where = "positionId != '' AND (" + IdUtilKt.asWhereIdNotIn(insertedLocalPositionIds) + ")";
            // Deletes this job's positions whose positionId is non-empty and whose id was not
            // inserted above; the generated clause is parenthesized so it binds as one condition.
            // Example: with inserted ids 5 and 7, an existing position 9 with a server positionId
            // goes, one with '' stays.
            context.getContentResolver().delete(
                    DataContract.URI.POSITIONS.toUri(jobId),
                    where,
                    null
            );

            /**
             * DMS-Nachrichten
             */
            uri = DataContract.URI.DMS_ENTRIES_FOR_JOB.toUri(jobId);
            // DMS entries, checklists and projects use the same index scan, each matching element
            // inserted separately under this job; checklists go through InsertUtil.
            for (int i = 0; i < object.getPropertyCount(); i++) {
                object.getPropertyInfo(i, reusablePropertyInfo);
                if ("dmsEntries".equals(reusablePropertyInfo.name))
                    context.getContentResolver().insert(uri, ServiceDataMapper.map((SoapObject) object.getProperty(i), ServiceDataMapper.Type.DMS));
            }

            /**
             * Checklisten
             */
            for (int i = 0; i < object.getPropertyCount(); i++) {
                object.getPropertyInfo(i, reusablePropertyInfo);
                if ("checklisten".equals(reusablePropertyInfo.name))
                    iU.insertChecklist((SoapObject) object.getProperty(i), jobId, null);
            }

            /**
             * Projekte hinzufügen
             */
            uri = DataContract.URI.PROJECTS.toUri(jobId);
            for (int i = 0; i < object.getPropertyCount(); i++) {
                object.getPropertyInfo(i, reusablePropertyInfo);
                if ("projekte".equals(reusablePropertyInfo.name))
                    context.getContentResolver().insert(uri, ServiceDataMapper.map((SoapObject) object.getProperty(i), ServiceDataMapper.Type.PROJECT));
            }

            /**
             * Begleitende Monteure
             */
            List<String> mitarbeiterIds = new LinkedList<>();
            // Only "begleitendeMonteure" elements that contain a mitarbeiterID are kept; their
            // server ids are then inserted in one bulkInsert, which gets an empty array when there
            // are none.
            for (int i = 0; i < object.getPropertyCount(); i++) {
                object.getPropertyInfo(i, reusablePropertyInfo);
                if ("begleitendeMonteure".equals(reusablePropertyInfo.name)
                        && ((SoapObject) object.getProperty(i)).hasProperty("mitarbeiterID"))
                    mitarbeiterIds.add(((SoapObject) object.getProperty(i)).getPropertySafelyAsString("mitarbeiterID"));
            }
            ContentValues[] mitarbeiterIdValues = new ContentValues[mitarbeiterIds.size()];
            int mitarbeiterIdIndex = 0;
            for (String mitarbeiterId: mitarbeiterIds) {
                ContentValues cV2 = new ContentValues();
                cV2.put("technicianServerId", mitarbeiterId);

                mitarbeiterIdValues[mitarbeiterIdIndex++] = cV2;
            }
            context.getContentResolver().bulkInsert(
                    DataContract.URI.TECHNICIANS_PER_JOB.toUri(jobId),
                    mitarbeiterIdValues
            );

            /**
             * jobId dem Aufruf hinzufügen (Aufträge, die neu angelegt werden)
             */
            handledJobs.put(jobId, cV.getAsString("jobId"));
        });
        // Reached once every job element has been stored; handledJobs then holds each one's local
        // id against its server job id.
        return true;
    }

    /**
     * The alphanumeric number, when sent, replaces any mapped projectNumber; without it a mapped
     * value stays, and if none was mapped the column is explicitly set to null. Example: mapped
     * "123" with no alphanumeric property keeps "123".
     */
    private void applyAlphanumericProjectNumber(SoapObject obj, ContentValues cV) {
        if (obj.hasProperty("alphaNumericProjektNummer"))
            cV.put("projectNumber", obj.getPrimitivePropertySafelyAsString("alphaNumericProjektNummer"));
        else if (!cV.containsKey("projectNumber")) {
            cV.putNull("projectNumber");
        }
    }
}
