/*
 * Turns one service job received from the server into local rows through the content resolver: the
 * job row, its partner and persons, structure unit, positions with their document entries,
 * checklists with questions, answers and dropdown values, projects and accompanying technicians.
 * The job row is inserted first, and the id parsed from its returned URI keys every child insert.
 * Partner and person writers, plus the structure service that was given both writers in the
 * constructor, supply the foreign keys placed on the job row. The putSafely overloads turn null
 * server fields into defaults, so most columns get a value even when the server leaves a field
 * out.
 */
package de.bradetor.mobil.service.gears.auftraege;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.editor.PositionEditor;
import de.bradetor.mobil.service.data.wrapper.AnswerWrapper;
import de.bradetor.mobil.service.data.wrapper.ChecklistWrapper;
import de.bradetor.mobil.service.data.wrapper.QuestionWrapper;
import de.bradetor.mobil.service.gears.struktur.StrukturService;
import de.bradetor.mobil.service.gears.struktur.writers.PartnerWriter;
import de.bradetor.mobil.service.gears.struktur.writers.PersonWriter;
import de.bradetor.mobil.service.network.dto.AnschriftRESTModel;
import de.bradetor.mobil.service.network.dto.ChecklisteRESTModel;
import de.bradetor.mobil.service.network.dto.ChecklistenAntwortmoeglichkeitRESTModel;
import de.bradetor.mobil.service.network.dto.ChecklistenZeileRESTModel;
import de.bradetor.mobil.service.network.dto.EinsatzortRESTModel;
import de.bradetor.mobil.service.network.dto.PositionRESTModel;
import de.bradetor.mobil.service.network.dto.ProjektRESTModel;
import de.bradetor.mobil.service.network.dto.ServiceAuftragRESTModel;
import de.bradetor.mobil.service.network.dto.ServiceDMSEntryRESTModel;
import de.bradetor.mobil.service.network.dto.StandortRESTModel;
import de.bradetor.mobil.service.sync.CachedGeocoder;
import de.bradetor.mobil.service.sync.Converters;
import de.bradetor.mobil.service.sync.util.IdUtilKt;
import de.bradetor.mobil.service.util.Capabilities;

import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class AuftragViaResolverWriter {

    private final Context context;
    private final ContentResolver resolver;

    /**
     * Created here rather than injected, so each writer instance owns its own geocoder.
     */
    private final CachedGeocoder geocoder;
    private final StrukturService strukturService;
    private final PartnerWriter partnerWriter;
    private final PersonWriter personWriter;

    /**
     * Resolver and geocoder both come from the Application. Both writers are handed to the
     * structure service before any syncTree call made from this class.
     */
    @Inject
    public AuftragViaResolverWriter(final Application context,
                                    final StrukturService strukturService,
                                    final PartnerWriter partnerWriter,
                                    final PersonWriter personWriter) {
        this.context = context.getApplicationContext();
        this.resolver = context.getContentResolver();
        this.geocoder = new CachedGeocoder(context);
        this.strukturService = strukturService;
        this.partnerWriter = partnerWriter;
        this.personWriter = personWriter;
        strukturService.init(partnerWriter);
        strukturService.init(personWriter);
    }

    /**
     * Uses NEW_HIDDEN as the job state, and a failed structure sync does not stop the write. It
     * calls the private overload directly and does not take the class lock.
     */
    public long writeNotdienstAuftrag(final ServiceAuftragRESTModel auftrag) {
        // Notdienst-Auftrag: Strukturbaum muss nicht erfolgreich synchronisiert werden
        return writeAuftrag(auftrag, DataContract.Job.State.NEW_HIDDEN, false);
    }

    /**
     * The lock on the class object serializes these writes across all instances, but only for
     * calls coming through this method.
     */
    public long writeAuftrag(final ServiceAuftragRESTModel auftrag, final DataContract.Job.State newJobState) {
        synchronized (AuftragViaResolverWriter.class) {
            return writeAuftrag(auftrag, newJobState, true);
        }
    }

    /**
     * Returns the new job row id, or DataContract.INVALID_ID when the unit cannot be resolved. In
     * that case nothing job-related is inserted, but the partner write has already happened.
     */
    private long writeAuftrag(final ServiceAuftragRESTModel auftrag, final DataContract.Job.State newJobState,
                              final boolean mustSyncTree) {
        final ContentValues values = new ContentValues();
        // Scalar and address columns are filled first; the foreign keys are added below once the
        // partner, unit and persons exist.
        mapValuesForJob(values, auftrag);

        // The partner has to exist before the tree sync, because syncTree receives its local id.
        final long partnerId = partnerWriter.insertOrUpdate(auftrag.getPartner());
        if (auftrag.getWartbareEinheitID() != null) {
            final StrukturService.Result result =
                    strukturService.syncTree(auftrag.getWartbareEinheitID(), partnerId, mustSyncTree);
            // In strict mode an unsuccessful sync aborts the write before the job row is inserted.
            if (mustSyncTree && !result.isSuccess()) {
                return DataContract.INVALID_ID;
            }
            // In lenient mode a missing requested unit falls back to the partner row found by its
            // server UUID. The job is dropped only if that lookup fails too.
            if (!mustSyncTree && result.getRequestedUnitId() == DataContract.INVALID_ID) {
                // Ohne angeforderte Einheit den Partner als Einheit verwenden
                final long partnerIdByServerUuid =
                        partnerWriter.getPartnerByServerId(auftrag.getPartner().getUuid());
                if (partnerIdByServerUuid == DataContract.INVALID_ID) {
                    return DataContract.INVALID_ID;
                }
                result.setRequestedUnitId(partnerIdByServerUuid);
            }

            final long requestedUnitId = result.getRequestedUnitId();
            // The root unit id reported by the sync is stored on the partner row, while the job
            // itself points at the requested unit.
            partnerWriter.updateRootUnitId(partnerId, result.getRootUnitId());
            values.put("unitId", requestedUnitId);
        }
        values.put("partnerId", partnerId);

        final long contactId = personWriter.insertOrUpdate(auftrag.getAnsprechpartner());
        final long issuerId = personWriter.insertOrUpdate(auftrag.getBearbeiter());
        values.put("contactId", contactId);
        values.put("issuerId", issuerId);

        // Jobs written here always get origin 0, whatever state the caller chose.
        values.put("state", newJobState.toId());
        values.put("origin", 0);
        // The URI returned by the provider must end in the new row id, which is parsed as the job
        // id. Every child insert below depends on it.
        final long jobId = Long.parseLong(resolver.insert(DataContract.URI.JOBS.toUri(), values)
                .getLastPathSegment());

        if (auftrag.getPositionen() != null) {
            insertPositionen(jobId, auftrag.getPositionen());
        }

        if (auftrag.getDmsEntries() != null) {
            insertDMSEntries(jobId, auftrag.getDmsEntries());
        }

        // Vorhandene Checklisten bereinigen!
        clearChecklisten(jobId);
        // The clearChecklisten call just above has already removed every stored checklist for this
        // job id. So when the server sends no checklist list, the job ends up with none.
        if (auftrag.getChecklisten() != null) {
            insertChecklisten(jobId, auftrag.getChecklisten());
        }

        if (auftrag.getProjekte() != null) {
            insertProjekte(jobId, auftrag.getProjekte());
        }

        if (auftrag.getBegleitendeMonteure() != null) {
            insertTechnicians(jobId, auftrag.getBegleitendeMonteure());
        }
        return jobId;
    }

    /**
     * Builds one ContentValues per technician server id and writes them in a single bulkInsert
     * under the job's technician URI. An empty list produces an empty array.
     */
    private void insertTechnicians(final long jobId, final List<String> begleitendeMonteure) {
        final ContentValues [] technicianValues = new ContentValues[begleitendeMonteure.size()];
        int i = 0;
        for (final String monteurId : begleitendeMonteure) {
            final ContentValues values = new ContentValues();
            values.put("technicianServerId", monteurId);
            technicianValues[i] = values;
            i++;
        }
        resolver.bulkInsert(DataContract.URI.TECHNICIANS_PER_JOB.toUri(jobId), technicianValues);
    }

    /**
     * Inserts one row per project, each carrying only title and number.
     */
    private void insertProjekte(final long jobId, final List<ProjektRESTModel> projekte) {
        final Uri projectUri = DataContract.URI.PROJECTS.toUri(jobId);
        for (final ProjektRESTModel projekt : projekte) {
            final ContentValues values = new ContentValues();
            putSafely(values, "title", projekt.getBezeichnung());
            putSafely(values, "number", projekt.getNummer());
            resolver.insert(projectUri, values);
        }
    }

    /**
     * Each checklist is inserted first, because its row id, parsed from the returned URI, is the
     * parent key of its questions.
     */
    private void insertChecklisten(final long jobId, final List<ChecklisteRESTModel> checklisten) {
        for (final ChecklisteRESTModel checkliste : checklisten) {
            final ContentValues values = new ContentValues();
            putSafely(values, "title", checkliste.getBezeichnung());
            final Uri checklisteUri =
                    resolver.insert(DataContract.URI.CHECKLIST_BY_JOB_ID.toUri(jobId), values);
            final long checklisteId = Long.parseLong(checklisteUri.getLastPathSegment());

            if (checkliste.getZeilen() != null) {
                insertQuestions(checklisteId, checkliste.getZeilen());
            }

            // The change is signalled only after the questions and answers exist, so observers of
            // this checklist URI reload a complete tree.
            resolver.notifyChange(checklisteUri, null);
        }
    }

    /**
     * Deletes bottom-up: dropdown values of each answer, then the question's answers, then the
     * question, and last the checklist. Each wrapper reads the current row of its own cursor, so
     * getId follows the moveToNext calls. Every cursor is closed once its level is done.
     */
    private void clearChecklisten(final long jobId) {
        final Cursor checklisten = ChecklistWrapper.prepareQuery(context, jobId).toCursor();
        final ChecklistWrapper checklistWrapper = new ChecklistWrapper(checklisten);
        while (checklisten.moveToNext()) {
            final Cursor questions = QuestionWrapper.prepareQuery(context, checklistWrapper.getId()).toCursor();
            final QuestionWrapper questionWrapper = new QuestionWrapper(questions);

            while (questions.moveToNext()) {
                final Cursor answers = AnswerWrapper.prepareQuery(context, questionWrapper.getId()).toCursor();
                final AnswerWrapper answerWrapper = new AnswerWrapper(answers);

                while (answers.moveToNext()) {
                    // Dropdown values hang off a single answer, so they are deleted per answer
                    // row. Answers are then removed in one call per question.
                    context.getContentResolver().delete(DataContract.URI.ANSWER_DROPDOWN_VALUES.toUri(answerWrapper.getId()), null, null);
                }
                answers.close();

                context.getContentResolver().delete(DataContract.URI.ANSWERS.toUri(questionWrapper.getId()), null, null);
                context.getContentResolver().delete(DataContract.URI.QUESTION.toUri(questionWrapper.getId()), null, null);
            }
            questions.close();

            context.getContentResolver().delete(DataContract.URI.CHECKLIST.toUri(checklistWrapper.getId()), null, null);
        }
        checklisten.close();
    }

    /**
     * Inserts each question with its text and uses the parsed row id to attach that question's
     * answer options.
     */
    private void insertQuestions(final long checklistId, final List<ChecklistenZeileRESTModel> fragen) {
        for (final ChecklistenZeileRESTModel frage : fragen) {
            final ContentValues values = new ContentValues();
            putSafely(values, "text", frage.getBeschreibung());
            final long questionId =
                    Long.parseLong(resolver.insert(DataContract.URI.QUESTIONS.toUri(checklistId), values)
                            .getLastPathSegment());

            if (frage.getAntwortMoeglichkeit() != null) {
                insertAnswers(questionId, frage.getAntwortMoeglichkeit());
            }
        }
    }

    /**
     * Each answer stores its title and a local type id. Its row id then keys the dropdown values,
     * when the server sent any.
     */
    private void insertAnswers(final long questionId, final List<ChecklistenAntwortmoeglichkeitRESTModel> antworten) {
        for (final ChecklistenAntwortmoeglichkeitRESTModel antwort : antworten) {
            final ContentValues values = new ContentValues();
            putSafely(values, "title", antwort.getBezeichnung());
            putSafely(values, "type", getAntwortTypId(antwort));
            final long answerId =
                    Long.parseLong(resolver.insert(DataContract.URI.ANSWERS.toUri(questionId), values)
                            .getLastPathSegment());

            if (antwort.getComboboxInhalte() != null) {
                insertAnswerDropdownValues(answerId, antwort.getComboboxInhalte());
            }
        }
    }

    private void insertAnswerDropdownValues(final long answerId, final List<String> comboboxInhalte) {
        for (final String comboboxInhalt : comboboxInhalte) {
            final ContentValues values = new ContentValues();
            values.put("text", comboboxInhalt);
            resolver.insert(DataContract.URI.ANSWER_DROPDOWN_VALUES.toUri(answerId), values);
        }
    }

    /**
     * Maps the five server answer types to local answer types, for example COMBOBOX to DROPDOWN.
     */
    private long getAntwortTypId(final ChecklistenAntwortmoeglichkeitRESTModel antwortMoeglichkeit) {
        switch (antwortMoeglichkeit.getAntwortTyp()) {
            case CHECKBOX:
                return DataContract.Answer.Type.BOOLEAN.toId();
            case COMBOBOX:
                return DataContract.Answer.Type.DROPDOWN.toId();
            case TEXT:
                return DataContract.Answer.Type.TEXT.toId();
            case NUMBER:
                return DataContract.Answer.Type.NUMERIC.toId();
            case DATE:
                return DataContract.Answer.Type.DATE.toId();
            // An unknown type throws out of the whole writeAuftrag call. Rows inserted before that
            // point stay in place.
            default:
                throw new IllegalArgumentException("Unbekannter AntwortTyp "
                        + antwortMoeglichkeit.getAntwortTyp());
        }
    }

    /**
     * Inserts one document entry row per server entry under the job's document URI.
     */
    private void insertDMSEntries(final long jobId, final List<ServiceDMSEntryRESTModel> dmsEntries) {
        Uri dmsEntriesUri = DataContract.URI.DMS_ENTRIES_FOR_JOB.toUri(jobId);
        for (final ServiceDMSEntryRESTModel dmsEntry : dmsEntries) {
            final ContentValues values = new ContentValues();
            putSafely(values,  "dmsId", dmsEntry.getId());
            putSafely(values,  "title", dmsEntry.getTitle());
            putSafely(values,  "descp", dmsEntry.getBemerkung());
            putSafely(values,  "type", dmsEntry.getArt());
            putSafely(values,  "content_type", dmsEntry.getContentType());

            resolver.insert(dmsEntriesUri, values);
        }
    }

    /**
     * Inserts each server position under the job and collects the new row ids. Afterwards it
     * deletes the job's other positions whose positionId is not empty. Rows with an empty
     * positionId survive this cleanup. The cleanup runs only when the server sent a position list.
     */
    private void insertPositionen(final long jobId, final List<PositionRESTModel> positionen) {
        List<Long> retainedPositionIds = new LinkedList<>();

        final Uri uri = DataContract.URI.POSITIONS.toUri(jobId);
        for (final PositionRESTModel position : positionen) {
            final ContentValues values = new ContentValues();
            putSafely(values, "positionId",position.getUuid());
            putSafely(values, "catalogId", position.getKatalogEintragID());
            putSafely(values, "name", position.getName());
            putSafely(values, "descp", position.getKurztext());
            putSafely(values, "targetAmount", position.getMenge());
            putSafely(values, "measureId", position.getMasseinheitID());
            putSafely(values, "priceUnit", position.getPreiseinheit());
            putSafely(values, "price", position.getEinzelpreis());
            putSafely(values, "online", true);
            String tempUuid = null;
            // The random tempUuid is stored on the position and passed on to its document entries,
            // linking them to this position.
            if (Capabilities.DMS_ENTRIES_AN_MANUELLEN_POSITIONEN_BEARBEITEN.isSupported()) {
                tempUuid = UUID.randomUUID().toString();
                putSafely(values, "tempUuid",tempUuid);
            }
            if (Capabilities.LAGER_AN_POSITIONEN.isSupported()) {
                putSafely(values, "lagerortId", position.getLagerOrtID());
            }
            if (Capabilities.WARTUNGSTYP_UND_PRUEFSCHRITT_AN_POSITIONEN.isSupported()) {
                putSafely(values, "maintenanceType", position.getWartungsTyp().name());
                putSafely(values, "testStepDone", position.isPruefschrittErledigt());
            }
            if (Capabilities.BEDARF_AN_POSITIONEN.isSupported()) {
                putSafely(values, "requirement", position.isBedarf());
            }
            // Both calls receive the fully filled values, so any column added above must be put
            // before them.
            Converters.convertPrice(values);
            PositionEditor.setFingerPrint(values);
            final long posId = Long.parseLong(resolver.insert(uri, values).getLastPathSegment());
            // Only the row ids inserted in this pass are kept; they form the exclusion list of the
            // delete below.
            retainedPositionIds.add(posId);
            if (position.getDmsEntries() != null) {
                insertPositionDmsEntries(jobId, position.getUuid(), position.getDmsEntries(), tempUuid);
            }
        }

        // Abgebaute Positionen löschen
        final String whereNotIn = "positionId != '' AND (" + IdUtilKt.asWhereIdNotIn(retainedPositionIds)+")";
        // The condition keeps empty-positionId rows and every id in retainedPositionIds; all other
        // positions of this job are deleted.
        final Uri toDeleteUri = DataContract.URI.POSITIONS.toUri(jobId);
        resolver.delete(toDeleteUri, whereNotIn, null);

    }

    /**
     * Entries are keyed by the server position UUID, not by the local row id. They also carry the
     * job id and, when one was generated, the position's tempUuid.
     */
    private void insertPositionDmsEntries(final long jobId, final String positionId,
                                          final List<ServiceDMSEntryRESTModel> dmsEntries, final String optionalPositionTempUuid) {
        Uri dmsEntriesUri = DataContract.URI.DMS_ENTRIES_FOR_POSITION.toUri(positionId);
        for (final ServiceDMSEntryRESTModel dmsEntry : dmsEntries) {
            final ContentValues values = new ContentValues();
            if (optionalPositionTempUuid != null) {
                putSafely(values,  "tempPositionUuid", optionalPositionTempUuid);
            }
            putSafely(values, "jobId", jobId);
            putSafely(values,  "dmsId", dmsEntry.getId());
            putSafely(values,  "title", dmsEntry.getTitle());
            putSafely(values,  "descp", dmsEntry.getBemerkung());
            putSafely(values,  "type", dmsEntry.getArt());
            putSafely(values,  "content_type", dmsEntry.getContentType());


            resolver.insert(dmsEntriesUri, values);
        }
    }

    /**
     * Both title and descp take the designation. Fields passed an explicit null default store SQL
     * NULL instead of the usual empty string, zero or false.
     */
    private void mapValuesForJob(final ContentValues values, final ServiceAuftragRESTModel auftrag) {
        putSafely(values, "jobId", auftrag.getUuid());
        putSafely(values, "jobNumber", auftrag.getAuftragsNummer());
        putSafely(values, "title", auftrag.getBezeichnung());
        putSafely(values, "descp", auftrag.getBezeichnung());
        putSafely(values, "serverNote", auftrag.getBemerkung());
        putSafely(values, "contractService", auftrag.isVertragsLeistung());
        putSafely(values, "begin_ts", auftrag.getPlanzeit());
        putSafely(values, "finish_ts", auftrag.getBisPlanzeit());
        putSafely(values, "mareonNumber", auftrag.getMareonAuftragsNummer());
        putSafely(values, "serviceDate", auftrag.getLeistungsdatum());
        putSafely(values, "externalNumber", auftrag.getExterneNummer());
        putSafely(values, "callerName", auftrag.getAnruferName());
        putSafely(values, "callerPhone", auftrag.getAnruferFestnetznummer());
        putSafely(values, "callerMobile", auftrag.getAnruferMobilnummer());
        putSafely(values, "departmentServerId", auftrag.getFachbereichID(), null);
        putSafely(values, "priorityServerId", auftrag.getPrioritaetID(), null);
        putSafely(values, "latestCompletionDate", auftrag.getSpaetesterAusfuehrZeitpunkt(), null);
        putSafely(values, "callerLocation", auftrag.getEinsatzstelle());
        putSafely(values, "objectPath", auftrag.getObjektPfad());
        putSafely(values, "levelNumber", auftrag.getEbenenNummer());
        putSafely(values, "teamsWebLink", auftrag.getTeamsWebLink());
        putSafely(values, "kalkZeit", auftrag.getKalkZeit());
        // The alphanumeric project number wins when present. Otherwise the numeric one is used,
        // written as NULL when it is missing too.
        if (auftrag.getAlphaNumericProjektNummer() != null) {
            putSafely(values, "projectNumber", auftrag.getAlphaNumericProjektNummer());
        } else {
            putSafely(values, "projectNumber", auftrag.getProjektNummer(), null);
        }

        mapAddressForJob(values, auftrag.getEinsatzort());

        // hasAltRecipient is always written as 1 or 0. The recipient name comes from the job,
        // while the address parts come from the recipient model.
        final AnschriftRESTModel altRecipient = auftrag.getAbweichendeRechnungsempfaenger();
        if (altRecipient != null) {
            values.put("hasAltRecipient", 1);
            putSafely(values, "altRecipientAddrName",
                    auftrag.getAbweichendeRechnungsempfaengerName());
            putSafely(values, "altRecipientAddrAddon", altRecipient.getZusatz());
            putSafely(values, "altRecipientAddrStreet", altRecipient.getStrasse());
            putSafely(values, "altRecipientAddrCity", altRecipient.getOrt());
            putSafely(values, "altRecipientAddrZip", altRecipient.getPlz());
            putSafely(values, "altRecipientAddrCountry", altRecipient.getLand());
        } else {
            values.put("hasAltRecipient", 0);
        }
    }

    /**
     * A null address leaves every address and coordinate column unset. Street and city must be put
     * before the geocoding fallback, because that fallback reads them back from values.
     */
    private void mapAddressForJob(final ContentValues values, final EinsatzortRESTModel address) {
        if (address == null) {
            return;
        }
        putSafely(values, "addrName", address.getName());
        putSafely(values, "addrAddon", address.getAnschriftZusatz());
        putSafely(values, "addrStreet", address.getStrasse());
        putSafely(values, "addrCity", address.getOrt());
        putSafely(values, "addrPhone", address.getFestnetzNummer());
        putSafely(values, "addrMobile", address.getMobilNummer());
        putSafely(values, "addrMail", address.getEmail());

        final StandortRESTModel standort = address.getStandort();
        LatLng addrLatLong = null;
        // Coordinates are taken from the server only when both latitude and longitude are present.
        if (standort != null && standort.getLatitude() != null && standort.getLongitude() != null) {
            addrLatLong = new LatLng(standort.getLatitude(), standort.getLongitude());
        }
        // The query is street, a space, then city; street "Main St 1" and city "Springfield" give
        // "Main St 1 Springfield". A null street or city was stored as "" above, so the query
        // never contains "null".
        if (addrLatLong == null) {
            final String cityStreetName = values.getAsString("addrStreet") + " " +
                    values.getAsString("addrCity");
            addrLatLong = geocoder.getLocation(cityStreetName);
        }
        // When the geocoder also returns null, addrLat and addrLng stay absent from the row.
        if (addrLatLong != null) {
            values.put("addrLat", addrLatLong.latitude);
            values.put("addrLng", addrLatLong.longitude);
        }
    }

    /**
     * A null string is stored as the empty string.
     */
    private void putSafely(final ContentValues values, final String key, final String data) {
        putSafely(values, key, data, "");
    }

    private void putSafely(final ContentValues values, final String key, final String data,
                           final String defaultIfNull) {
        if (data == null) {
            values.put(key, defaultIfNull);
        } else {
            values.put(key, data);
        }
    }

    /**
     * A null date is stored as 0L. A real date becomes epoch milliseconds of the start of that day
     * in the default time zone.
     */
    private void putSafely(final ContentValues values, final String key,
                           final LocalDate data) {
        putSafely(values, key, data, 0L);
    }

    private void putSafely(final ContentValues values, final String key,
                           final LocalDate data, final Long defaultIfNull) {
        if (data == null) {
        if (defaultIfNull == null) {
            values.putNull(key);
            } else {
                values.put(key, defaultIfNull);
            }
        } else {
            values.put(key, data.toDate().getTime());
        }
    }

    private void putSafely(final ContentValues values, final String key,
                           final DateTime data) {
        putSafely(values, key, data, 0L);
    }

    /**
     * Passing a null default stores SQL NULL; otherwise the default, or the instant's epoch
     * milliseconds, is stored.
     */
    private void putSafely(final ContentValues values, final String key,
                           final DateTime data, final Long defaultIfNull) {
        if (data == null) {
            if (defaultIfNull == null) {
                values.putNull(key);
            } else {
                values.put(key, defaultIfNull);
            }
        } else {
            values.put(key, data.getMillis());
        }
    }

    /**
     * A null Boolean is stored as false unless a different default is given.
     */
    private void putSafely(final ContentValues values, final String key,
                           final Boolean data) {
        putSafely(values, key, data, false);
    }

    private void putSafely(final ContentValues values, final String key, final Boolean data,
                           final Boolean defaultIfNull) {
        if (data == null) {
            if (defaultIfNull == null) {
                values.putNull(key);
            } else {
                values.put(key, defaultIfNull);
            }
        } else {
            values.put(key, data);
        }
    }

    /**
     * A null Long is stored as 0L.
     */
    private void putSafely(final ContentValues values, final String key,
                           final Long data) {
        putSafely(values, key, data, 0L);
    }

    private void putSafely(final ContentValues values, final String key, final Long data,
                           final Long defaultIfNull) {
        if (data == null) {
            if (defaultIfNull == null) {
                values.putNull(key);
            } else {
                values.put(key, defaultIfNull);
            }
        } else {
            values.put(key, data);
        }
    }

    private void putSafely(final ContentValues values, String key,
                           final BigDecimal data) {
        putSafely(values, key, data, 0F);
    }

    /**
     * Values are stored as float, so decimals are narrowed: 12.5 stays 12.5f, and a null without
     * an explicit default becomes 0F.
     */
    private void putSafely(final ContentValues values, String key,
                           final BigDecimal data, final Float defaultIfNull) {
        if (data == null) {
            if (defaultIfNull == null) {
                values.putNull(key);
            } else {
                values.put(key, defaultIfNull);
            }
        } else {
            values.put(key, data.floatValue());
        }
    }
}
