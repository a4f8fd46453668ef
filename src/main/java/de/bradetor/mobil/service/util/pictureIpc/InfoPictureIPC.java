/*
 * Stores images and text documents that the user picked, or that are made from a bundled template,
 * as files under the base path of an InfoFileIPC, and registers each under a fresh unique key.
 * Activity results come in through handleActivityResult, which keeps the callback and lets
 * PictureIPC route the Uri to onImageReceived or onDocumentReceived. Each of these saves to a file
 * named key plus extension, registers the key with its MIME type and a download timestamp, and
 * then reports the key. createDocument does the same for the template without any activity result.
 */
package de.bradetor.mobil.service.util.pictureIpc;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import de.bradetor.mobil.commons.utils.FileUtil;
import de.bradetor.mobil.service.util.ImgUtil;
import de.bradetor.mobil.service.util.fileIpc.InfoFileIPC;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class InfoPictureIPC extends PictureIPC {
    /**
     * Holds the callback from the latest handleActivityResult call; the receive methods report the
     * new key to it.
     */
    private OnImageReceivedCallback callback;
    private InfoFileIPC fipc;

    public InfoPictureIPC(FragmentActivity activity) {
        super(activity);
        this.fipc = new InfoFileIPC(activity);
    }

    public static interface OnImageReceivedCallback {
        public void onImageReceived(String newId);
    }

    /**
     * The callback is stored before delegating because the superclass calls onImageReceived or
     * onDocumentReceived synchronously within this call, and those methods read it.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent, OnImageReceivedCallback callback) {
        this.callback = callback;
        return super.handleActivityResult(requestCode, resultCode, imageReturnedIntent);
    }

    /**
     * Copies the raw bytes unchanged, because documents are not scaled or rotated. The extension
     * comes from the MIME type, and a type the map does not know gives the suffix unknown. The
     * file is registered and reported only after the copy succeeds; if the Uri cannot be opened, a
     * toast is shown and nothing is registered.
     */
    @Override
    protected void onDocumentReceived(int requestCode, Uri selectedImageUri, String mimeType) {
        String uniqueId = this.fipc.getUniqueKey();

        if (mimeType == null) {
            mimeType = "unknown";
        }

        String extension = selectedImageUri.getLastPathSegment();

        MimeTypeMap mime = MimeTypeMap.getSingleton();
        extension = mime.getExtensionFromMimeType(mimeType);
        if (extension == null) extension = "unknown";
        File savePath = new File(this.fipc.getBasePath(), uniqueId + "." + extension);

        try {
            FileUtil.copy(getContext().getContentResolver().openInputStream(selectedImageUri), new FileOutputStream(savePath), true, true);
            this.fipc.registerFile(uniqueId, mimeType);
            this.fipc.setDownloadTimestamp(uniqueId, 0);

            this.callback.onImageReceived(uniqueId);
        } catch (FileNotFoundException e) {
            Toast.makeText(getContext(), "Fehler beim Laden der Datei", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike documents, images are stored as a scaled copy and then turned upright in place from
     * their EXIF orientation before they are registered; the date returned by that step is not
     * used here. A null MIME type, which occurs when the decoder cannot name the format, is
     * registered as unknown.
     */
    @Override
    protected void onImageReceived(int requestCode, Uri selectedImageUri, String mimeType) {
        String uniqueId = this.fipc.getUniqueKey();

        String extension = selectedImageUri.getLastPathSegment();

        if (mimeType == null) {
            mimeType = "unknown";
        }

        MimeTypeMap mime = MimeTypeMap.getSingleton();
        extension = mime.getExtensionFromMimeType(mimeType);
        if (extension == null) extension = "unknown";
        File savePath = new File(this.fipc.getBasePath(), uniqueId + "." + extension);

        ImgUtil.copyScaled(getContext(), selectedImageUri, savePath);
        rotateCorrectlyAndParseDate(savePath);

        this.fipc.registerFile(uniqueId, mimeType);
        this.fipc.setDownloadTimestamp(uniqueId, 0);

        this.callback.onImageReceived(uniqueId);
    }

    /**
     * Creates a new text document from the template.odt asset and returns its key. If the copy
     * fails, it shows a toast, registers nothing and returns an empty string. Here the download
     * timestamp is the saved file's modification time, not 0 as for received files.
     */
    public String createDocument() {
        String uniqueId = this.fipc.getUniqueKey();

        MimeTypeMap mime = MimeTypeMap.getSingleton();

        String extension = mime.getExtensionFromMimeType("application/vnd.oasis.opendocument.text");
        if (extension == null) extension = "unknown";
        File savePath = new File(this.fipc.getBasePath(), uniqueId + "." + extension);

        try {
            FileUtil.copy(getContext().getAssets().open("template.odt"), new FileOutputStream(savePath), true, true);
            this.fipc.registerFile(uniqueId, "application/vnd.oasis.opendocument.text");
            this.fipc.setDownloadTimestamp(uniqueId, savePath.lastModified());
            return uniqueId;
        } catch (FileNotFoundException e) {
            Toast.makeText(getContext(), "Fehler beim Anlegen der Datei", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(getContext(), "Fehler beim Anlegen der Datei", Toast.LENGTH_SHORT).show();
        }
        return "";
    }

}
