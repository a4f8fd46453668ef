/*
 * Stages document rows for a job, either as plain metadata or as an image file. For an image, the
 * thumbnail bytes are stored with content type image/jpeg and the file's path is kept alongside.
 * Dates are stored as epoch milliseconds.
 */
package de.bradetor.mobil.service.data.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.util.ImgUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;

public class DocumentEditor extends Editor {

    private DocumentEditor(final Context ctx, final Uri uri, final Type type) {
        super(ctx, uri, type);
    }

    /**
     * Inserts go to the job's DOCUMENTS URI; after the first commit() the same editor updates the
     * newly created row.
     */
    public static DocumentEditor create(final Context ctx, final long jobId) {
        return new DocumentEditor(ctx, DataContract.URI.DOCUMENTS.toUri(jobId), Type.INSERT);
    }

    public static DocumentEditor update(final Context ctx, final long _id) {
        return new DocumentEditor(ctx, DataContract.URI.DOCUMENT.toUri(_id), Type.UDPATE);
    }

    public DocumentEditor setName(final String name) {
        values.put("name", name);
        return this;
    }

    public DocumentEditor setNote(final String note) {
        values.put("note", note);
        return this;
    }

    public DocumentEditor setDate(final Date d) {
        values.put("date", d.getTime());
        return this;
    }

    /**
     * Loads the file through ImgUtil.getBitmap, passing 500 as the second argument. It then
     * center-crops a 200 by 200 thumbnail and writes it into an in-memory stream whose bytes
     * become "content". If no thumbnail is produced, "content" is an empty byte array. A
     * FileNotFoundException skips every put, so the editor comes back with none of these columns
     * staged.
     */
    public DocumentEditor setBitmapAsContent(final File file) {

        ByteArrayOutputStream stream = null;

        try {
            Bitmap scaledImg = ImgUtil.getBitmap(file, 500);

            stream = new ByteArrayOutputStream();

            //thumbnail
            final Bitmap thumbnail =
                    ThumbnailUtils.extractThumbnail(scaledImg, 200, 200);
            if(thumbnail != null) {
                ImgUtil.saveImage(thumbnail, stream);
            }
            values.put("location", file.getAbsolutePath());
            values.put("content", stream.toByteArray());
            values.put("contentType", "image/jpeg");
            values.put("type", DataContract.Document.Type.IMAGE.toId());

        } catch (FileNotFoundException ignore) {

        } finally {
            if(stream != null) {
                try {
                    stream.close();
                } catch (IOException ignore) {
                }
            }
        }

        return this;
    }
}
