package de.bradetor.mobil.service.sync;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import de.bradetor.mobil.service.PDSBaseApplication;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.util.Settings;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import timber.log.Timber;

/**
 * this class uses the java.util.logging.FileHandler in order to log sync events in a viewable file.
 */

public class FileLogger extends Timber.DebugTree {

    /**
     * Log files rotate as sync.0.log … sync.4.log, each up to 500 * 1024 = 512000 bytes, so the
     * logs take at most about 2.5 MB.
     */
    public static final int MAX_LOG_FILE_COUNT = 5;
    public static final int MAX_LOG_FILE_SIZE = 500 * 1024;

    /**
     * Milliseconds without a log call before the file handler is closed. Each new log call
     * restarts this delay.
     */
    public static final int LOG_FILE_RELEASE_DELAY = 2500;
    /**
     * SimpleDateFormat is not thread-safe. It is only used by the file formatter, which runs
     * inside logger.log while the FileLogger.class lock is held.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");

    private static Logger logger;
    private static HandlerThread loggerThread;
    private static Handler handler;
    private static File logExportDir;
    private static File logDir;

    /**
     * Posted delayed on the logging thread. It closes the log files while logging is idle, and the
     * next message reopens them.
     */
    private static Runnable releaseLogging = () -> {
        synchronized (FileLogger.class) {
            destroyLogger();
        }
    };

    private static Settings settings = new Settings();

    public FileLogger() {
        File scopedStorage = PDSBaseApplication.scopedStorage;
        // Only the log directory is created here. The export directory is created when an export
        // is made.
        logDir = new File(scopedStorage, "logs");
        logDir.mkdirs();
        logExportDir = new File(scopedStorage, "logs-export");
        onLoggingSettingChanged();
    }

    /**
     * this method is called when the logging settings are being changed.
     */
    public static void onLoggingSettingChanged() {
        boolean isSyncEnabled = settings.isLogSync();
        boolean isDeletionEnabled = settings.isLogDeletions();
        boolean isStateEnabled = isLoggingStates();

        enableLogger(isSyncEnabled || isDeletionEnabled || isStateEnabled);
    }

    /**
     * true starts the "logging" HandlerThread that writes the files, unless it already runs. false
     * stops that thread and closes the log files. A null handler tells log() to skip file output.
     */
    private static void enableLogger(boolean enable) {
        synchronized (FileLogger.class) {
            if (enable) {
                if (loggerThread == null) {
                    loggerThread = new HandlerThread("logging");
                    loggerThread.start();
                    handler = new Handler(loggerThread.getLooper());
                }
            }
            else if (loggerThread != null) {
                loggerThread.quit();
                destroyLogger();
                loggerThread = null;
                handler = null;
            }
        }
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        super.log(priority, tag, message, t);

        synchronized (FileLogger.class) {
            // With file logging disabled, the message still reaches logcat through super.log but
            // is not written to a file.
            if (handler == null) {
                return;
            }

            // defer destroy of logger
            handler.removeCallbacks(releaseLogging);

            // Writing happens on the logging thread. Its looper keeps the messages in the order
            // they were posted.
            handler.post(() -> logWithLogger(priority, tag, message, t));
            handler.postDelayed(releaseLogging, LOG_FILE_RELEASE_DELAY);
        }
    }

    /**
     * logs an information about the current sync,
     * but only if the associated setting for sync-logging is enabled.
     * @param message the message to log.
     * @param args the args to format the message with.
     */
    public static void logSync(String message, Object... args) {
        if (settings.isLogSync()) {
            // The tag applies only to the next Timber call on this thread, so it must come
            // directly before Timber.i.
            Timber.tag("SYNC");
            Timber.i(message, args);
        }
    }

    /**
     * logs an information about a deletion,
     * but only if the associated setting for deletion-logging is enabled.
     * @param message the message to log.
     * @param args the args to format the message with.
     */
    public static void logDeletion(String message, Object... args) {
        if (settings.isLogDeletions()) {
            Timber.tag("DELETION");
            Timber.i(message, args);
        }
    }

    /**
     * this method can be used in order to log reportState changes of an arbitrary job for debugging purposes.
     * @param jobString a string that describes the job in order to be identified by.
     * @param state the new state of the report.
     */
    public static void logState(String jobString, DataContract.Report.Type state) {
        if (isLoggingStates()) {
            Timber.tag("STATE");
            Timber.i("Report State for job: %s changed to %s", jobString, state);
        }
    }

    /**
     * this can be used in order to check if the state-logging setting is enabled or disabled.
     * @return true, when the state-logging setting is enabled, false otherwise.
     */
    public static boolean isLoggingStates() {
        return settings.isLogStates();
    }

    private void logWithLogger(int priority, String tag, String message, Throwable t) {
        synchronized (FileLogger.class) {
            Level level = asLevel(priority);

            // Tags are padded to 24 characters so messages line up, e.g. "SYNC" plus 20 spaces.
            // Longer tags are kept as they are.
            StringBuilder sb = new StringBuilder(tag);
            while (sb.length() < 24) {
                sb.append(" ");
            }

            // The logger is recreated lazily after releaseLogging has closed it.
            if (logger == null)
                createLogger();

            logger.log(level, sb.toString() + message, t);
        }
    }

    private static void createLogger() {
        // getLogger returns the same named instance each time. The handler count check keeps it
        // from getting a second FileHandler.
        logger = Logger.getLogger(FileLogger.class.getName());
        logger.setUseParentHandlers(false);

        if (logger.getHandlers().length == 0) {
            // %g is replaced by the rotation number 0 to 4. Append mode continues the existing
            // file each time the logger is recreated.
            File file = new File(logDir, "sync.%g.log");
            try {
                // If this throws, the logger stays without handlers and records are dropped. It is
                // not retried until destroyLogger resets it.
                FileHandler fileHandler = new FileHandler(file.getAbsolutePath(), MAX_LOG_FILE_SIZE, MAX_LOG_FILE_COUNT, true);
                fileHandler.setFormatter(new Formatter() {
                    @Override
                    public String format(LogRecord record) {
                        Date date = new Date(record.getMillis());
                        String message = formatMessage(record);

                        String errors = "";
                        if (record.getThrown() != null) {
                            StringWriter sw = new StringWriter();
                            PrintWriter pw = new PrintWriter(sw);
                            pw.println();
                            record.getThrown().printStackTrace(pw);
                            pw.close();
                            errors = sw.toString();
                        }
                        StringBuilder sb = new StringBuilder(record.getLevel().getLocalizedName());
                        // Pads the level name to the length of "WARNING " (8 characters), e.g.
                        // "INFO" plus 4 spaces, so the message columns align.
                        while (sb.length() < "WARNING ".length()) {
                            sb.append(" ");
                        }
                        // errors starts with a line break, so a stack trace begins on its own
                        // line.
                        return String.format("%s %s %s %s\n", DATE_FORMAT.format(date), sb.toString(), message, errors);
                    }
                });
                logger.addHandler(fileHandler);
            } catch (IOException ignored) {
            }
        }
    }

    private static void destroyLogger() {
        if (logger != null) {
            for(java.util.logging.Handler handler : logger.getHandlers()) {
                // Closing releases the log file and its lock file. The next createLogger can then
                // open them again.
                handler.close();
                logger.removeHandler(handler);
            }
        }
        logger = null;
    }

    /**
     * Maps Android log priorities to java.util.logging levels. Unknown priorities are logged as
     * WARNING.
     */
    private Level asLevel(int priority) {
        switch (priority) {
            case Log.VERBOSE:
                return Level.FINER;
            case Log.DEBUG:
                return Level.FINE;
            case Log.INFO:
                return Level.INFO;
            case Log.WARN:
                return Level.WARNING;
            case Log.ERROR:
            case Log.ASSERT:
                return Level.SEVERE;
            default:
                return Level.WARNING;
        }
    }

    /**
     * this method provides the most common way to send the log-files via email.
     * @param application the app.
     * @return an intent that is ready to be launched via {@link android.app.Activity#startActivity(Intent)}.
     */
    @Nullable
    public static Intent getZippedLogFileIntent(Application application) {
        // Returns null when nothing has ever been logged.
        if (!logDir.exists()) {
            return null;
        }

        // Earlier exports are deleted, so only the newest zip is kept.
        cleanupExportDir();
        logExportDir.mkdirs();
        File zippedLogFile = new File(logExportDir, "logs-" + System.currentTimeMillis() + ".zip");
        // Logging is stopped so the log files are closed and not written while they are zipped. It
        // is restarted from the settings once zipping finished.
        enableLogger(false);
        boolean zipped = zipLogFolder(zippedLogFile);
        onLoggingSettingChanged();
        if (zipped) {
            // An empty zip is not offered for sending.
            if (zippedLogFile.exists() && zippedLogFile.length() != 0) {
                // The authority must match the FileProvider declared as package name +
                // ".provider".
                Uri uri = FileProvider.getUriForFile(application, application.getPackageName() + ".provider", zippedLogFile);

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("vnd.android.cursor.dir/email");
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, application.getString(R.string.export_file_subject));

                Intent chooser = Intent.createChooser(sendIntent, application.getString(R.string.export_file_mail));
                // NEW_TASK is needed because the caller may start it from a non-Activity context.
                chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return chooser;
            }
        }
        return null;
    }

    private static boolean zipLogFolder(File zippedLogFile) {
        boolean success = false;
        ZipOutputStream out = null;
        try {
            //1 - created zipped log file
            out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zippedLogFile)));
            //2 -  compress all files in the folder 'logs'
            if (logDir.isDirectory()) {
                // The prefix length is the parent path plus the separator, so entries are named
                // like "logs/sync.0.log".
                success = zipFolder(out, logDir, logDir.getParent().length() + 1);
            }
        } catch (IOException e) {
            success = false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    private static boolean zipFolder(ZipOutputStream out, File dir, int prefixLength) {
        BufferedInputStream in = null;
        // Recurses into subdirectories with the same prefix length. On the first failing file it
        // closes the zip stream and returns false.
        for (File file : dir.listFiles()) {
            try {
                if (!file.isDirectory()) {
                    final int BUFFER = 2048;
                    byte data[] = new byte[BUFFER];

                    String fullPath = file.getPath();
                    String relativePath = fullPath.substring(prefixLength);
                    FileInputStream fis = new FileInputStream(fullPath);
                    in = new BufferedInputStream(fis, BUFFER);

                    ZipEntry entry = new ZipEntry(relativePath);
                    entry.setTime(file.lastModified()); // to keep modification time after unzipping
                    out.putNextEntry(entry);

                    int count;
                    while ((count = in.read(data, 0, BUFFER)) != -1) {
                        out.write(data, 0, count);
                    }
                    in.close();
                } else {
                    zipFolder(out, file, prefixLength);
                }
            } catch (Exception e) {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException ignored) {
                }

                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException ignored) {
                }

                return false;
            }
        }

        return true;
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    private static void cleanupExportDir() {
        if (logExportDir.exists()) {
            deleteRecursive(logExportDir);
        }
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    private static void deleteRecursive(File fileOrDirectory) {
        // Children are deleted first, because File.delete only removes empty directories.
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

}
