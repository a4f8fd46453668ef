/*
 * Exports the app's databases in the background. It adds the shared-preferences directory as an
 * extra file and asks DatabaseExportUtil for a share chooser intent. Back on the main thread it
 * starts that intent, or shows a failure toast.
 */
package de.bradetor.mobil.service.ui.settings;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import de.bradetor.mobil.commons.utils.DatabaseExportUtil;
import de.bradetor.mobil.service.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("StaticFieldLeak")
class DBExportTask extends AsyncTask<Void, Void, Intent> {
    /**
     * Holds the Application rather than an activity, which is why the static-field-leak lint
     * warning is suppressed.
     */
    final Application context;

    DBExportTask(Application context) {
        this.context = context;
    }

    @Override
    protected Intent doInBackground(Void... params) {
        List<File> additionalFiles = new ArrayList<>();
        // The parent of the files directory is the app's private data root, where shared_prefs
        // sits beside files.
        File rootDir = context.getFilesDir().getParentFile();
        if (rootDir != null && rootDir.exists()) {
            File sharedPreferencesDir = new File(rootDir, "shared_prefs");
            if (sharedPreferencesDir.exists()) {
                additionalFiles.add(sharedPreferencesDir);
            }
        }
        return DatabaseExportUtil.getDatabaseExportIntentChooser(context, additionalFiles);
    }

    @Override
    protected void onPostExecute(Intent intent) {
        super.onPostExecute(intent);
        // A null intent from the export util is treated as failure.
        if (intent != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, R.string.db_export_failure, Toast.LENGTH_SHORT).show();
        }
    }
}
