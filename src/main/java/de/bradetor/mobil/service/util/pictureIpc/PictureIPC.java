/*
 * Base for bringing pictures and text documents into the app from the gallery, the camera, a
 * document picker or a share intent, on behalf of either an activity or a fragment. The take
 * methods start a system activity with a request code, and the owner must pass the result back to
 * handleActivityResult. That method picks the returned Uri, or for the camera the cache file, and
 * routes it through onUriReceived. Shares skip the activity result and go straight to
 * onUriReceived with their own codes. Documents go to onDocumentReceived; anything else must
 * decode as an image before it reaches onImageReceived.
 */
package de.bradetor.mobil.service.util.pictureIpc;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import de.bradetor.mobil.service.PDSApplication;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.util.ImgUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class PictureIPC {
    public static final String ODT_MIMETYPE = "application/vnd.oasis.opendocument.text";
    /**
     * Codes 1001, 1002 and 1005 are request codes for handleActivityResult. Codes 1003 and 1004
     * are only passed to the receive methods for shared content, so subclasses can tell the
     * source.
     */
    public static final int SELECT_PHOTO = 1001;
    public static final int TAKE_PHOTO = 1002;
    protected static final int RECEIVED_MULTI_PHOTOS = 1003;
    protected static final int RECEIVED_SINGLE_PHOTO = 1004;
    protected static final int SELECT_DOCUMENT = 1005;
    /**
     * File the camera writes into; handleActivityResult reads it when the result has no data Uri
     * and deletes it afterwards.
     */
    protected File cacheFile;
    private final ActivityOrFragment activityOrFragment;
    /**
     * Pattern of the EXIF DateTime tag, with colons in the date part and a space before the time;
     * shared by all instances.
     */
    protected static final SimpleDateFormat exifFmt = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.GERMANY);

    /**
     * Returns false when there is no context, for example a fragment that is not attached, or when
     * no installed activity resolves the intent.
     */
    private boolean canHandleIntent(Intent intent) {
        if (getContext() == null) {
            return false;
        }
        PackageManager packageManager = getContext().getPackageManager();
        if (packageManager == null) return false;
        ComponentName componentName = intent.resolveActivity(packageManager);
        return componentName != null;
    }

    protected Context getContext() {
        return this.activityOrFragment.getContext();
    }

    protected void startActivityForResult(Intent intent, int requestCode) {
        this.activityOrFragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns true only for one of its own request codes with RESULT_OK, so the owner can pass
     * other results on. Camera results usually carry no data, so the Uri then falls back to
     * cacheFile. The cache file is deleted after the synchronous processing on every call,
     * including unrelated or cancelled results.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        boolean handled = false;

        if (requestCode == SELECT_PHOTO || requestCode == TAKE_PHOTO || requestCode == SELECT_DOCUMENT) {
            if (resultCode == Activity.RESULT_OK) {
                handled = true;

                Uri selectedImageUri;
                if (imageReturnedIntent != null && imageReturnedIntent.getData() != null) {
                    selectedImageUri = imageReturnedIntent.getData();
                } else {
                    selectedImageUri = Uri.fromFile(cacheFile);
                }

                onUriReceived(requestCode, selectedImageUri);
            }
        }

        if (cacheFile.exists()) {
            cacheFile.delete();
        }

        return handled;
    }

    /**
     * Handles the single image for ACTION_SEND and each listed image for ACTION_SEND_MULTIPLE;
     * other actions and a missing list do nothing. Each Uri is checked on its own, so a non-image
     * item only shows a toast for that item.
     */
    public void handleShareIntent(Intent imageReturnedIntent) {

        if (Intent.ACTION_SEND.equals(imageReturnedIntent.getAction())) {
            Uri imageUri = imageReturnedIntent.getParcelableExtra(Intent.EXTRA_STREAM);
            onUriReceived(RECEIVED_SINGLE_PHOTO, imageUri);
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(imageReturnedIntent.getAction())) {
            ArrayList<Uri> imageUris = imageReturnedIntent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (imageUris == null) return;

            for (Uri imageUri : imageUris) {
                onUriReceived(RECEIVED_MULTI_PHOTOS, imageUri);
            }
        }
    }

    /**
     * Documents skip the image check and are always reported with the ODT MIME type. For anything
     * else only the bounds are decoded, which reads the header without loading the pixels. A
     * stream that cannot be opened, or content with no positive size, shows a toast and stops
     * processing. The decoder's outMimeType is passed on and may be null.
     */
    private void onUriReceived(int requestCode, Uri selectedImageUri) {
        if (requestCode == SELECT_DOCUMENT) {
            onDocumentReceived(requestCode, selectedImageUri, ODT_MIMETYPE);
            return;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            // only read the bounds to check whether the content is an image
            options.inJustDecodeBounds = true;
            InputStream inputStream = getContext().getContentResolver().openInputStream(selectedImageUri);
            BitmapFactory.decodeStream(inputStream, null, options);
            if (inputStream != null) {
                inputStream.close();
            }

            if (options.outHeight <= 0 || options.outWidth <= 0) {
                throw new RuntimeException("Not an image");
            }


        } catch (Exception e) {
            Toast.makeText(getContext(), R.string.only_pictures_supported, Toast.LENGTH_LONG).show();
            return;
        }

        onImageReceived(requestCode, selectedImageUri, options.outMimeType);
    }

    protected abstract void onImageReceived(int requestCode, Uri selectedImageUri, String mimeType);

    protected abstract void onDocumentReceived(int requestCode, Uri selectedImageUri, String mimeType);

    /**
     * Returns a one-element list for ACTION_SEND, whose element is null if the extra is missing.
     * Returns an empty list for a multiple share with no stream extra, and null for any other
     * action.
     */
    public static List<Uri> createListFromShareIntent(Intent imageReturnedIntent) {

        if (Intent.ACTION_SEND.equals(imageReturnedIntent.getAction())) {
            Uri imageUri = imageReturnedIntent.getParcelableExtra(Intent.EXTRA_STREAM);
            List<Uri> list = new ArrayList<>(1);
            list.add(imageUri);

            return list;
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(imageReturnedIntent.getAction())) {
            ArrayList<Parcelable> intentList = imageReturnedIntent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (intentList == null) return new ArrayList<>(0);
            List<Uri> list = new ArrayList<>(intentList.size());
            for (Parcelable parcelable : intentList) {
                list.add((Uri) parcelable);
            }
            return list;
        }

        return null;
    }

    public PictureIPC(FragmentActivity activity) {
        this.activityOrFragment = new ActivityOrFragment(activity);
        this.cacheFile = new File(PDSApplication.scopedStorageCache, "pds_mobile_temp.jpg");
    }

    public PictureIPC(Fragment fragment) {
        this.activityOrFragment = new ActivityOrFragment(fragment);
        this.cacheFile = new File(PDSApplication.scopedStorageCache, "pds_mobile_temp.jpg");
    }

    public void takePictureFromGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, SELECT_PHOTO);
    }

    /**
     * Gives the camera a content Uri for cacheFile from the FileProvider whose authority is the
     * package name plus .provider, along with read and write grants so the camera can write the
     * photo there.
     */
    public void takePictureWithCamera() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Create a File Uri
        Context context = this.activityOrFragment.getContext();
        Uri cachedUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", cacheFile);

        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cachedUri);
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        startActivityForResult(takePictureIntent, TAKE_PHOTO);
    }

    /**
     * Reads the EXIF date and orientation of the saved file and rotates the file in place when the
     * orientation maps to more than 0 degrees. An unparsable tag is logged and an unreadable file
     * is skipped; in both cases the current time is returned, so the result is never null.
     */
    protected Date rotateCorrectlyAndParseDate(File log) {
        Date date = null;
        try {
            ExifInterface ei = new ExifInterface(log.getAbsolutePath());
            String dateTaken = ei.getAttribute(ExifInterface.TAG_DATETIME);
            if (dateTaken != null) {
                try {
                    date = exifFmt.parse(dateTaken);
                } catch (ParseException e) {
                    System.out.println("img parse failed. tag was: " + dateTaken);
                }
            }

            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            int degrees = ImgUtil.exifOrientationToDegrees(orientation);
            if (degrees > 0) {
                ImgUtil.rotate(getContext(), log, degrees);
            }
        } catch (IOException e) {
        }

        if (date == null) {
            date = new Date();
        }
        return date;
    }

    /**
     * Lets the user pick an ODT text document; the result comes back with SELECT_DOCUMENT.
     */
    public void takeDocument() {

        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType(ODT_MIMETYPE);
        startActivityForResult(photoPickerIntent, SELECT_DOCUMENT);
    }


    /**
     * Holds one of an activity or a fragment, chosen by the constructor, so that the rest of the
     * class gets a context and starts activities the same way for both.
     */
    private class ActivityOrFragment {
        private final FragmentActivity activity;
        private final Fragment fragment;

        private ActivityOrFragment(FragmentActivity activity) {
            this.activity = activity;
            this.fragment = null;
        }

        private ActivityOrFragment(Fragment fragment) {
            this.activity = null;
            this.fragment = fragment;
        }

        public Context getContext() {
            return this.activity == null ? this.fragment.getContext() : this.activity;
        }

        /**
         * Does nothing when no app can handle the intent, and then no result comes back to
         * handleActivityResult.
         */
        public void startActivityForResult(Intent intent, int code) {
            if (!canHandleIntent(intent)) {
                return;
            }
            if (this.activity != null) {
                this.activity.startActivityForResult(intent, code);
            } else {
                this.fragment.startActivityForResult(intent, code);
            }
        }
    }
}
