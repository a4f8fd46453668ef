/*
 * Sends one finished job, with everything attached to it, to the server as "setAuftraegeRequest",
 * and sets its state to FINISHED_SYNCED when the call succeeds. buildRequest loads the job row and
 * fills a single "auftraege" element from basic data, remark and partner, positions, photos, new
 * or changed DMS documents, and checklists with their questions and answers. A server fault does
 * not abort the task: shouldErrorBeIgnored stores it in syncError and on the job, and onResponse
 * and handleEmptyRequest then report failure. syncError is cleared at the start of every
 * buildRequest, so it only reflects the latest attempt.
 */
package de.bradetor.mobil.service.sync.commands.jobs.finished;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.bradetor.mobil.commons.sync.SingleSyncTask;
import de.bradetor.mobil.commons.sync.SoapObj;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.editor.JobEditor;
import de.bradetor.mobil.service.data.wrapper.AnswerDropdownWrapper;
import de.bradetor.mobil.service.data.wrapper.AnswerWrapper;
import de.bradetor.mobil.service.data.wrapper.ChecklistWrapper;
import de.bradetor.mobil.service.data.wrapper.DMSWrapper;
import de.bradetor.mobil.service.data.wrapper.DocumentWrapper;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.data.wrapper.PartnerWrapper;
import de.bradetor.mobil.service.data.wrapper.PositionWrapper;
import de.bradetor.mobil.service.data.wrapper.QuestionWrapper;
import de.bradetor.mobil.service.sync.Converters;
import de.bradetor.mobil.service.sync.RequestBuilder;
import de.bradetor.mobil.service.sync.SyncError;
import de.bradetor.mobil.service.sync.commands.BooleanSingleSyncTask;
import de.bradetor.mobil.service.util.Capabilities;
import de.bradetor.mobil.service.util.GoogleAnalyticsUtil;
import de.bradetor.mobil.service.util.fileIpc.DMSFileIPC;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

/** Synchronisiert einen einzelnen Arbeitsauftrag mit dem Status {@link DataContract.Job.State#FINISHED} */
public class SendSingleFinishedJobTask extends BooleanSingleSyncTask {

  /**
   * Bound used by SendAllFinishedJobsTask: jobs whose retryCount has reached this value are no
   * longer selected for sending.
   */
  public static final int MAX_RETRY_COUNT = 5;
  /**
   * Local row ID of the job, used to load it, to write the synced state and to record sync errors.
   */
  private final long id;
  /**
   * Set by logSyncError when a signature cannot be read or the server reports a fault; null means
   * the current attempt has no error.
   */
  private SyncError syncError;

  /**
   * Konstruiert einen neuen Task
   *
   * @param ctx Kontext für DB-Zugriffe
   * @param id  ID des Auftrages, der an den Server gesendet wird
   */
  public SendSingleFinishedJobTask(Context ctx, long id) {
    super(ctx);
    this.id = id;
  }

  @Override
  protected Boolean handleEmptyRequest() {
    // A null request comes from a missing job row or from failed basic data. Only the first counts
    // as success, because a signature failure leaves syncError set.
    return syncError == null;
  }

  @Override
  public SoapObject buildRequest() {
    // Cleared so that an error from an earlier run of this same task object does not make this
    // attempt fail.
    syncError = null;

    Cursor cursor = JobWrapper.prepareQuery(context, id).select("*").toCursor();
    try {
      // Job row no longer exists: returns null, and handleEmptyRequest then returns true because
      // syncError was just cleared.
      if (!cursor.moveToFirst()) return null;

      // The cursor is closed in finally only after the request is built, so the wrapper and the
      // column reads in the overload still see an open cursor.
      return buildRequest(new JobWrapper(cursor), cursor);
    } finally {
      cursor.close();
    }
  }

  /**
   * Expects c to be positioned on the job's row and to contain the "jobId" column. Returns null
   * when addBasicData fails, which drops all further content.
   */
  public SoapObject buildRequest(JobWrapper parentJob, Cursor c) {
    int jobIdCol = c.getColumnIndex("jobId");
    SoapObj request = RequestBuilder.buildRequestWithHeader(context, getAction());
    SoapObj jobXml = request.newObject("auftraege");

    jobXml.addProperty("stoerungID", c.getString(jobIdCol));
    if (parentJob.isClientSide()) { //Auf Clientseite erstellter Job

      // A job created on the client sends its "jobId" value a second time, as ruecklaufID.
      jobXml.addProperty("ruecklaufID", c.getString(jobIdCol));
    }

    if (parentJob.getUnitId() > 0) {
      // Sent only when a unit is set; a unit ID of 0 or below means none.
      jobXml.addProperty("wartbareEinheitID", getServerID(DataContract.URI.UNIT, "unitId", parentJob.getUnitId()));
    }

    // An unreadable signature stops the build here, before positions, documents or checklists are
    // queried.
    if (!addBasicData(parentJob, jobXml)) {
      return null;
    }

    // The order of these calls fixes the order of the child elements inside "auftraege".
    addNote(parentJob, jobXml);
    addPositions(parentJob, jobXml);
    addDocuments(parentJob, jobXml);
    addDMSEntries(parentJob, jobXml);
    addChecklists(parentJob, jobXml);

    return request;
  }

  @Override
  protected String getAction() {
    return "setAuftraegeRequest";
  }

  @Override
  public Boolean onResponse(SoapObject response) throws SingleSyncTask.ResponseHandlingFailedException {
    // When there is no response or a fault was stored, this returns false and leaves the job state
    // unchanged.
    if (response != null && syncError == null) {
      ContentValues values = new ContentValues(1);
      values.put("state", DataContract.Job.State.FINISHED_SYNCED.toId());


      // Only the state column is updated, through the job's JOB_NO_SYNC URI.
      context.getContentResolver().update(DataContract.URI.JOB_NO_SYNC.toUri(id), values, null, null);
      return true;
    }

    return false;
  }

  @Override
  protected boolean shouldErrorBeIgnored(String faultCode, String faultMessage) {
    // Every server fault is stored on the job and in syncError and then reported as ignorable.
    // Failure is signalled only through the false results of onResponse and handleEmptyRequest.
    logSyncError(faultCode, faultMessage);
    return true;
  }

  /**
   * Speichert einen Synchronisationsfehler ab
   *
   * @param faultCode    Fehlercode
   * @param faultMessage Fehlerbeschreibung
   */
  private void logSyncError(String faultCode, String faultMessage) {
    syncError = new SyncError(faultCode, faultMessage);
    // The error is kept in the field for this attempt and also recorded for the job through
    // JobEditor.
    JobEditor.addSyncError(context, id, syncError);
  }

  /**
   * @return der zuletzt aufgetretene Synchronisationsfehler oder {@code null}
   */
  public SyncError getSyncError() {
    // Returns null after a successful attempt, because buildRequest clears the field before each
    // attempt.
    return syncError;
  }

  /**
   * Fügt allgemeine Informationen des Arbeitsauftrages wie Unterschriften, Name des Monteurs und anderes in das SOAP-Objekt ein
   *
   * @param parentJob {@link JobWrapper} um auf die Attribute zuzugreifen
   * @param jobXml    SOAP-Objekt des Auftrages
   * @return {@code true} beim Erfolg
   */
  private boolean addBasicData(JobWrapper parentJob, SoapObject jobXml) {
    String customerSignatureBase64;
    // Both start empty, so a job without a signature still sends the signature fields, as empty
    // strings.
    String technicianSignatureBase64 = customerSignatureBase64 = "";


    // The event fires only when the note has text other than the bare "[STB]" placeholder.
    if ((parentJob.getNote() != null) && !"".equals(parentJob.getNote()) && !"[STB]".equals(parentJob.getNote())) {
      GoogleAnalyticsUtil.sendEvent(context, "Auftragsnotizen", "Durchgeführte Arbeiten erfasst");
    }
    // Every "[STB]" in the note is replaced by the job title. For example, note "[STB] erledigt"
    // with title "Pumpe" is sent as "Pumpe erledigt".
    jobXml.addProperty("beschreibung", parentJob.getNote().replace("[STB]", parentJob.getTitle()));

    //Multiple Emailadressen in JSON
    if (Capabilities.SEVERAL_RECIPIENTS.isSupported()) {
      try {
        // With multiple recipients supported, the field holds a JSON array. Its first entry
        // becomes emailAdresse and each further entry a repeated weitereEmailAdressen, so a
        // three-entry array gives one emailAdresse and two weitereEmailAdressen.
        JSONArray mailAddrs = new JSONArray(parentJob.getSendMailAddr());
        if (mailAddrs.length() > 0) {
          setIfNotEmpty(jobXml, "emailAdresse", mailAddrs.getString(0));
        }

        for (int i = 1; i < mailAddrs.length(); i++) {
          setIfNotEmpty(jobXml, "weitereEmailAdressen", mailAddrs.getString(i));
        }
      } catch (JSONException jsonError) { //Email in alter Form
        // A value that does not parse as a JSON array is sent unchanged as the single address.
        setIfNotEmpty(jobXml, "emailAdresse", parentJob.getSendMailAddr());
      }
    } else {
      setIfNotEmpty(jobXml, "emailAdresse", parentJob.getSendMailAddr());
    }

    if ((parentJob.getSendMailAddr() != null) && !"".equals(parentJob.getSendMailAddr())) {
      GoogleAnalyticsUtil.sendEvent(context, "Auftragsabschluss", "Beleg per Mail versendet");
    }

    if (parentJob.hasCustomerSignature()) {
      customerSignatureBase64 = parentJob.getCustomerSignatureAsBase64();
      // A signature flagged as present but yielding empty base64 counts as an unreadable file. It
      // is stored under code "4001" and the request is abandoned.
      if (TextUtils.isEmpty(customerSignatureBase64)) {
        logSyncError("4001", "Die Signatur-Datei des Kunden konnte nicht gelesen werden.");
        return false;
      }
    }

    if (parentJob.hasTechnicanSignature()) {
      technicianSignatureBase64 = parentJob.getTechnicanSignatureAsBase64();

      if (TextUtils.isEmpty(technicianSignatureBase64)) {
        logSyncError("4001", "Die Signatur-Datei des Monteurs konnte nicht gelesen werden.");
        return false;
      }
    }

    jobXml.addProperty("nameKunde", parentJob.getCustomerName());
    jobXml.addProperty("unterschriftKunde", customerSignatureBase64);
    jobXml.addProperty("nameMonteur", parentJob.getTechnicanName());
    jobXml.addProperty("unterschriftMonteur", technicianSignatureBase64);

    if (!TextUtils.isEmpty(customerSignatureBase64) || !TextUtils.isEmpty(technicianSignatureBase64)) {
      GoogleAnalyticsUtil.sendEvent(context, "Auftragsabschluss", "min. eine Unterschrift erfasst");
    }
    jobXml.addProperty("leistungsdatum", Converters.convertDatetime(parentJob.getServiceDate()));
    // Booleans are sent as the strings "true" and "false".
    jobXml.addProperty("teilerledigt", parentJob.isPartial() ? "true" : "false");

    // The four mail-attachment flags are only included when the mail-attachment capability is
    // supported.
    if (Capabilities.EMAIL_ATTACHMENTS.isSupported()) {
      jobXml.addProperty("mobilBelegVersenden", parentJob.getSendMobilbeleg());
      jobXml.addProperty("auftragsdokumenteVersenden", parentJob.getSendAuftragsdokumente());
      jobXml.addProperty("fotosVersenden", parentJob.getSendFotos());
      jobXml.addProperty("checklistenVersenden", parentJob.getSendChecklisten());
    }
    return true;
  }

  /**
   * Fügt die Bemerkung und ggf. Details des Partners hinzu
   *
   * @param parentJob {@link JobWrapper} um auf die Attribute zuzugreifen
   * @param jobXml    SOAP-Objekt des Auftrages
   */
  private void addNote(JobWrapper parentJob, SoapObj jobXml) {
    String remark = parentJob.getRemark();

    if ((remark != null) && !"".equals(remark)) {

      // Sends the remark length as the event value; for example, "Tür klemmt" gives 10.
      GoogleAnalyticsUtil.sendEvent(context, "Auftragsnotizen", "Bemerkungen erfasst", "Zeichenanzahl", (long) remark.length());
    }

    //Partner hinzufügen/String Notiz erzeugen
    if (parentJob.getPartnerId() > 0) {
      Cursor cursor = PartnerWrapper.prepareQuery(context, parentJob.getPartnerId()).select("*").toCursor();
      int partnerIdCol = cursor.getColumnIndex("partnerId");
      if (cursor.moveToFirst()) {
        PartnerWrapper partner = new PartnerWrapper(cursor);
        // A partner created on the client is unknown to the server. Instead of an ID, its name and
        // address are appended to the remark as lines framed by "#", between start and end marker
        // lines.
        if ((partner).isClientSide()) { //Neuer Partner

          //Notiz für Partner erzeugen
          remark += '\n';
          remark += "#Start Personendaten#\n";
          remark += "#Name:" + partner.getName() + "#\n";
          remark += "#Straße:" + partner.getAddressStreet() + "#\n";
          remark += "#Ort:" + partner.getAddressCity() + "#\n";
          remark += "#PLZ:" + partner.getAddressZip() + "#\n";
          remark += "#Land:" + partner.getAddressCountry() + "#\n";
          remark += "#Ende Personendaten#\n";
        } else if (parentJob.isClientSide()) { //Partner auf Serverseite, Auftrag aber auf Clientseite

          //Partner dem Auftrag als "ausgeführt bei" hinzufügen
          SoapObj partnerXml = jobXml.newObject("partner");
          // A server-side partner on a client-created job is attached by its server ID from the
          // "partnerId" column. A server-side job with a server-side partner adds neither a
          // partner element nor partner text.
          partnerXml.addProperty("id", cursor.getString(partnerIdCol));
        }
      }
      cursor.close();
    }
    // bemerkung is always sent, including the partner block when one was appended above.
    jobXml.addProperty("bemerkung", remark);
  }

  /**
   * Fügt alle Positionen dem SOAP-Objekt hinzu
   *
   * @param parentJob {@link JobWrapper} um auf die Attribute zuzugreifen
   * @param jobXml    SOAP-Objekt des Auftrages
   */
  private void addPositions(JobWrapper parentJob, SoapObj jobXml) {
    Cursor cursor = PositionWrapper.prepareQuery(context, parentJob.getId()).toCursor();
    // The wrapper reads whichever row the cursor has moved to in the loop below.
    PositionWrapper position = new PositionWrapper(cursor);
    while (cursor.moveToNext()) {
      SoapObj pos = jobXml.newObject("positionen");
      setIfNotEmpty(pos, "katalogEintragID", position.getCatalogServerId());
      //Nur unveränderte, vom Server stammende Positionen behalten ihre Server-ID
      if (!position.hasChanged() && !position.isAddedOnClientside()) {
        setIfNotEmpty(pos, "positionID", position.getServerId());
      }
      pos.addProperty("name", position.getName());
      pos.addProperty("kurztext", position.getDescp());
      // Float.toString formats the values; for example, 2.5 gives "2.5" and 3 gives "3.0".
      pos.addProperty("menge", Float.toString(position.getAmount()));
      pos.addProperty("einzelpreis", Float.toString(position.getPrice()));
      pos.addProperty("masseinheitID", getServerID(DataContract.URI.MEASURE, "measureId", position.getMeasureId()));
      pos.addProperty("preiseinheit", position.getPriceUnit());
    }
    cursor.close();
  }

  /**
   * Fügt alle Auftragsfotos hinzu
   *
   * @param parentJob {@link JobWrapper} um auf die Attribute zuzugreifen
   * @param jobXml    SOAP-Objekt des Auftrages
   */
  private void addDocuments(JobWrapper parentJob, SoapObj jobXml) {
    Cursor cursor = DocumentWrapper.prepareQuery(context, parentJob.getId()).toCursor();
    DocumentWrapper document = new DocumentWrapper(cursor);
    boolean sentPhoto = false;
    while (cursor.moveToNext()) {

      //Nur Bilder werden synchronisiert
      if (document.getType() != DataContract.Document.Type.IMAGE) continue;

      SoapObj doc = jobXml.newObject("dokumente");

      // Each photo gets a fresh random name ending in ".jpg", whatever its content type, so the
      // name differs on every attempt.
      String filename = UUID.randomUUID().toString() + ".jpg";
      doc.addProperty("name", filename);
      doc.addProperty("bemerkung", document.getNote());
      doc.addProperty("art", "BILD");
      doc.addProperty("contentType", document.getContentType());
      doc.addProperty("datum", Converters.convertDatetime(document.getDate()));
      doc.addProperty("content", document.getContentAsBase64());
      doc.addProperty("zumMailversandAusgewaehlt", parentJob.getSendFotos());
      // The flag limits the event to once per job, however many photos are sent.
      if (!sentPhoto) {
        GoogleAnalyticsUtil.sendEvent(context, "Auftragsfotos", "min. ein Foto hinzugefügt");
        sentPhoto = true;
      }

    }
    cursor.close();

  }

  /**
   * Fügt alle Dokumentation hinzu. Auf Clientseite hinzugefügte Dokumente werden immer synchronisiert, vom Server stammende nur bei
   * vorhandenen Änderungen.
   *
   * @param parentJob {@link JobWrapper} um auf die Attribute zuzugreifen
   * @param jobXml    SOAP-Objekt des Auftrages
   */
  private void addDMSEntries(JobWrapper parentJob, SoapObj jobXml) {
    Cursor cursor = DMSWrapper.prepareJobQuery(context, parentJob.getId()).toCursor();
    DMSWrapper document = new DMSWrapper(cursor);
    // This one instance serves both the modification check and the content read for every entry of
    // the job.
    DMSFileIPC documentData = new DMSFileIPC(context, parentJob.getId());
    boolean sentFile = false;
    while (cursor.moveToNext()) {

      // Server-side documents are sent only when modified; client-side ones are always sent.
      if (!document.isClientside()) {
        if (!document.isModified(documentData)) continue;
      }

      SoapObj doc = jobXml.newObject("dokumente");

      doc.addProperty("name", document.getFilename());

      if (document.isClientside()) {
        doc.addProperty("bemerkung", "Mobil hinzugefügt");
      } else {
        // The remark records the document's type and filename, for example "Mobil bearbeitet:
        // <type> <filename>".
        doc.addProperty("bemerkung", "Mobil bearbeitet: " + document.getType() + " " + document.getFilename());
      }

      doc.addProperty("art", "DOKUMENTATION");
      doc.addProperty("contentType", document.getContentType());
      doc.addProperty("content",
          documentData.getContentAsBase64(document.getContentId()));
      doc.addProperty("zumMailversandAusgewaehlt", parentJob.getSendAuftragsdokumente());
      if (!sentFile) {
        GoogleAnalyticsUtil.sendEvent(context, "Auftragsdokumente", "min. ein Dokument hinzugefügt");
        sentFile = true;
      }

    }
    cursor.close();
  }

  /**
   * Fügt alle Checklisten hinzu
   *
   * @param parentJob {@link JobWrapper} um auf die Attribute zuzugreifen
   * @param jobXml    SOAP-Objekt des Auftrages
   */
  private void addChecklists(JobWrapper parentJob, SoapObj jobXml) {
    Cursor cursor = ChecklistWrapper.prepareQuery(context, parentJob.getId()).toCursor();
    ChecklistWrapper checklist = new ChecklistWrapper(cursor);
    long countChecklists = 0, countAnsweredChecklists = 0;
    while (cursor.moveToNext()) {

      countChecklists++;

      // Every checklist is counted, but only those for which addQuestions reports an answer are
      // added to the job through addProperty below.
      SoapObj check = jobXml.newObject("checklisten", false);

      if (addQuestions(checklist, check)) {
        jobXml.addProperty("checklisten", check);
        countAnsweredChecklists++;
      }
    }
    cursor.close();

    // For example, three checklists with one answered send the totals 3 and 1. A job without
    // checklists sends neither event.
    if (countChecklists > 0) {
      GoogleAnalyticsUtil.sendEvent(context, "Checklisten", "Checklisten gesamt", "Anzahl Checklisten", countChecklists);
      GoogleAnalyticsUtil.sendEvent(context, "Checklisten", "Checklisten beantwortet", "Anzahl beantwortete Checklisten", countAnsweredChecklists);
    }
  }

  /**
   * Fügt alle Fragen einer Checkliste hinzu
   *
   * @param checklist {@link ChecklistWrapper} um auf die Attribute zuzugreifen
   * @param checkXml  SOAP-Objekt der Checkliste
   * @return {@code true} wenn mind. eine Frage beantwortet wurde
   */
  private boolean addQuestions(ChecklistWrapper checklist, SoapObj checkXml) {
    boolean answered = false;

    // The title is written before the questions, so it is the checklist's first child.
    checkXml.addProperty("bezeichnung", checklist.getTitle());
    Cursor cursor = QuestionWrapper.prepareQuery(context, checklist.getId()).toCursor();
    QuestionWrapper question = new QuestionWrapper(cursor);
    while (cursor.moveToNext()) {
      SoapObj questionXml = checkXml.newObject("zeilen");
      questionXml.addProperty("beschreibung", question.getText());
      // addAnswers is evaluated first, so every question's answers are written even after answered
      // is already true; once true, answered stays true.
      if ((addAnswers(question, questionXml) || answered)) answered = true;

    }
    cursor.close();
    return answered;
  }

  /**
   * Fügt alle Antworten einer Frage zu
   *
   * @param question    {@link QuestionWrapper} um auf die Attribute zuzugreifen
   * @param questionXml SOAP-Objekt der Frage
   * @return {@code true} wenn mind. eine Antwort ausgefüllt wurde
   */
  private boolean addAnswers(QuestionWrapper question, SoapObj questionXml) {
    boolean answered = false;
    Cursor cursor = AnswerWrapper.prepareQuery(context, question.getId()).toCursor();
    AnswerWrapper answer = new AnswerWrapper(cursor);
    while (cursor.moveToNext()) {
      SoapObj answerXml = questionXml.newObject("antwortMoeglichkeit");
      answerXml.addProperty("bezeichnung", answer.getTitle());
      // Each known type writes its antwortTyp, but writes its value property only when a value is
      // set. Unset answers therefore still appear, without a value, and do not mark the question
      // as answered.
      switch (answer.getType()) {
        case BOOLEAN:

          answerXml.addProperty("antwortTyp", "CHECKBOX");
          if (!answer.isValueSet()) break;

          answerXml.addProperty("checkboxAntwort", answer.getValueAsBoolean() ? "true" : "false");
          answered = true;
          break;
        case NUMERIC:

          answerXml.addProperty("antwortTyp", "NUMBER");
          if (!answer.isValueSet()) break;

          answerXml.addProperty("nummernEingabe", answer.getValueAsNumeric());
          answered = true;
          break;
        case TEXT:

          answerXml.addProperty("antwortTyp", "TEXT");
          if (!answer.isValueSet()) break;

          answerXml.addProperty("textEingabe", answer.getValueAsText());
          answered = true;
          break;
        case DROPDOWN:

          answerXml.addProperty("antwortTyp", "COMBOBOX");
          if (!answer.isValueSet()) break;

          // The selected index is sent together with every option text as repeated
          // "comboboxInhalte", in the order the option query returns them.
          answerXml.addProperty("selektierterComboboxIndex", answer.getValueAsDropdownIndex());
          Cursor optionCursor = AnswerDropdownWrapper.prepareQuery(context, answer.getId()).toCursor();
          AnswerDropdownWrapper option = new AnswerDropdownWrapper(optionCursor);
          while (optionCursor.moveToNext()) {
            answerXml.addProperty("comboboxInhalte", option.getText());
          }
          optionCursor.close();
          answered = true;
          break;
        case DATE:

          answerXml.addProperty("antwortTyp", "DATE");
          if (!answer.isValueSet()) break;

          // Uses the date converter, whereas the service date uses convertDatetime.
          answerXml.addProperty("datumEingabe", Converters.convertDate(answer.getValueAsDate()));
          answered = true;
          break;
        // An unknown type leaves an answer element with only its bezeichnung.
        default:
          break;
      }
    }
    cursor.close();
    return answered;
  }

}
