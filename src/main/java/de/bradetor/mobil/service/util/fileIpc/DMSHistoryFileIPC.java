/*
 * Keeps history documents in a "Historie" folder under scoped storage, with their own preferences
 * file for mime types, extensions and links, keyed by history entry id.
 */
package de.bradetor.mobil.service.util.fileIpc;

import android.content.Context;

import de.bradetor.mobil.service.PDSBaseApplication;

import java.io.File;

public class DMSHistoryFileIPC extends IdBasedDMSFileIPC {

    final static String MIMETYPE_AND_FILE_DB = "pds_history_dms_mime_types";

    private static File getBASEPATH() {
        return new File(PDSBaseApplication.scopedStorage, "Historie");
    }

    public DMSHistoryFileIPC(Context context, final long historyEntryID) {
        super(context, getBASEPATH(), historyEntryID, MIMETYPE_AND_FILE_DB);
    }
}
