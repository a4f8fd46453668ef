/*
 * Runs a once-a-day cleanup of local data when the app has all required permissions. cleanUp is
 * the entry point: it reads the last run time and the deletion interval from the "pds_settings"
 * preferences. It then runs, in order, job deletion, orphaned info file deletion, old CSV export
 * deletion and cleanup of unmodified edit documents, and records the run time. Job rows are not
 * deleted directly; an ordered JOB_DELETED broadcast is sent and its final receiver deletes the
 * row. delInterval and now are instance state set by cleanUp and read by the delete methods, so
 * those methods need cleanUp to run first.
 */
package de.bradetor.mobil.service.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;

import de.velvorio.ms.util.trampolin.Trampolin;
import de.bradetor.mobil.commons.utils.PermissionUtil;
import de.bradetor.mobil.service.PDSApplication;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.data.room.repository.BuchungRepository;
import de.bradetor.mobil.service.data.wrapper.InfoWrapper;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.data.wrapper.ReportWrapper;
import de.bradetor.mobil.service.sync.FileLogger;
import de.bradetor.mobil.service.sync.QueueItem;
import de.bradetor.mobil.service.ui.units.edit.UnitEditManager;
import de.bradetor.mobil.service.ui.units.edit.infos.InfoUpdate;
import de.bradetor.mobil.service.util.fileIpc.InfoFileIPC;

import java.io.File;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class Janitor {

    /**
     * Milliseconds in a day: 1000*60*60*24 = 86,400,000. It fits in an int, and the long field
     * type makes later products such as delInterval * DAY use long arithmetic.
     */
    final static long DAY = 1000 * 60 * 60 * 24;

    /**
     * Action of the ordered broadcast sent before a job row is deleted; the job's row id travels
     * in the "_id" extra.
     */
    public final static String JOB_DELETED = "Janitor.JOB_DELETED";

    /**
     * Preference key holding the epoch millis of the last completed cleanup; a missing value reads
     * as 0, so the first call always runs.
     */
    final static String LAST_DELETION = "Janitor.LAST_DELETION";

    private final Context ctx;
    private final BuchungRepository repository;

    /**
     * Retention in days, loaded from "App.deletionInterval" inside cleanUp; 0 disables job
     * deletion.
     */
    private int delInterval;
    /**
     * Captured once per cleanup so every age comparison and the stored LAST_DELETION timestamp use
     * the same instant.
     */
    private long now;

    public Janitor (Context ctx) {
        this.ctx = ctx;
        // Scoped storage is prepared here; deleteOldCsvFiles later lists
        // PDSApplication.scopedStorageCache.
        PDSApplication.ensureScopedStorage(ctx);
        repository = Trampolin.getAppScope().getInstance(BuchungRepository.class);
    }

    public void cleanUp () {
        // Without the required permissions the whole cleanup is skipped and LAST_DELETION is left
        // unchanged, so the next call tries again.
        if (!Trampolin.getAppScope().getInstance(PermissionUtil.class).hasAllRequiredPermissions()) {
            // just do nothing
            return;
        }

        SharedPreferences prefs = ctx.getSharedPreferences("pds_settings", Context.MODE_PRIVATE);

        now = System.currentTimeMillis();

        // Gate: runs only when more than 24 h have passed. For example, a last run 23 h ago gives
        // 82,800,000 ms, which is not above 86,400,000, so nothing happens.
        if (now - prefs.getLong(LAST_DELETION, 0) > DAY) {
            delInterval = prefs.getInt("App.deletionInterval", 0);

            FileLogger.logDeletion("Running clean up with interval %d", delInterval);

            deleteOldJobs();
            deleteOrphanedInfoFiles();
            deleteOldCsvFiles();
            UnitEditManager.getInstance().cleanUpUnmodifiedDocuments();

            // The timestamp is written only after all steps return, so an exception in a step
            // leaves the old value and the cleanup is retried on the next call. commit() writes
            // synchronously.
            prefs.edit().putLong(LAST_DELETION, now).commit();

            FileLogger.logDeletion("Clean up finished", delInterval);
        }
    }

    /**
     * Deletes terminal jobs whose ending report is older than delInterval days. Bookings are
     * removed for every terminal job on each run, whatever its age.
     */
    void deleteOldJobs () {
        // delInterval == 0 is the "NEVER" setting
        if (delInterval == 0) {
            return;
        }

        // Terminal states are finished-and-synced, rejected-and-synced and canceled; jobs in any
        // other state are never touched here.
        Cursor jobs = new QueryBuilder(ctx)
            .select("*")
            .from(DataContract.URI.JOBS)
            .where("state = " + DataContract.Job.State.FINISHED_SYNCED.toId() + " OR state = " + DataContract.Job.State.REJECTED_SYNCED.toId() + " OR state = " + DataContract.Job.State.CANCELED.toId())
            .toCursor();

        // One wrapper is created and read again after each moveToNext, so it always reflects the
        // cursor's current row.
        JobWrapper job = new JobWrapper(jobs);

        while (jobs.moveToNext()) {
            deleteBuchungenByJobId(job.getServerId(), job.asReportString());

            DataContract.Report.Type type;

            // The report type searched for must match how the job ended; finished-and-synced falls
            // to the default, JOB_END.
            switch (job.getState()) {
                case REJECTED_SYNCED: type = DataContract.Report.Type.JOB_REJECTED; break;
                case CANCELED: type = DataContract.Report.Type.JOB_CANCELED; break;
                default: type = DataContract.Report.Type.JOB_END; break;
            }

            // find the report that ended the job
            Cursor reports = ReportWrapper
                .prepareQuery(ctx, job.getId())
                .where("type = " + type.toId())
                .toCursor();

            if (reports.moveToFirst()) {
                ReportWrapper report = new ReportWrapper(reports);
                // Age check: with delInterval = 30 the limit is 30 * 86,400,000 = 2,592,000,000
                // ms, so a report from 31 days ago qualifies. A job without a matching report is
                // kept.
                if (now - report.getTimestamp() > delInterval * DAY) {
                    final String logJob = job.asReportString();
                    final String logReport = report.asReportString();
                    Intent broadcast = new Intent(JOB_DELETED);
                    broadcast.putExtra("_id", job.getId());
                    // Ordered broadcast with DelayedDeleteReceiver as the final result receiver,
                    // so other receivers of JOB_DELETED run before the job row is deleted.
                    ctx.sendOrderedBroadcast(broadcast, null, new DelayedDeleteReceiver(job.getId()), null, Activity.RESULT_OK, null, null);
                    FileLogger.logDeletion("Deleting Job for delInterval %d with job: %s and report: %s", delInterval, logJob, logReport);
                }
            }

            reports.close();
        }

        jobs.close();
    }

    /**
     * Delete buchungen
     */
    void deleteBuchungenByJobId (String jobId, String jobReport) {
        // Any exception from the repository is caught and logged, so a booking failure never stops
        // deletion of the remaining jobs.
        try {
            int deleted = repository.deleteBuchungenByVorgangId(jobId);

            if (deleted > 0) {
                FileLogger.logDeletion("Deleting %d buchungen for job: %s", deleted, jobReport);
            }
        }
        catch (Exception e) {
            String msg = e.getMessage();
            // Falls back to the exception class name when the message is null or empty.
            FileLogger.logDeletion("Deleting buchungen failed with exception %s", (!TextUtils.isEmpty(msg) ? msg : e.getClass().getName()));
        }
    }

    /**
     * Builds the set of content ids still referenced and deletes every cached file whose id is not
     * in it. If nothing is referenced, every cached file is deleted.
     */
    void deleteOrphanedInfoFiles () {
        Set<String> registeredContentIds = new HashSet<>();

        Cursor infos = InfoWrapper.prepareQuery(ctx).toCursor();
        InfoWrapper info = new InfoWrapper(infos);

        while (infos.moveToNext()) {
            // Only IMAGE and DOCUMENT infos with a non-empty content id reference a cached file.
            if (
                !TextUtils.isEmpty(info.getContentId())
                && (info.getType() == DataContract.Info.Type.IMAGE || info.getType() == DataContract.Info.Type.DOCUMENT)
                ) {
                registeredContentIds.add(info.getContentId());
            }
        }

        infos.close();

        // check infos in edit queue, too
        for (QueueItem update : UnitEditManager.getInstance().getInfoQueue().getAllChanges((item) -> {
            return item.getTypeDefinition().getType() == DataContract.Info.Type.IMAGE || item.getTypeDefinition().getType() == DataContract.Info.Type.DOCUMENT;
        })) {
            InfoUpdate delta = (InfoUpdate) update.delta;
            registeredContentIds.add(delta.getValue());
        }

        InfoFileIPC fileIPC = new InfoFileIPC(ctx);

        for (String hash: fileIPC.getCachedUUIDs()) {
            if (!registeredContentIds.contains(hash)) {
                // some file lost its database entry
                fileIPC.unregisterAndDeleteFile(hash);
            }
        }
    }

    void deleteOldCsvFiles () {
        // Cutoff is seven days back: 7 * 86,400,000 = 604,800,000 ms before now.
        long cutOff = new Date().getTime() - 7 * (24 * 60 * 60 * 1000);
        File[] files = PDSApplication.scopedStorageCache.listFiles((f) -> {
            if (!f.isFile()) {
                return false;
            }

            if (f.lastModified() > cutOff) {
                return false;
            }

            // Matches only plain files older than the cutoff whose name has the form
            // "Artikelauskunft (…).csv".
            return f.getName().startsWith("Artikelauskunft (") && f.getName().endsWith(").csv");
        });

        // listFiles returns null when the directory cannot be listed; in that case nothing is
        // deleted.
        if (files != null) {
            for (File file: files) {
                file.delete();
            }
        }
    }

    /**
     * Final receiver of the JOB_DELETED ordered broadcast; it holds the job row id to delete.
     */
    private class DelayedDeleteReceiver extends BroadcastReceiver {

        private final long jobId;

        private DelayedDeleteReceiver (long jobId) {
            this.jobId = jobId;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Deletes through the outer class's ctx and the job URI; the passed context and intent
            // are not used.
            ctx.getContentResolver().delete(DataContract.URI.JOB.toUri(jobId), null, null);
        }

    }

}
