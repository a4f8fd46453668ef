/*
 * Turns a finished job stored in the local database into the REST model that is sent to the
 * server, and lists which finished jobs are due for syncing. The public entry points query the job
 * by id and hand the wrapper to a private builder, which fills one ServiceAuftragRESTModel through
 * a chain of extension functions: basic data and signatures, remark and partner, positions,
 * photos, DMS documents and checklists with their questions and answers. Only the basic-data step
 * can fail; a failure is stored on the job through JobEditor and returned as SyncError, otherwise
 * the filled model goes back wrapped in SyncSuccess.
 */
package de.bradetor.mobil.service.sync.util

import android.content.Context
import android.text.TextUtils

import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.QueryBuilder
import de.bradetor.mobil.service.data.editor.JobEditor
import de.bradetor.mobil.service.data.wrapper.AnswerDropdownWrapper
import de.bradetor.mobil.service.data.wrapper.AnswerWrapper
import de.bradetor.mobil.service.data.wrapper.ChecklistWrapper
import de.bradetor.mobil.service.data.wrapper.DMSWrapper
import de.bradetor.mobil.service.data.wrapper.DocumentWrapper
import de.bradetor.mobil.service.data.wrapper.JobWrapper
import de.bradetor.mobil.service.data.wrapper.PartnerWrapper
import de.bradetor.mobil.service.data.wrapper.PositionWrapper
import de.bradetor.mobil.service.data.wrapper.QuestionWrapper
import de.bradetor.mobil.service.data.wrapper.useAsIterable
import de.bradetor.mobil.service.data.wrapper.useFirstOrNull
import de.bradetor.mobil.service.data.wrapper.use
import de.bradetor.mobil.service.network.dto.AuftraegeRESTModel
import de.bradetor.mobil.service.network.dto.ChecklisteRESTModel
import de.bradetor.mobil.service.network.dto.ChecklistenAntwortmoeglichkeitRESTModel
import de.bradetor.mobil.service.network.dto.ChecklistenZeileRESTModel
import de.bradetor.mobil.service.network.dto.MobilServiceDokumentRESTModel
import de.bradetor.mobil.service.network.dto.PartnerRESTModel
import de.bradetor.mobil.service.network.dto.PositionRESTModel
import de.bradetor.mobil.service.network.dto.ServiceAuftragRESTModel
import de.bradetor.mobil.service.sync.SyncError
import de.bradetor.mobil.service.sync.SyncResult
import de.bradetor.mobil.service.sync.SyncSuccess
import de.bradetor.mobil.service.util.Capabilities
import de.bradetor.mobil.service.util.GoogleAnalyticsUtil
import de.bradetor.mobil.service.util.fileIpc.DMSFileIPC

import java.math.BigDecimal
import java.util.UUID

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.json.JSONArray
import org.json.JSONException

/**
 * Builds the REST models for finished jobs that are to be synced.
 */
object AuftragabschlussUtil {

    /**
     * Loads the full job row for the given id and builds its REST model; when no cursor or no
     * result comes back, the SyncError with code "0" is returned instead.
     */
    fun getAbgeschlossenenAuftrag(context: Context, id: Long): SyncResult =
            JobWrapper.prepareQuery(context, id)
                    .select("*")
                    .toCursor()?.useFirstOrNull(::JobWrapper) { job ->
                toAuftragsRestModel(job, context)
            } ?: SyncError("0", "Auftrag konnte nicht in Datenbank gefunden werden")

    /**
     * Selects ids of jobs that are finished, have fewer than five retries and whose nextSync time
     * is already past, measured when this query is built; ids equal to INVALID_ID are dropped, and
     * a null cursor yields an empty list.
     */
    fun getSynceableAuftraegeIds(context: Context): List<Long> =
            QueryBuilder(context)
                    .select("_id")
                    .from(DataContract.URI.JOBS)
                    .where("state = ${DataContract.Job.State.FINISHED.toId()} AND retryCount < 5 AND nextSync < ${DateTime.now().millis}")
                    .toCursor().useAsIterable { jobIdsCursor ->
                        return@useAsIterable jobIdsCursor.map { cursor -> cursor.getLong(0) }.filter { jobId -> jobId != DataContract.INVALID_ID }
                    } ?: emptyList()

    /**
     * Transform a [JobWrapper] into the REST model of the finished job.
     * @return [SyncSuccess]+[AuftraegeRESTModel] or a [SyncError].
     */
    private fun toAuftragsRestModel(job: JobWrapper, context: Context): SyncResult {

        val auftrag = ServiceAuftragRESTModel()
        with(auftrag) {
            uuid = job.serverId
            // Jobs created on the device also carry their serverId as ruecklaufID.
            if (job.isClientSide) ruecklaufID = job.serverId
            // The local unit id is only translated to the server's id when it is positive;
            // otherwise wartbareEinheitID is left unset.
            if (job.unitId > 0) wartbareEinheitID = IdUtil.getServerId(context, DataContract.URI.UNIT, "unitId", job.unitId)
        }
        // Basic data runs first because it is the only step that can fail; on failure nothing else
        // is added and the error is passed straight back.
        val basicSync = auftrag.addBasicData(context, job)
        if (basicSync is SyncError) return basicSync

        // The later steps cannot fail; each one queries its own rows for the job and sets its part
        // of the model.
        auftrag.addNote(context, job)
        auftrag.addPositions(context, job)
        // Photos must be added before DMS entries: addDMSEntries appends to the current dokumente
        // list, while addDocuments replaces it, so swapping the order would drop the DMS
        // documents.
        auftrag.addDocuments(context, job)
        auftrag.addDMSEntries(context, job)
        auftrag.addChecklists(context, job)

        // The server expects a list of jobs, so the single job is wrapped in a one-element list.
        val auftraegeModel = AuftraegeRESTModel()
        auftraegeModel.auftraege = listOf(auftrag)
        return SyncSuccess(auftraegeModel)
    }

    /**
     * Fills description, mail addresses, signatures, names, service date, status and send flags;
     * returns SyncError when a signature that the job reports cannot be read, and SyncSuccess
     * otherwise.
     */
    private fun ServiceAuftragRESTModel.addBasicData(context: Context, job: JobWrapper): SyncResult {
        var customerSig = ""
        var technicanSig = ""
        // A note that is only the "[STB]" placeholder does not count as recorded work for the
        // analytics event.
        if (job.note != null && "" != job.note && "[STB]" != job.note)
            GoogleAnalyticsUtil.sendEvent(context, "Auftragsnotizen", "Durchgeführte Arbeiten erfasst")
        // The "[STB]" placeholder is replaced by the job title, so a note of "[STB]" with title
        // "Wartung" becomes the description "Wartung".
        beschreibung = job.note.replace("[STB]", job.title)
        try {
            // sendMailAddr is read as a JSON array with blank entries removed; for ["a@x", "",
            // "b@x"] the first address "a@x" becomes emailAdresse and "b@x" goes into
            // weitereEmailAdressen.
            val emailAddresses: JSONArray = removeEmptyEntries(JSONArray(job.sendMailAddr))
            val length = emailAddresses.length()
            if (length > 0) {
                emailAdresse = emailAddresses.getString(0)
                val altEmailList = mutableListOf<String>()
                // With a single address the range 1..0 is empty, so weitereEmailAdressen stays
                // unset.
                for (i in 1..length - 1) altEmailList.add(emailAddresses.getString(i))
                if (altEmailList.isNotEmpty()) weitereEmailAdressen = altEmailList
            }
        } catch (je: JSONException) {
            // When sendMailAddr is not a JSON array, the whole non-empty string is sent as the
            // single address.
            if (!TextUtils.isEmpty(job.sendMailAddr)) emailAdresse = job.sendMailAddr
        }
        if (job.sendMailAddr != null && "" != job.sendMailAddr)
            GoogleAnalyticsUtil.sendEvent(context, "Auftragsabschluss", "Beleg per Mail versendet")
        // A job that reports a customer signature must deliver it as non-empty Base64; otherwise
        // error 4001 is stored on the job and the model is not built.
        if (job.hasCustomerSignature()) {
            customerSig = job.customerSignatureAsBase64
            if (TextUtils.isEmpty(customerSig))
                return logFatalSyncError(context, job.id, "4001",
                        "Die Signatur-Datei des Kunden konnte nicht gelesen werden.")
        }

        // The technician signature follows the same rule and the same error code as the customer
        // signature.
        if (job.hasTechnicanSignature()) {
            technicanSig = job.technicanSignatureAsBase64
            if (TextUtils.isEmpty(technicanSig))
                return logFatalSyncError(context, job.id, "4001",
                        "Die Signatur-Datei des Monteurs konnte nicht gelesen werden.")
        }
        // Names and signatures are only set after both signature checks have passed; a job without
        // a signature sends an empty string.
        nameKunde = job.customerName
        unterschriftKunde = customerSig
        nameMonteur = job.technicanName
        unterschriftMonteur = technicanSig
        if (!TextUtils.isEmpty(customerSig) || !TextUtils.isEmpty(technicanSig))
            GoogleAnalyticsUtil.sendEvent(context, "Auftragsabschluss", "min. eine Unterschrift erfasst")

        // Only the calendar day of serviceDate is sent; the time of day is dropped.
        leistungsdatum = LocalDate(job.serviceDate)
        vorgangsStatusIDOpt = job.vorgangsStatusID
        setTeilerledigt(job.isPartial)
        setMobilBelegVersenden(job.sendMobilbeleg)
        setAuftragsdokumenteVersenden(job.sendAuftragsdokumente)
        setFotosVersenden(job.sendFotos)
        setChecklistenVersenden(job.sendChecklisten)

        // Object path and level number are only set when present, so empty values leave the
        // model's fields untouched.
        if (!TextUtils.isEmpty(job.objectPath))
            objektPfad = job.objectPath

        if (!job.levelNumber.isNullOrEmpty())
            ebenenNummer = job.levelNumber

        return SyncSuccess()
    }

    /**
     * Sets bemerkung from the job remark and, when the job has a partner, either appends that
     * partner's data as tagged text or references it by server id.
     */
    private fun ServiceAuftragRESTModel.addNote(context: Context, job: JobWrapper) {
        var jobRemark: String? = job.remark
        if (jobRemark != null && "" != jobRemark) {
            GoogleAnalyticsUtil.sendEvent(context, "Auftragsnotizen", "Bemerkungen erfasst", "Zeichenanzahl", jobRemark.length.toLong())
        }
        // A partnerId of zero or below means there is no partner to look up.
        if (job.partnerId > 0) {
            val cursor = PartnerWrapper.prepareQuery(context, job.partnerId)
                    .select("*")
                    .toCursor()
            if (cursor != null) {
                cursor.useFirstOrNull(::PartnerWrapper) { partner ->
                    // Partners created on the device are sent as text within the remark
                    if (partner.isClientSide) {
                        // Each line has the form "#Field:value#", enclosed by start and end marker
                        // lines, so a partner "Muster" adds the line "#Name:Muster#".
                        jobRemark += "\n"
                        jobRemark += "#Start Personendaten#\n"
                        jobRemark += "#Name:" + partner.name + "#\n"
                        jobRemark += "#Straße:" + partner.addressStreet + "#\n"
                        jobRemark += "#Ort:" + partner.addressCity + "#\n"
                        jobRemark += "#PLZ:" + partner.addressZip + "#\n"
                        jobRemark += "#Land:" + partner.addressCountry + "#\n"
                        jobRemark += "#Ende Personendaten#\n"
                    } else if (job.isClientSide){
                        val partnerRestModel = PartnerRESTModel()
                        partnerRestModel.uuid = partner.serverId
                        this@addNote.partner = partnerRestModel
                    }
                }
            }
        }
        // Set after the partner lookup so the appended partner block is included.
        bemerkung = jobRemark
    }

    /**
     * Maps every position row of the job to a PositionRESTModel and replaces positionen with the
     * resulting list.
     */
    private fun ServiceAuftragRESTModel.addPositions(context: Context, job: JobWrapper) {
        PositionWrapper.prepareQuery(context, job.id)
                .toCursor()
                ?.use(::PositionWrapper) { positionen ->
                    val positionenModel = mutableListOf<PositionRESTModel>()
                    for (wrapper in positionen) {
                        val posModel = PositionRESTModel()
                        // A temporary uuid is only sent for positions that are not test steps, and
                        // only when the server supports DMS entries on manual positions.
                        if (wrapper.maintenanceType != PositionRESTModel.WartungsTypEnum.PRUEFSCHRITT && Capabilities.DMS_ENTRIES_AN_MANUELLEN_POSITIONEN_BEARBEITEN.isSupported)
                            if (!wrapper.tempUuid.isNullOrEmpty()) posModel.tempUuid = wrapper.tempUuid
                        // The server uuid is only sent for positions that are unchanged and not
                        // added on the device; changed or new positions go without it.
                        if (!wrapper.hasChanged() && !wrapper.isAddedOnClientside)
                            if (!wrapper.serverId.isNullOrEmpty()) posModel.uuid = wrapper.serverId
                        if (!wrapper.catalogServerId.isNullOrBlank())
                            posModel.katalogEintragID = wrapper.getCatalogServerId()

                        posModel.name = wrapper.name
                        posModel.kurztext = wrapper.descp
                        // Going through toString keeps the decimal form as shown: a double 0.1
                        // becomes BigDecimal 0.1 rather than the binary expansion
                        // BigDecimal(Double) would give.
                        posModel.menge = BigDecimal(wrapper.amount.toString())
                        posModel.einzelpreis = BigDecimal(wrapper.price.toString())
                        posModel.preiseinheit = BigDecimal.valueOf(wrapper.priceUnit)

                        // The local measure id is translated to the server's id.
                        posModel.masseinheitID = IdUtil.getServerId(context, DataContract.URI.MEASURE, "measureId", wrapper.measureId)

                        // Each optional field below is only sent when the matching server
                        // capability is supported.
                        if (Capabilities.LAGER_AN_POSITIONEN.isSupported) posModel.lagerOrtID = wrapper.lagerortId
                        if (Capabilities.WARTUNGSTYP_UND_PRUEFSCHRITT_AN_POSITIONEN.isSupported) {
                            posModel.wartungsTyp = wrapper.maintenanceType
                            posModel.setPruefschrittErledigt(wrapper.isTestStepDone)
                        }
                        if (Capabilities.BEDARF_AN_POSITIONEN.isSupported)
                            posModel.setBedarf(wrapper.isRequirement)

                        if (Capabilities.BEMERKUNG_ZU_PRUEFSCHRITTEN.isSupported)
                            posModel.pruefschrittBemerkung = wrapper.testStepNote
                        positionenModel.add(posModel)
                    }
                    this@addPositions.positionen = positionenModel
                }
    }

    /**
     * Collects the job's image documents as photo models and replaces dokumente with them;
     * non-image documents are skipped.
     */
    private fun ServiceAuftragRESTModel.addDocuments(context: Context, job: JobWrapper) {
        DocumentWrapper.prepareQuery(context, job.id)
                .toCursor()
                ?.use(::DocumentWrapper) { documents ->
                    val docs = mutableListOf<MobilServiceDokumentRESTModel>()
                    for (wrapper in documents) {
                        if (wrapper.type != DataContract.Document.Type.IMAGE) continue

                        // Runs of characters outside the allowed set are each replaced by a single
                        // underscore, so a note "Tür links/rechts" becomes "Tür_links_rechts".
                        val fileNameUnwanted = Regex("[^A-Za-zäöüÄÖÜß0-9-_]+")
                        // The timestamp pattern is 19 characters long; with the following
                        // underscore it leaves at most 30 characters of the 50-character limit for
                        // the note.
                        val dateFileName = DateTime(wrapper.date).toString("yyyy-MM-dd_HH-mm-ss")
                        // Without a note a random UUID is used, so each photo still gets a
                        // distinct name.
                        val filename = """${dateFileName}_${if (!wrapper.note.isNullOrEmpty()) {wrapper.note} else {UUID.randomUUID()}}"""
                        var res = filename.replace(fileNameUnwanted, "_")
                        // The limit of 50 applies before ".jpg" is appended.
                        res = res.take(Math.min(res.length, 50))

                        val docModel = MobilServiceDokumentRESTModel()
                        docModel.name = "$res${".jpg"}"
                        docModel.bemerkung = wrapper.note
                        docModel.art = MobilServiceDokumentRESTModel.ArtEnum.BILD
                        docModel.contentType = wrapper.contentType
                        docModel.datum = LocalDate(wrapper.date)
                        docModel.content = wrapper.contentAsBase64
                        // Photos are selected for mailing according to the job's sendFotos flag.
                        docModel.setZumMailversandAusgewaehlt(job.sendFotos)
                        docs.add(docModel)
                    }
                    if (!docs.isEmpty())
                        GoogleAnalyticsUtil.sendEvent(context, "Auftragsfotos", "min. ein Foto hinzugefügt")
                    dokumente = docs
                }
    }

    /**
     * Adds DMS files that were added or modified on the device as documentation entries, appending
     * them to the photos already in dokumente.
     */
    private fun ServiceAuftragRESTModel.addDMSEntries(context: Context, job: JobWrapper) {
        DMSWrapper.prepareJobQuery(context, job.id)
                .toCursor()
                ?.use(::DMSWrapper) { dmsEntries ->
                    val ipc = DMSFileIPC(context, job.id)
                    val docs = mutableListOf<MobilServiceDokumentRESTModel>()
                    for (dmsEntry in dmsEntries) {
                        // Server-side entries that the IPC reports as unmodified are not sent
                        // again.
                        if (!dmsEntry.isClientside && !dmsEntry.isModified(ipc)) continue
                        val docModel = MobilServiceDokumentRESTModel()
                        docModel.name = dmsEntry.filename
                        // The remark tells the server whether the file is new from the device or
                        // an edited copy of an existing entry.
                        if (dmsEntry.isClientside) {
                            docModel.bemerkung = "Mobil hinzugefügt"
                        } else {
                            docModel.bemerkung = "Mobil bearbeitet: ${dmsEntry.type} ${dmsEntry.filename}"
                        }
                        docModel.art = MobilServiceDokumentRESTModel.ArtEnum.DOKUMENTATION
                        docModel.contentType = dmsEntry.contentType
                        docModel.content = ipc.getContentAsBase64(dmsEntry.contentId)
                        // DMS documents follow the job's sendAuftragsdokumente flag rather than
                        // the photo flag.
                        docModel.setZumMailversandAusgewaehlt(job.sendAuftragsdokumente)
                        docs.add(docModel)
                    }
                    if (!docs.isEmpty())
                        GoogleAnalyticsUtil.sendEvent(context, "Auftragsdokumente", "min. ein Dokument hinzugefügt")

                    // A new list combines the existing photos with the DMS documents, keeping the
                    // photos first.
                    val curDocs = mutableListOf<MobilServiceDokumentRESTModel>()
                    curDocs.addAll(dokumente)
                    curDocs.addAll(docs)
                    dokumente = curDocs
                }
    }

    /**
     * Builds models for the job's checklists, keeping only those with at least one answered value,
     * and reports counts to analytics.
     */
    private fun ServiceAuftragRESTModel.addChecklists(context: Context, job: JobWrapper) {
        ChecklistWrapper.prepareQuery(context, job.id)
                .toCursor()
                ?.use(::ChecklistWrapper) { checklists ->
                    val checklistModels = mutableListOf<ChecklisteRESTModel>()
                    var numChecklisten = 0L
                    var numChecklistenBeantwortet = 0L
                    for (wrapper in checklists) {
                        // Counts every checklist, answered or not, for the analytics total.
                        numChecklisten++
                        val checklist = ChecklisteRESTModel()
                        // A new random uuid is generated for each checklist every time the model
                        // is built.
                        checklist.uuid = UUID.randomUUID().toString()
                        checklist.bezeichnung = wrapper.title
                        if (Capabilities.CHECKLISTE_UMBENENNEN.isSupported)
                            checklist.monteurBezeichnung = wrapper.getMonteurBezeichnung()
                        // A checklist without any set answer value is left out and not counted as
                        // answered.
                        if (checklist.addQuestions(context,wrapper)) {
                            checklistModels.add(checklist)
                            numChecklistenBeantwortet++
                        }
                    }
                    // With 3 checklists of which 1 is answered, both events are sent with 3 and 1,
                    // and checklisten holds one model; with no checklists at all, checklisten is
                    // left unset.
                    if (numChecklisten > 0) {
                        GoogleAnalyticsUtil.sendEvent(context, "Checklisten", "Checklisten gesamt", "Anzahl Checklisten", numChecklisten)
                        GoogleAnalyticsUtil.sendEvent(context, "Checklisten", "Checklisten beantwortet", "Anzahl beantwortete Checklisten", numChecklistenBeantwortet)
                        checklisten = checklistModels
                    }
                }
    }

    /**
     * Adds every question of the checklist as a row and returns true when at least one answer of
     * any question has a value; a null cursor gives false.
     */
    private fun ChecklisteRESTModel.addQuestions(context: Context, checklist: ChecklistWrapper): Boolean {
        return QuestionWrapper.prepareQuery(context, checklist.id)
            .toCursor()
            ?.use(::QuestionWrapper) { questions ->
                var containsAnswer = false
                for (questionWrapper in questions) {
                    val questionModel = ChecklistenZeileRESTModel()
                    questionModel.uuid = UUID.randomUUID().toString()
                    questionModel.beschreibung = questionWrapper.text
                    if (questionModel.addAnswers(context, questionWrapper)) {
                        containsAnswer = true
                    }
                    // Questions are added even when they have no answer; whether the checklist is
                    // kept is decided by the caller.
                    this.addZeilenItem(questionModel)
                }
                return@use containsAnswer
            } ?: false
    }

    /**
     * Adds every answer option of the question and returns true when any option has a value set; a
     * null cursor gives false.
     */
    private fun ChecklistenZeileRESTModel.addAnswers(context: Context, question: QuestionWrapper): Boolean {
        return AnswerWrapper.prepareQuery(context, question.id)
            .toCursor()
            ?.use(::AnswerWrapper) { answers ->
                var containsAnswer = false
                for (answerWrapper in answers) {
                    val answerModel = ChecklistenAntwortmoeglichkeitRESTModel()
                    answerModel.uuid = UUID.randomUUID().toString()
                    answerModel.bezeichnung = answerWrapper.title
                    // Options without a value are still added, carrying only their type and title.
                    if (answerWrapper.isValueSet) containsAnswer = true
                    when (answerWrapper.type) {
                        DataContract.Answer.Type.BOOLEAN -> {
                            answerModel.antwortTyp = ChecklistenAntwortmoeglichkeitRESTModel.AntwortTypEnum.CHECKBOX
                            if (answerWrapper.isValueSet) answerModel.checkboxAntwort = answerWrapper.valueAsBoolean
                        }
                        DataContract.Answer.Type.NUMERIC -> {
                            answerModel.antwortTyp = ChecklistenAntwortmoeglichkeitRESTModel.AntwortTypEnum.NUMBER
                            if (answerWrapper.isValueSet) {
                                answerModel.nummernEingabe = answerWrapper.getValueAsNumeric().toDouble()
                            }
                        }
                        DataContract.Answer.Type.TEXT -> {
                            answerModel.antwortTyp = ChecklistenAntwortmoeglichkeitRESTModel.AntwortTypEnum.TEXT
                            if (answerWrapper.isValueSet) answerModel.textEingabe = answerWrapper.valueAsText
                        }
                        DataContract.Answer.Type.DROPDOWN -> {
                            answerModel.antwortTyp = ChecklistenAntwortmoeglichkeitRESTModel.AntwortTypEnum.COMBOBOX
                            // For a set dropdown the selected index is sent together with all
                            // option texts, so the server can resolve the index.
                            if (answerWrapper.isValueSet) {
                                answerModel.selektierterComboboxIndex = answerWrapper.valueAsDropdownIndex
                                AnswerDropdownWrapper.prepareQuery(context, answerWrapper.id)
                                    .toCursor()
                                    ?.use(::AnswerDropdownWrapper) { dropdownValues ->
                                        for (dropdownAnswerWrapper in dropdownValues) {
                                            answerModel.addComboboxInhalteItem(dropdownAnswerWrapper.text)
                                        }
                                    }
                            }
                        }
                        DataContract.Answer.Type.DATE -> {
                            answerModel.antwortTyp = ChecklistenAntwortmoeglichkeitRESTModel.AntwortTypEnum.DATE
                            if (answerWrapper.isValueSet) answerModel.datumEingabe = LocalDate(answerWrapper.valueAsDate)
                        }
                        else -> {}
                    }
                    this.addAntwortMoeglichkeitItem(answerModel)
                }
                return@use containsAnswer
            } ?: false
    }

    /**
     * Returns a new array with the non-blank entries in their original order, so [" ", "a@x"]
     * becomes ["a@x"].
     */
    private fun removeEmptyEntries(json: JSONArray): JSONArray {
        val result = JSONArray()
        val len = json.length()
        for (i in 0..len - 1) {
            val emailOrNull = json.getString(i)
            if (!emailOrNull.isNullOrBlank()) {
                result.put(emailOrNull)
            }
        }
        return result
    }

    /**
     * Stores the error on the job through JobEditor before returning it, so it stays recorded
     * after this build has failed.
     */
    private fun logFatalSyncError(context: Context, id: Long, errorcode: String, msg: String): SyncError {
        val error = SyncError(errorcode, msg)
        JobEditor.addSyncError(context, id, error)
        return error
    }

}
