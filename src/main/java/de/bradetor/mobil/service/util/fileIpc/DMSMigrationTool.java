/*
 * Moves documents out of numeric per-job subfolders of the DMS base folder into the base folder
 * and rewrites their preference entries. Each file is renamed up one level, and the folder's job
 * number is added to the file's LINKS set. Keys prefixed with "<jobNr>__<name>" are then copied to
 * the same key without the job prefix. The folder is deleted and the edits are committed before
 * the next folder.
 */
package de.bradetor.mobil.service.util.fileIpc;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class DMSMigrationTool {

    private SharedPreferences dmsDB;
    private Set<String> keys;

    public DMSMigrationTool(Context context) {
        this.dmsDB = context.getSharedPreferences(DMSFileIPC.PDS_FILE_MIME_TYPES, Context.MODE_PRIVATE);
    }

    public void migrate() {
        if (DMSFileIPC.getBASEPATH().exists()) {
            for (File dmsJobDir : DMSFileIPC.getBASEPATH().listFiles()) {
                if (dmsJobDir.isDirectory() && isJobDir(dmsJobDir)) {
                    SharedPreferences.Editor editor = dmsDB.edit();
                    // Key snapshot taken before this folder's edits, since the editor's changes
                    // are not visible until commit.
                    keys = dmsDB.getAll().keySet();
                    moveFilesAndLinkForJob(editor, dmsJobDir);
                    // Deleting a directory only succeeds if it is empty, so a folder with a failed
                    // rename remains.
                    dmsJobDir.delete();
                    editor.commit();
                }
            }
        }
    }

    private void moveFilesAndLinkForJob(SharedPreferences.Editor editor, File dmsJobDir) {
        String jobNr = dmsJobDir.getName();
        for (File dmsFile : dmsJobDir.listFiles()) {
            String filename = dmsFile.getName();
            dmsFile.renameTo(new File(DMSFileIPC.getBASEPATH(), filename));
            // Drops the extension so the key matches the UUID used as the preference key.
            if (filename.contains(".")) {
                filename = filename.substring(0, filename.lastIndexOf('.'));
            }

            Set<String> links = new HashSet<String>(dmsDB.getStringSet(filename + "__" + IdBasedDMSFileIPC.LINKS, new HashSet<String>()));
            links.add(jobNr);
            editor.putStringSet(filename + "__" + IdBasedDMSFileIPC.LINKS, links);

            for (String key: keys) {
                if (key.startsWith(jobNr + "__" + filename)) {
                    editor.putString(key.replace(jobNr + "__" + filename, filename), dmsDB.getString(key, ""));
                }
            }
        }
    }

    /**
     * Only folders whose names parse as a long are treated as job folders, so a name like
     * "Infofelder" is skipped.
     */
    private boolean isJobDir(File dmsJobDir) {
        try {
            Long.parseLong(dmsJobDir.getName());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
