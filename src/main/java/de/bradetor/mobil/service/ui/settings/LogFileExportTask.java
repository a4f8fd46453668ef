package de.bradetor.mobil.service.ui.settings;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.sync.FileLogger;

/**
 * Zips the log files in the background and offers them to be sent. Like DBExportTask, only the
 * Application is held.
 */
@SuppressLint("StaticFieldLeak")
class LogFileExportTask extends AsyncTask<Void, Void, Intent> {
    final Application context;

    LogFileExportTask(Application context) {
        this.context = context;
    }

    @Override
    protected Intent doInBackground(Void... params) {
        return FileLogger.getZippedLogFileIntent(context);
    }

    @Override
    protected void onPostExecute(Intent intent) {
        super.onPostExecute(intent);
        // A null intent means nothing has been logged yet.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, R.string.log_export_empty, Toast.LENGTH_SHORT).show();
        }
    }
}
