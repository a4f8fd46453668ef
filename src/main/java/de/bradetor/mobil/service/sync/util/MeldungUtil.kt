/*
 * Gathers pending status reports from two report queries, the unsynced ones and those whose
 * location could not be determined, and turns each row into a Meldung. It then serialises that
 * list into either a SOAP request or a map of REST models keyed by local row id. getMeldungen runs
 * both queries and joins the results. toMeldungen resolves local text, technician and driver ids
 * to server ids through IdUtil and maps the report type to a server type name. addReports appends
 * one "meldungen" child per report to the request root. The SOAP path also returns the local ids
 * of every report it sent.
 */
package de.bradetor.mobil.service.sync.util

import android.content.Context
import android.database.Cursor

import de.bradetor.mobil.commons.sync.SoapObj
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.QueryBuilder
import de.bradetor.mobil.service.data.wrapper.ReportWrapper
import de.bradetor.mobil.service.data.wrapper.use
import de.bradetor.mobil.service.network.dto.StatusMeldungRESTModel
import de.bradetor.mobil.service.sync.Converters
import de.bradetor.mobil.service.sync.RequestBuilder
import de.bradetor.mobil.service.util.Capabilities

import java.util.Date

object MeldungUtil {

    /**
     * Holds the built request together with the local row ids of the reports inside it, in the
     * same order as the "meldungen" children.
     */
    data class SoapMeldungRequest(
            val request: SoapObj,
            val meldungIds: Array<Long>
    )

    /**
     * Server-facing form of one report row: ids are already server ids and numbers are kept as
     * strings. A null field means that element is left out when serialising.
     */
    data class Meldung(
            var id: Long = DataContract.INVALID_ID,
            var text: String? = null,
            var textServerId: String? = null,
            var stoerungsId: String? = null,
            var technicianServerId: String? = null,
            var time: Long? = null,
            var typ: String? = null,
            var longitude: String? = null,
            var latitude: String? = null,
            var accuracy: String? = null,
            var driverId: String? = null
    ) {
        fun hasText(): Boolean = text != null
        /**
         * A location counts only when both coordinates are set, and accuracy is sent only inside a
         * location.
         */
        fun hasLocation(): Boolean = latitude != null && longitude != null
        fun hasAccuracy(): Boolean = accuracy != null
        fun hasServerTextId(): Boolean = textServerId != null
        fun hasJobOrigin(): Boolean = stoerungsId != null
        fun hasDriverId(): Boolean = driverId != null
    }

    /**
     * associateBy keeps the last value for a repeated id, so a row returned by both queries
     * appears only once in the map.
     */
    @JvmStatic
    fun getMeldungenForRestRequest(context: Context): Map<Long, StatusMeldungRESTModel> =
            getMeldungen(context).associateBy(Meldung::id, Meldung::toRestMeldung)

    @JvmStatic
    fun getMeldungenSoapRequest(context: Context): SoapMeldungRequest {
        val request = RequestBuilder.buildRequestWithHeader(context, "setStatusMeldungenRequest")

        val meldungen = getMeldungen(context)

        // A null from the request builder throws NullPointerException here, before any report is
        // serialised.
        val requestWithReports = addReports(request!!, meldungen)

        // The ids come from the same list that was folded into the request, so the i-th id belongs
        // to the i-th "meldungen" child.
        return SoapMeldungRequest(
                requestWithReports,
                meldungen.map(Meldung::id).toTypedArray()
        )
    }

    /**
     * Both queries select identical columns so toMeldungen can read them the same way. Unsynced
     * reports come first, then failed-location ones, and duplicates across the two are kept.
     */
    private fun getMeldungen(context: Context): List<Meldung> {
        val reportsCursor = QueryBuilder(context)
                .select(
                        "_id",
                        "jobId",
                        "origin",
                        "text",
                        "textId",
                        "timestamp",
                        "type",
                        "latitude",
                        "longitude",
                        "accuracy",
                        "technicianId",
                        "driverId"
                )
                .from(DataContract.URI.REPORTS_UNSYNCED)
                .toCursor()

        val unsyncedMeldungen = toMeldungen(reportsCursor, context)

        val locationReportStatusCursor = QueryBuilder(context)
                .select(
                        "_id",
                        "jobId",
                        "origin",
                        "text",
                        "textId",
                        "timestamp",
                        "type",
                        "latitude",
                        "longitude",
                        "accuracy",
                        "technicianId",
                        "driverId"
                )
                .from(DataContract.URI.REPORTS_FAILED_DETERMINING_LOCATION)
                .toCursor()

        val failedReports = toMeldungen(locationReportStatusCursor, context)

        return unsyncedMeldungen + failedReports
    }

    /**
     * A null cursor gives an empty list.
     */
    private fun toMeldungen(cursor: Cursor?, context: Context): List<Meldung> {
        return cursor?.use(::ReportWrapper) { reports ->
            val sendLocation = context.getSharedPreferences("pds_settings", Context.MODE_PRIVATE)
                    .getBoolean("App.sendLocationInfo", false)

            // The column indexes are looked up once, and the null checks below read the raw cursor
            // directly rather than going through the wrapper.
            val jobIdCol = cursor.getColumnIndex("jobId")
            val originCol = cursor.getColumnIndex("origin")

            reports.map { wrapper ->
                // A missing origin counts as 1; only origin 0 carries the job id as stoerungsId
                var origin = 1
                if (!cursor.isNull(originCol)) {
                    origin = wrapper.getInt(originCol, 1)
                }

                var stoerungsId: String? = null
                if (!cursor.isNull(jobIdCol)) {
                    stoerungsId = wrapper.getString(jobIdCol, null)
                }

                Meldung(id = wrapper.id).apply {
                    // Text is taken only for types allowed by reportCanHaveText. A positive textId
                    // wins over free text, so a report with both sends only the server text id,
                    // and empty text stays null.
                    if (wrapper.reportCanHaveText()) {
                        if (wrapper.textId > 0L) {
                            this.textServerId = IdUtil.getServerId(context, DataContract.URI.TEXT, "textId", wrapper.textId)
                        } else {
                            if (!wrapper.text.isNullOrEmpty()) {
                                this.text = wrapper.text
                            }
                        }
                    }

                    // For example, a row with jobId set but a null origin gets origin 1, so it
                    // carries no stoerungsId.
                    if (origin == 0) {
                        this.stoerungsId = stoerungsId
                    }

                    // The technician id is resolved even when the capability is off; addReports
                    // decides later whether it is sent.
                    this.technicianServerId = IdUtil.getServerId(
                            context,
                            DataContract.URI.TECHNICIAN,
                            "serverId",
                            wrapper.technicianId
                    )
                    this.time = wrapper.timestamp
                    this.typ = wrapper.getServerType()
                    // Coordinates are copied only when the setting is on and the wrapper reports a
                    // location; otherwise both stay null and no location is serialised.
                    if (sendLocation && wrapper.hasLocation()) {
                        this.longitude = wrapper.longitude.toString()
                        this.latitude = wrapper.latitude.toString()
                        if (wrapper.hasAccuracy()) {
                            this.accuracy = wrapper.accuracy.toString()
                        }
                    }
                    // A driver id of zero or less leaves driverId null, so no driver element is
                    // written.
                    if (wrapper.driverId > 0L) {
                        this.driverId = IdUtil.getServerId(context, DataContract.URI.TECHNICIAN, "serverId", wrapper.driverId)
                    }
                }
            }
        } ?: emptyList()
    }

    /**
     * Three local types share MONTEUR_MELDUNG. Any other type yields an empty string, which
     * toRestMeldung cannot match to an enum constant and replaces with its fallback.
     */
    private fun ReportWrapper.getServerType(): String = when (this.type) {
        DataContract.Report.Type.JOB_PAUSE ->
            "AUFTRAGS_UNTERBRECHUNG"
        DataContract.Report.Type.JOB_END ->
            "AUFTRAGS_ENDE"
        DataContract.Report.Type.WORK_START, DataContract.Report.Type.WORK_END, DataContract.Report.Type.SPECIAL ->
            "MONTEUR_MELDUNG"
        DataContract.Report.Type.JOB_DRIVE ->
            "AUFTRAGS_ANFAHRT"
        DataContract.Report.Type.JOB_START ->
            "AUFTRAGS_BEGINN"
        DataContract.Report.Type.JOB_UNPAUSE ->
            "AUFTRAGS_WIEDERAUFNAHME"
        else -> ""
    }

    /**
     * Drive, start and unpause reports never carry text, and neither does any type not listed
     * here.
     */
    private fun ReportWrapper.reportCanHaveText(): Boolean = when (this.type) {
        DataContract.Report.Type.WORK_START,
        DataContract.Report.Type.WORK_END,
        DataContract.Report.Type.JOB_PAUSE,
        DataContract.Report.Type.JOB_END,
        DataContract.Report.Type.SPECIAL -> true
        else -> false
    }

    /**
     * Each step mutates the same root by adding a child and returns it, so an empty list leaves
     * the root unchanged.
     */
    private fun addReports(root: SoapObj, meldungen: List<Meldung>): SoapObj =
            meldungen.fold(root) { root, meldung ->
                val report = root.newObject("meldungen")

                // At most one text element is written, and the server text id takes precedence;
                // with neither set, no text element is written.
                when {
                    meldung.hasServerTextId() -> report.addProperty("mobilTextID", meldung.textServerId)
                    meldung.hasText() -> report.addProperty("text", meldung.text)
                }

                if (meldung.hasJobOrigin()) {
                    report.addProperty("stoerungsID", meldung.stoerungsId)
                }

                // The capability is checked for every report at serialisation time.
                if (Capabilities.TECHNICIANS.isSupported) {
                    report.addProperty("mitarbeiterID", meldung.technicianServerId)
                }

                // A null time is sent as the epoch, Date(0).
                report.addProperty("zeitpunkt", Converters.convertDatetime(Date(meldung.time ?: 0L)))

                // The type goes on the report as an attribute, not as a child property.
                report.addAttribute("typ", meldung.typ)

                if (meldung.hasLocation()) {
                    val location = report.newObject("standort")
                    location.addProperty("longitude", meldung.longitude)
                    location.addProperty("latitude", meldung.latitude)

                    if (meldung.hasAccuracy()) {
                        location.addProperty("genauigkeit", meldung.accuracy)
                    }
                }

                if (meldung.hasDriverId()) {
                    report.addProperty("fahrerID", meldung.driverId)
                }

                root
            }
}
