/*
 * Posts Android notifications for new, canceled and failed jobs, each on its own channel id. The
 * public show methods build a title, a German text and a target Intent, then all pass through
 * showNotification. That method uses the job id as the notification id, so a newer notice for a
 * job replaces the older one, and it reads the sound and vibration settings.
 * showFailedJobIfNecessary loads the job through a cursor and posts only when the retry count is
 * exactly five.
 */
package de.bradetor.mobil.service.sync.commands;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.sync.SyncError;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.pending.PendingJobsActivity;
import de.bradetor.mobil.service.util.C;
import de.bradetor.mobil.service.util.TimeUtil;

public class Notifcations {

    public static final int NOTIFY_TOO_BIG_ID = -1;
    public static final String NOTIFY_TOO_BIG_ACTION = "NOTIFY_TOO_BIG";

    /**
     * Channel ids passed to NotificationCompat.Builder; on Android 8 and later, a notification
     * shows only if a channel with that id has been created.
     */
    public static final String NEW_JOB_ID = "NEW_JOB_CHANNEL";
    public static final String CANCELED_JOB_ID = "CANCELED_JOB_CHANNEL";
    public static final String FAILED_JOB_ID = "FAILED_JOB_CHANNEL";
    public static final String TOO_BIG_FOR_MOBILE_ID = "TOO_BIG_FOR_MOBILE_CHANNEL";

    public static void showCanceled(Context context, JobWrapper job) {
        showNotification(context, CANCELED_JOB_ID, R.drawable.commons_ic_notification_logo,
            openDetailIntent(context, job.getId()), job.getId(), "Auftrag storniert", job.getNumber() + ": " + job.getAddressName());


    }

    public static void showNew(Context context, JobWrapper job) {
        showNotification(context, NEW_JOB_ID, R.drawable.commons_ic_notification_logo,
            openDetailIntent(context, job.getId()), job.getId(), "Neuen Auftrag empfangen", job.getNumber() + ": " + job.getAddressName() +
                " am " + TimeUtil.DATE_FMT.format(job.getBeginDate()) + " um " + TimeUtil.TIME_FMT.format(job.getBeginDate()));

    }

    /**
     * Posts only when the retry count is exactly 5, so counts of 4 or 6 post nothing; the message
     * uses the first logged sync error.
     */
    public static void showFailedJobIfNecessary(Context ctx, long jobId) {
        JobWrapper job;
        // The wrapper is built before moveToFirst, and the retry count is read only once a row
        // exists. The finally block closes the cursor even when building or reading throws.
        Cursor c = JobWrapper.prepareQuery(ctx, jobId).toCursor();
        try {
            job = new JobWrapper(c);
            if(c.moveToFirst() && job.getRetryCount() == 5) {
                showFailedJobNotification(ctx, jobId, job, job.getLoggedSyncErrors().get(0));
            }
        } finally {
            c.close();
        }
    }

    /**
     * Tapping opens PendingJobsActivity with a warning action; the notification id is the job id,
     * so it replaces any earlier notice for that job.
     */
    public static void showFailedJobNotification(Context ctx, long jobId, JobWrapper job, SyncError syncError) {
        Intent intent = new Intent(ctx, PendingJobsActivity.class);
        intent.setAction("SettingsActivity.WARN_SYNC_FAILED");
        showNotification(ctx, FAILED_JOB_ID, android.R.drawable.ic_dialog_alert, intent, jobId,
            String.format("Auftrag %s nicht synchronisiert", job.getNumber()),
            String.format("Fehler: %s: %s", syncError.getCode(), syncError.getMessage()));
    }

    private static void showNotification(Context context, String channelId, int icon, Intent intent, long jobId, String title, String content) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager != null) {
            // The long job id is narrowed to int, keeping its low 32 bits. It serves both to
            // cancel the current notice and as the new notice's id.
            int id = (int) jobId;
            notificationManager.cancel(id);

            // Request code 0 is used for every PendingIntent, and extras play no part in
            // PendingIntent matching, so only the Intent action keeps one job's intent apart from
            // another's. API 31 and later get FLAG_IMMUTABLE; older versions get
            // FLAG_UPDATE_CURRENT.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(icon)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setContentIntent(pendingIntent);

            // Sound and vibration both default to on when their key is missing from the
            // "pds_settings" preferences.
            SharedPreferences preferences = context.getSharedPreferences("pds_settings", Context.MODE_PRIVATE);

            if(preferences.getBoolean("App.NotifyBySound", true)) {
                notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }
            if(preferences.getBoolean("App.NotifyByVibration", true)) {
                notificationBuilder.setVibrate(C.VIB_PATTERN);
            }
            // Auto-cancel removes the notification once the user taps it.
            notificationBuilder.setAutoCancel(true);
            notificationManager.notify(id, notificationBuilder.build());
        }
    }

    /**
     * Callers must pass the same int id that showNotification made by narrowing the job id.
     */
    public static void cancelNotification(Context context, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
    }

    /**
     * The "open:" plus jobId action makes each job's intent distinct; the job id also travels as a
     * long extra.
     */
    private static Intent openDetailIntent(Context ctx, long jobId) {
        Intent intent = new Intent(ctx, DetailActivity.class);
        intent.putExtra("jobId", jobId);
        intent.setAction("open:" + jobId);
        return intent;
    }

}
