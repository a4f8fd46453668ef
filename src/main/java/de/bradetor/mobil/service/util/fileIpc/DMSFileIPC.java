/*
 * Imports documents the user picks on the device into the shared document folder and records each
 * one against a job. pickFile opens the system document picker, and the fragment must pass its
 * result to handleActivityResult, which hands every returned URI to handleFile. handleFile first
 * tries to read the URI as a direct file path, then a path resolved by FileResolver, and otherwise
 * streams the content through the ContentResolver. Each file is copied under a fresh random UUID.
 * registerFile then stores its mime type and extension, links the UUID to this instance's id, and
 * commits a client-side DMS record for the job.
 */
package de.bradetor.mobil.service.util.fileIpc;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import de.bradetor.mobil.commons.utils.FileResolver;
import de.bradetor.mobil.commons.utils.FileUtil;
import de.bradetor.mobil.service.PDSBaseApplication;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.editor.DMSEditor;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class DMSFileIPC extends IdBasedDMSFileIPC {

    /**
     * The fragment must pass this same code back to handleActivityResult, or the result is ignored
     * there.
     */
    public static final int PICKFILE_REQUEST_CODE = 2367;
    /**
     * SharedPreferences file that holds mime types, extensions and link sets for job documents;
     * DMSMigrationTool opens the same file.
     */
    static final String PDS_FILE_MIME_TYPES = "pds_file_mime_types";

    /**
     * Returns a new File for one flat folder shared by all jobs; files in it are told apart by
     * UUID, not by job subfolders.
     */
    static File getBASEPATH() {
        return new File(PDSBaseApplication.scopedStorage, "Dokumente");
    }

    /**
     * Creates a DMSFileIPC that uses the job number of the given job as id.
     * @param ctx the current context
     * @param jobId the job id
     * @return a dmsFileIpc for an old jobNumber
     */
    @Deprecated
    public static DMSFileIPC Legacy(final Context ctx, final long jobId) {
        // Reads only the job number column; the cursor is closed before the instance is built, so
        // no query stays open.
        final Cursor recCursor = JobWrapper
                .prepareQuery(ctx, jobId)
                .select("jobNumber")
                .toCursor();
        // Used as the identifier when no job row matches the id.
        String jobNumber = "unbekannt";
        if (recCursor.moveToFirst()) {
            jobNumber = recCursor.getString(0);
        }
        recCursor.close();
        return new DMSFileIPC(ctx, jobNumber);
    }

    private DMSFileIPC(Context ctx, final String identifier) {
        super(ctx, getBASEPATH(), identifier, PDS_FILE_MIME_TYPES);
    }

    public DMSFileIPC(Context ctx, final long jobId) {
        super(ctx, getBASEPATH(), jobId, PDS_FILE_MIME_TYPES);
    }

    /**
     * Allows several documents of any type in one pick; the choice comes back to the fragment's
     * onActivityResult under PICKFILE_REQUEST_CODE.
     */
    public static void pickFile(final Fragment fragment) {
        final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        final PackageManager packageManager = fragment.getActivity().getPackageManager();

        int flags = PackageManager.GET_ACTIVITIES;
        // Checks that some app can handle the intent before starting it, since
        // startActivityForResult with no handler throws ActivityNotFoundException; otherwise only
        // a toast is shown.
        if (!packageManager.queryIntentActivities(intent, flags).isEmpty()) {
            fragment.startActivityForResult(intent, PICKFILE_REQUEST_CODE);
        } else {
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.no_file_manager_found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies src into dst in 1 KB chunks, creating dst if needed; any IOException, including a
     * missing src, returns false instead of throwing.
     */
    public static boolean copy(File src, File dst) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            dst.createNewFile();
            out = new FileOutputStream(dst);

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // Closing here lets a failed flush on close count as a copy failure; the quiet closes
            // in finally then only matter when an exception skipped these calls.
            out.close();
            in.close();
        } catch (IOException io) {
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        return true;
    }

    /**
     * Ignores null and any IOException from close, so it can run in finally blocks.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Returns false for other request codes, cancelled picks and a null intent; a single pick
     * arrives in getData, a multiple pick in getClipData.
     */
    public boolean handleActivityResult(Context ctx, long jobId, int requestCode, int resultCode, Intent data) {
        if (requestCode == PICKFILE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            Uri dataUri = data.getData();
            if (dataUri != null) {
                boolean handledFile = handleFile(ctx, dataUri, jobId);
                if (!handledFile){
                    new AlertDialog.Builder(ctx)
                            .setTitle(R.string.documents_unhandled_title)
                            .setMessage(R.string.documents_unhandled_message)
                            .setNeutralButton(R.string.ok,null)
                            .create()
                            .show();
                }
               // The dialog is shown before the result is returned, so a caller gets false only
               // after the user has been told.
               return handledFile;
            } else {
                ClipData clipdata = data.getClipData();
                if (clipdata != null) {
                    boolean handledAll = true;
                    // Every item is tried even after one fails, and a single dialog covers all
                    // failures.
                    for (int i = 0; i < clipdata.getItemCount(); i++) {
                        boolean handledFile = handleFile(ctx, clipdata.getItemAt(i).getUri(), jobId);
                        if (!handledFile) {
                            handledAll = false;
                        }
                    }
                    if (!handledAll) {
                        new AlertDialog.Builder(ctx)
                                .setTitle(R.string.documents_unhandled_title)
                                .setMessage(R.string.multiple_documents_unhandled_message)
                                .setNeutralButton(R.string.ok, null)
                                .create()
                                .show();
                    }
                    return handledAll;
                }
            }

        }
        // Also reached when the intent carries neither a URI nor clip data.
        return false;
    }

    /**
     * Each picked URI gets its own new UUID, which becomes both its storage key and its file name
     * stem.
     */
    private boolean handleFile(Context ctx, Uri dataUri, long jobId) {
        if (dataUri.getPath() == null) {
            return false;
        }
        String uuid = UUID.randomUUID().toString();
        File orgFile = new File(dataUri.getPath());
        // A URI whose path names an existing file is copied directly from that path.
        if (orgFile.exists()) {
            return handleFile(ctx, jobId, uuid, orgFile);
        } else {
            try {
                String path = FileResolver.getPath(ctx, dataUri);
                // A resolved path is used only up to Android 10; on newer versions, or when
                // resolution gives null, the content is streamed instead.
                boolean noResolveIssue = path != null && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q;
                if (noResolveIssue) {
                    File file = new File(path);
                    if (file.exists()) {
                        return handleFile(ctx, jobId, uuid, file);
                    }
                    // A resolved path whose file is missing fails here without falling back to
                    // streaming.
                    return false;
                } else {
                    // fall back to copying the content through the content resolver
                    return handleFileIfResolverFails(ctx, jobId, dataUri, uuid);
                }

            } catch (Exception e) {
                // Any exception from resolving, opening or copying makes this URI count as not
                // handled.
                return false;
            }
        }
    }

    /**
     * Throws FileNotFoundException when the URI cannot be opened or the target cannot be created;
     * the caller turns that into false.
     */
    private boolean handleFileIfResolverFails(Context ctx, long jobId, Uri dataUri, String uuid) throws FileNotFoundException {
        final ContentResolver resolver = ctx.getContentResolver();
        // Stays empty when the provider gives no display name; the extension then becomes
        // "unknown" and the mime type becomes empty if MimeTypeMap knows none.
        String filename = "";
        final Cursor cursor = resolver.query(dataUri, null, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = -1;

                if (cursor.moveToFirst()) {
                    nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                }

                if (nameIndex != -1) {
                    filename = cursor.getString(nameIndex);
                }
            }
        } finally {
            if (cursor != null) cursor.close();
        }


        String extension = getExtensionFromFilename(filename);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        mimeType = mimeType == null ? "" : mimeType;
        // Puts the current millis before the last extension, e.g. "report.pdf" becomes
        // "report_<millis>.pdf"; this name only goes into the records.
        filename = getFilenameWithTimeStamp(filename);

        // The stored file is named after the UUID, not the display name.
        File targetFile = getFile(uuid, extension);

        InputStream in = resolver.openInputStream(dataUri);
        OutputStream out;
        try {
            // If the target cannot be opened, the input stream is closed before rethrowing so it
            // does not stay open.
            out = new FileOutputStream(targetFile);
        } catch (FileNotFoundException e) {
            closeQuietly(in);
            throw e;
        }
        FileUtil.copy(in, out, true, true);

        // The file is registered only if the target exists after copying.
        if (targetFile.exists()) {
            return registerFile(ctx, jobId, uuid, filename, mimeType, targetFile);
        }
        return  false;
    }

    /**
     * Copies an existing local file under the given UUID; the record name gets a timestamp, while
     * the disk name comes from the UUID and extension.
     */
    protected boolean handleFile(Context ctx, long jobId, String UUID, File orgFile) {
        String filename = orgFile.getName();
        String extension = getExtensionFromFilename(filename);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        mimeType = mimeType == null ? "" : mimeType;
        filename = getFilenameWithTimeStamp(filename);

        File target = getFile(UUID, extension);
        if (copy(orgFile, target)) {
            return registerFile(ctx, jobId, UUID, filename, mimeType, target);
        }
        return false;
    }

    /**
     * Stores mime type and extension, adds this instance's id to the UUID's link set, and commits
     * a DMS record for the passed jobId with the UUID as content id. The record's download
     * timestamp is the copy's last-modified time. Returns true in every case.
     */
    private boolean registerFile(Context ctx, long jobId, String UUID, String filename, String mimeType, File target) {
        registerFile(UUID, mimeType, filename);
        linkIdToFile(UUID);

        DMSEditor
                .create(ctx, jobId)
                .setFilename(filename)
                .setContentType(mimeType)
                .setDescp("")
                .setType("$$CLIENTSIDE$$")
                .setContentId(UUID)
                .setDownloadTimestamp(target.lastModified())
                .commit();

        return true;
    }

    /**
     * Splits at the last dot, so "a.tar.gz" gives "a.tar_<millis>.gz" and a name without a dot
     * gets the suffix appended.
     */
    private String getFilenameWithTimeStamp(String filename) {
        final int extPos = filename.lastIndexOf('.');
        String timestamp = "_" + System.currentTimeMillis();
        return extPos < 0 ?
                filename + timestamp :
                filename.substring(0, extPos) + timestamp + filename.substring(extPos);
    }
}
