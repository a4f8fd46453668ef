package de.bradetor.mobil.commons.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Finds the file system path behind a uri, where the providers still give one.
 */
public final class FileResolver {

    private FileResolver() {
    }

    /**
     * A file uri gives its path; a content uri the DATA column of its row. Null when the provider
     * has no such column or no row.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (IllegalArgumentException | SecurityException e) {
            return null;
        }
        return null;
    }
}
