/*
 * Defines the contract that every server backend must fulfil to synchronise jobs, catalogs,
 * partners, units and documents, and implements the pool-job refresh they all share. Subclasses
 * get a context, the private pds_settings preferences and a content resolver. queryPoolJobs first
 * deletes local jobs still in the NEW_IN_POOL state and only then asks the subclass for the
 * current pool. A pool query therefore replaces earlier pool results instead of adding to them.
 */
package de.bradetor.mobil.service.sync.operators

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.os.CancellationSignal
import de.bradetor.mobil.commons.sync.catalog.BaseCatalogDownloadService
import de.bradetor.mobil.commons.sync.catalog.CatalogInfo
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.QueryBuilder
import de.bradetor.mobil.service.data.lieferschein.Lieferschein
import de.bradetor.mobil.service.data.lieferschein.LieferscheinPosition
import de.bradetor.mobil.service.data.room.model.Lagerortzuordnung
import de.bradetor.mobil.service.gears.struktur.StrukturService
import de.bradetor.mobil.service.network.dto.KatalogEintragRESTModel
import de.bradetor.mobil.service.sync.EnsurePartnerError
import de.bradetor.mobil.service.sync.JobPreview
import de.bradetor.mobil.service.sync.PlainPartner
import de.bradetor.mobil.service.sync.PushEvent
import de.bradetor.mobil.service.sync.SyncResult
import de.bradetor.mobil.service.sync.commands.jobs.pool.JobRequest
import de.bradetor.mobil.service.util.SuchTyp

abstract class ComServiceOperator(protected val context: Context) {
    /**
     * Opened in private mode, so only this app reads or writes these settings.
     */
    protected val prefs: SharedPreferences = context.getSharedPreferences("pds_settings", Context.MODE_PRIVATE)
    protected val resolver: ContentResolver = context.contentResolver

    abstract fun queryProfile(): Boolean

    abstract fun queryTechnicians(): Boolean

    abstract fun queryTexts(): Boolean

    abstract fun queryDepartments(): Boolean

    abstract fun queryPriorities(): Boolean

    abstract fun queryMeasures(): Boolean

    abstract fun queryCompanyHeader(): Boolean

    abstract fun queryChecklistenVorlagen(): Boolean

    abstract fun queryInfoTypes(): Boolean

    abstract fun queryBelegtexte(): Boolean

    abstract fun queryActiveJobs(): Boolean

    /**
     * The order is fixed: clear first, then query. The subclass result is returned unchanged,
     * including null.
     */
    fun queryPoolJobs(scancode: String?): List<JobPreview>? {
        clearPoolJobsFromDatabase()
        return queryPool(scancode)
    }

    /**
     * Protected so that callers go through queryPoolJobs and never fetch the pool without first
     * removing stale entries.
     */
    protected abstract fun queryPool(scancode: String?): List<JobPreview>?

    abstract fun getLagerzuordnungen(): Boolean

    /**
     * Implementations may report a bad catalog block with InvalidCatalogException, and callers
     * must handle it.
     */
    @Throws(BaseCatalogDownloadService.InvalidCatalogException::class)
    abstract fun queryCatalogBlock(id: String, block: Int): ByteArray?

    abstract fun queryCatalogInfo(): CatalogInfo?

    abstract fun getPoolJob(serverId: String): Long

    /**
     * Declared to throw EnsurePartnerError, which Java callers must catch or pass on.
     */
    @Throws(EnsurePartnerError::class)
    abstract fun ensurePartnerAndStructure(partner: PlainPartner): Long

    abstract fun submitRegId(regId: String): Boolean

    abstract fun syncUnitChanges(): Boolean

    abstract fun syncDates(): Boolean

    abstract fun syncAenderungen(): Boolean

    abstract fun queryPendingPushEvents(): Set<PushEvent>?

    abstract fun createEmergencyJob(jobRequest: JobRequest): Long

    abstract fun takePoolJob(serverId: String): Long

    abstract fun getAenderungen(): Boolean

    /**
     * Overload of the no-argument getLagerzuordnungen that takes catalog ids and an optional
     * cancellation signal and returns the assignments directly.
     */
    abstract fun getLagerzuordnungen(katalogIds: List<String>, cancellationSignal: CancellationSignal?): List<Lagerortzuordnung>?

    abstract fun getLohnartpositionen(uuids: List<String>): Boolean

    abstract fun getKatalogEintraege(isFromScan: Boolean, query: String, cancellationSignal: CancellationSignal?): List<KatalogEintragRESTModel>?

    abstract fun getLagerorte(): Boolean

    abstract fun queryLieferscheine(stoerungsId: String): List<Lieferschein>

    abstract fun queryLieferscheinPositionen(lieferscheinId: String): List<LieferscheinPosition>

    abstract fun updatePositions(): Boolean

    abstract fun sendChangedDates(): Boolean

    abstract fun sendAddedScancodes(): Boolean

    abstract fun refreshUnit(unitUuid: String): StrukturService.SingleDetailResult?

    abstract fun downloadInfoContent(id: Long): Boolean

    abstract fun downloadDMSContent(id: Long, isHistoryEntry: Boolean, isPositionEntry: Boolean): Boolean

    abstract fun submitFinishedJobs(): Boolean

    abstract fun submitSingleFinishedJob(id: Long): SyncResult?

    abstract fun submitPutInPool(): Boolean

    abstract fun submitReports(): Boolean

    abstract fun submitRejectedJobs(): Boolean

    abstract fun createUnit(parentUuid: String, name: String, type: DataContract.Unit.Type): Boolean

    /**
     * Deletes pool jobs one at a time, each through its own job URI built from the row id read in
     * column 0.
     */
    private fun clearPoolJobsFromDatabase() {
        val cursor = QueryBuilder(context)
                .select("_id")
                .from(DataContract.URI.JOBS)
                .where("state = " + DataContract.Job.State.NEW_IN_POOL.toId())
                .toCursor()
        // With an empty result the loop is skipped and nothing is deleted.
        while (cursor.moveToNext()) {
            val uri = DataContract.URI.JOB.toUri(cursor.getLong(0))
            resolver.delete(uri, null, null)
        }
        cursor.close()
    }

    abstract fun searchPartners(query: String, suchTyp: SuchTyp): List<PlainPartner>?
}
