/*
 * Exposes a job's document rows through a cursor-backed wrapper: updateIndices maps column names
 * to positions, and the getters read the current row. Static helpers build queries for one job or
 * one document, delete a document, and total the on-disk size of a job's documents. Image content
 * is read in two ways: from the file the location column points to, after a legacy path rewrite,
 * or from the content blob as a thumbnail.
 */
package de.bradetor.mobil.service.data.wrapper;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import de.velvorio.external_jarjar_lib.ksoap.kobjects.base64.Base64;
import de.bradetor.mobil.service.ScopedStorageMigrationHelper;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.util.ImgUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;

public class DocumentWrapper extends Wrapper {

    private int NAME, CONTENT, CONTENT_TYPE, LOCATION, TYPE, NOTE, DATE;

    public DocumentWrapper(Cursor cursor) {
        super(cursor);
    }

    @Override
    protected void updateIndices() {
        NAME         = cursor.getColumnIndex("name");
        CONTENT      = cursor.getColumnIndex("content");
        CONTENT_TYPE = cursor.getColumnIndex("contentType");
        LOCATION     = cursor.getColumnIndex("location");
        TYPE         = cursor.getColumnIndex("type");
        NOTE         = cursor.getColumnIndex("note");
        DATE         = cursor.getColumnIndex("date");
    }

    public String getName() {
        return getString(NAME, "");
    }

    public String getNote() {
        return getString(NOTE, "");
    }

    public String getContentType() {
        return getString(CONTENT_TYPE, "");
    }

    public Date getDate() {
        // The current time is passed as the fallback value for the date column.
        return new Date(getLong(DATE, System.currentTimeMillis()));
    }

    public Bitmap getContentAsBitmap() {
        // Only rows typed as IMAGE are decoded; any other type, or a FileNotFoundException for the
        // file, gives null.
        if (getInt(TYPE, -1) != DataContract.Document.Type.IMAGE.toId())
            return null;

        try {
            // 500 is handed to ImgUtil.getBitmap as its size argument.
            return ImgUtil.getBitmap(getContentAsFile(), 500);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    public Bitmap getContentAsThumbnailBitmap() {
        // The blob comes from the content column of the current row; BitmapFactory.decodeByteArray
        // returns null for bytes it cannot decode, so undecodable content also yields null.
        final byte[] blob = cursor.getBlob(CONTENT);

        if (getInt(TYPE, -1) != DataContract.Document.Type.IMAGE.toId())
            return null;

        if (blob != null && blob.length > 0)
            return BitmapFactory.decodeByteArray(blob, 0, blob.length);
        else
            return null;

    }

    public DataContract.Document.Type getType() {
        // 0 is the fallback id handed to fromId.
        return DataContract.Document.Type.fromId(getInt(TYPE, 0));
    }

    public static QueryBuilder prepareQuery(Context ctx, long jobId) {
        return new QueryBuilder(ctx)
                .select("_id", "name", "date", "location", "content", "contentType", "type", "note")
                .from(DataContract.URI.DOCUMENTS.toUri(jobId));
    }

    public static QueryBuilder prepareSingleElementQuery(Context ctx, long _id) {
        return new QueryBuilder(ctx)
                .select("_id", "name", "date", "location", "content", "contentType", "type", "note")
                .from(DataContract.URI.DOCUMENT.toUri(_id));
    }

    public static void delete(Context ctx, long _id) {
        ctx.getContentResolver().delete(DataContract.URI.DOCUMENT.toUri(_id), null, null);
    }

    public String getContentAsBase64() {
        try {
            // The file is resolved twice: once to read its original size and once to decode it at
            // that size.
            Bitmap img = ImgUtil.getBitmap(getContentAsFile(), ImgUtil.getOriginalSize(getContentAsFile()));

            if (img == null)
                return "";

            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            ImgUtil.saveImage(img, baos);

            // The Base64 text encodes the image as re-saved by ImgUtil.saveImage; a null bitmap or
            // any IOException from reading or saving gives "".
            return Base64.encode(baos.toByteArray());
        } catch (IOException e) {
            return "";
        }
    }

    public File getContentAsFile() {
        return new File(ScopedStorageMigrationHelper.replaceLegacyPath(getString(LOCATION, "")));
    }

    public static long calculateFilesizes(Context ctx, long jobId) {
        final Cursor cursor = prepareQuery(ctx, jobId).toCursor();
        // doc wraps the same cursor, so each moveToNext below also moves the row that
        // doc.getContentAsFile reads.
        DocumentWrapper doc = new DocumentWrapper(cursor);

        double bytes = 0L;

        while (cursor.moveToNext()) {
            // File.length() returns 0 for a file that does not exist, so missing documents add
            // nothing; files of 1000 and 2500 bytes plus one missing file give 3500.
            bytes += doc.getContentAsFile().length();
        }

        // The cursor is created in this method, so it is closed here.
        cursor.close();

        return (long)bytes;
    }
}
