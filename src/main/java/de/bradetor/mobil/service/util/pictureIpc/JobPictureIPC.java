/*
 * Turns an image that the user picked, shot or shared into a document record of one job through
 * DocumentEditor, and reports the new record id to a listener. Both entry points store the
 * listener and then pass the intent to PictureIPC, which checks that the content is an image and
 * calls onImageReceived. Picked documents are ignored.
 */
package de.bradetor.mobil.service.util.pictureIpc;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import de.bradetor.mobil.service.data.editor.DocumentEditor;
import de.bradetor.mobil.service.util.GoogleAnalyticsUtil;
import de.bradetor.mobil.service.util.ImgUtil;

import java.io.File;
import java.util.Date;

public class JobPictureIPC extends PictureIPC {

    /**
     * Id of the job that the pictures belong to; -1 means no job, and then no record is created.
     */
    private long jobId;
    private IOnPictureCreatedListener callback;

    public JobPictureIPC(AppCompatActivity activity, long detailsId) {
        super(activity);
        this.jobId = detailsId;
    }

    public JobPictureIPC(Fragment activity, long detailsId) {
        super(activity);
        this.jobId = detailsId;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent, IOnPictureCreatedListener callback) {
        this.callback = callback;
        return super.handleActivityResult(requestCode, resultCode, imageReturnedIntent);
    }

    /**
     * The listener is stored first because the superclass processes each shared Uri synchronously
     * and calls onImageReceived once per image, so a multi-image share fires the listener once for
     * each record created.
     */
    public void handleShareIntent(Intent imageReturnedIntent, IOnPictureCreatedListener callback) {
        this.callback = callback;
        super.handleShareIntent(imageReturnedIntent);
    }


    /**
     * Only a positive id counts as created, since 0 comes back when there is no job. The usage
     * event is sent only for gallery and camera results, so shared images create records without
     * an event.
     */
    @Override
    protected void onImageReceived(int requestCode, Uri selectedImageUri, String mimeType) {
        long newId = createDocument(selectedImageUri);
        if (newId > 0) {
            if (this.callback != null) this.callback.pictureCreated(newId);
            if (requestCode == SELECT_PHOTO)
                GoogleAnalyticsUtil.sendEvent(getContext(), "Auftragsfotos", "Auftragsfoto aus der Galerie hinzugefügt");
            if (requestCode == TAKE_PHOTO)
                GoogleAnalyticsUtil.sendEvent(getContext(), "Auftragsfotos", "Auftragsfoto per Kamera hinzugefügt");
        }
    }


    @Override
    protected void onDocumentReceived(int requestCode, Uri selectedImageUri, String mimeType) {
        // not supported
    }

    /**
     * Scales the picture into a new unique jpg file and rotates it upright. The EXIF capture time,
     * or the current time when none is found, becomes the record date, and the name and note start
     * empty. Returns the id from commit, or 0 when jobId is -1.
     */
    private long createDocument(Uri selectedImageUri) {
        if (this.jobId != -1) {
            DocumentEditor documentEditor = DocumentEditor.create(getContext(), this.jobId);

            File log = ImgUtil.getUniqueFile("jpg");
            ImgUtil.copyScaled(getContext(), selectedImageUri, log);
            Date date = rotateCorrectlyAndParseDate(log);

            documentEditor.setName("");
            documentEditor.setNote("");
            documentEditor.setDate(date);
            documentEditor.setBitmapAsContent(log);
            return documentEditor.commit();
        }
        return 0;
    }

    public interface IOnPictureCreatedListener {
        public void pictureCreated(long pictureId);
    }
}
