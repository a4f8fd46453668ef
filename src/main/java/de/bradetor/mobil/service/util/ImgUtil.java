/*
 * Stores, scales, rotates and encodes photo and signature images under the application's storage
 * directory. Photos and signatures have separate folders and random UUID file names. Callers first
 * get a file from getUniqueFile or getUniqueSignFile, then fill it through copy, copyScaled,
 * rotate or saveSignatureEncrypted. The getBitmap methods decode in two passes: a bounds-only
 * decode reads the size, a power-of-two sample factor is derived from a requested side length, and
 * the source is opened again for the real decode. Photos from content URIs are also turned upright
 * from their EXIF orientation, with a plain decode as the fallback when that fails.
 */
package de.bradetor.mobil.service.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.widget.Toast;

import de.bradetor.mobil.service.PDSBaseApplication;
import de.bradetor.mobil.service.util.encryption.EncryptionHelper;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class ImgUtil {
    /**
     * Base directory for both the photo folder and the signature folder. It is read from the
     * application class on every call.
     */
    private static File getDataDir() {
        return PDSBaseApplication.scopedStorage;
    }

    /**
     * Closes without throwing, so a failed close cannot replace a result already decoded. A null
     * stream is ignored.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignore) {
        }
    }

    /**
     * The result of mkdirs is not checked, so the folder is returned whether or not it could be
     * created.
     */
    private static File getImgDir() {
        File folder = new File(getDataDir(), "pds mobil service Fotos");
        folder.mkdirs();

        return folder;
    }

    public static File getSignDir() {
        File folder = new File(getDataDir(), "signatures");
        folder.mkdirs();
        try {
            // An empty .nomedia file keeps the Android media scanner from adding the signatures to
            // galleries. If the file cannot be created, the failure is ignored.
            new File(folder, ".nomedia").createNewFile();
        } catch(IOException ignore) {

        }
        return folder;
    }

    /**
     * Only names the file and does not create it. On a name collision it calls itself again with a
     * fresh UUID until the name is unused.
     */
    public static File getUniqueFile(String fileExt) {
        File file = new File(getImgDir(), UUID.randomUUID().toString() + "." + fileExt);
        if (file.exists()) {
            return getUniqueFile(fileExt);
        } else {
            return file;
        }
    }

    public static File getUniqueSignFile(String fileExt) {
        File file = new File(getSignDir(), UUID.randomUUID().toString() + "." + fileExt);
        return file.exists() ? getUniqueSignFile(fileExt) : file;
    }

    /**
     * Copies the bytes behind src into dst through a 1 KB buffer, and try-with-resources closes
     * both streams. Any IOException, including a failure to open src or create dst, returns false,
     * and a dst that was partly written stays on disk.
     */
    public static boolean copy(Context ctx, Uri src, File dst) {
        try (InputStream in = ctx.getContentResolver().openInputStream(src)) {
            dst.createNewFile();
            try (OutputStream out = new FileOutputStream(dst)) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes a downscaled, upright JPEG copy of src to dst. The target size comes from the
     * photo-resolution setting, and any IOException returns false.
     */
    public static boolean copyScaled(Context ctx, Uri src, File dst) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
            // Setting 2 (the default) keeps half the longest side, 3 keeps full size, and any
            // other value keeps a third. For a longest side of 4000 px, setting 2 asks for 2000 px
            // and samples by 2. Setting 1 asks for 1333 px, which rounds to a sample factor of 4
            // and gives 1000 px.
            int foto_resolution = prefs.getInt("App.FotoResolution", 2);
            int maxSideLength;
            switch (foto_resolution) {
                case 2:
                    maxSideLength = getOriginalSize(src,ctx) / 2;
                    break;
                case 3:
                    maxSideLength = getOriginalSize(src,ctx);
                    break;
                default:
                    maxSideLength = getOriginalSize(src,ctx) / 3;
                    break;
            }

            Bitmap bitmap = getBitmap(src, ctx, maxSideLength);

            dst.createNewFile();
            // saveImage writes JPEG at quality 60. The stream is closed before the bitmap is
            // recycled.
            OutputStream out = new FileOutputStream(dst);
            saveImage(bitmap, out);
            out.close();
            bitmap.recycle();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static Bitmap getBitmap(File file, int requiredSize) throws FileNotFoundException {
        return getBitmap(file, requiredSize,false);
    }

    /**
     * For encrypted files, a null bitmap from the first attempt (output that could not be decoded)
     * leads to one retry through decryptWithDefaultPassword. Unencrypted files are tried only
     * once.
     */
    public static Bitmap getBitmap(File file, int requiredSize, boolean encrypted) throws FileNotFoundException {
        Bitmap bitmap = getBitmap(file, requiredSize, encrypted, false);
        if(bitmap == null && encrypted){
            //Retry with the default password
            return getBitmap(file, requiredSize, encrypted, true);
        }
        return bitmap;
    }

    /**
     * old chooses decryptWithDefaultPassword instead of decrypt. A new decrypting stream is built
     * for each pass because the bounds pass uses up the first one.
     */
    private static Bitmap getBitmap(File file, int requiredSize, boolean encrypted, boolean old) throws FileNotFoundException {
        if (!file.exists()) {
            throw new FileNotFoundException();
        }

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds, only outHeight and outWidth are filled in and no pixel
            // memory is allocated.
            options.inJustDecodeBounds = true;
            InputStream inputStream;
            if(encrypted){
                if(old) {
                    inputStream = EncryptionHelper.getInstance().decryptWithDefaultPassword(file.getName(), new FileInputStream(file));
                }else{
                    inputStream = EncryptionHelper.getInstance().decrypt(file.getName(), new FileInputStream(file));
                }
            }else {
                inputStream = new FileInputStream(file);
            }
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();

            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;

            int scaleFactor = 1;
            // Takes the log base 0.5 of requiredSize divided by the longest side, rounds it to the
            // nearest integer n and uses 2^n, so the decoded side can land above or below
            // requiredSize. For example, 3000 px with requiredSize 1000 gives a ratio of 1/3 and a
            // log of 1.585, which rounds to 2, so the factor is 4 and the result is 750 px. If
            // neither side exceeds requiredSize, the factor stays 1.
            if (imageHeight > requiredSize || imageWidth > requiredSize) {
                scaleFactor = (int) Math.pow(2.0d, (int) Math.round(Math.log((double) requiredSize / (double) Math.max(imageHeight, imageWidth)) / Math.log(0.5d)));
            }

            // Fresh options turn inJustDecodeBounds off again for the decode that allocates
            // pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = scaleFactor;

            if(encrypted){
                if(old) {
                    inputStream = EncryptionHelper.getInstance().decryptWithDefaultPassword(file.getName(), new FileInputStream(file));
                }else{
                    inputStream = EncryptionHelper.getInstance().decrypt(file.getName(), new FileInputStream(file));
                }
            }else {
                inputStream = new FileInputStream(file);
            }
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();

            return bitmap;
        } catch (IOException e) {
            // Rewraps any IOException as a FileNotFoundException with the original class name,
            // message and stack, so callers handle a single checked type.
            FileNotFoundException e2 = new FileNotFoundException("Caused by " + e.getClass().getSimpleName() + " : " + e.getMessage());
            e2.setStackTrace(e.getStackTrace());
            throw e2;
        }
    }

    /**
     * Same sample-factor logic as the file version, but it reads a content URI and hands the real
     * decode to the rotation step.
     */
    public static Bitmap getBitmap(Uri uri, Context ctx, int requiredSize) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream inputStream = ctx.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(inputStream, null, options);
        closeQuietly(inputStream);

        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;

        int scaleFactor = 1;
        if (imageHeight > requiredSize || imageWidth > requiredSize) {
            scaleFactor = (int) Math.pow(2.0d, (int) Math.round(Math.log((double) requiredSize / (double) Math.max(imageHeight, imageWidth)) / Math.log(0.5d)));
        }

        options = new BitmapFactory.Options();
        options.inSampleSize = scaleFactor;

        // Any exception from rotation, such as no usable file path or unreadable EXIF data, falls
        // back to a plain decode with the same sample factor and without rotation.
        try {
            return getRotatedBitmap(uri, ctx, options);
        } catch (Exception e) {
            e.printStackTrace();
            // Inline Fall-Back
            inputStream = ctx.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            closeQuietly(inputStream);
            return bitmap;
        }
    }

    private static Bitmap getRotatedBitmap(Uri uri, Context ctx, BitmapFactory.Options options) throws Exception {
        // The URI path is used directly when it names an existing file. Otherwise the path is
        // looked up in MediaStore.
        String path = uri.getPath();

        if (!new File(path).exists()) {
            path = getFilePathByContentUri(uri, ctx);
        }

        ExifInterface exif = new ExifInterface(path);
        int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int rotationAngle = exifOrientationToDegrees(exifOrientation);

        Matrix matrix = new Matrix();
        // ORIENTATION_UNDEFINED skips rotation. Any other value that exifOrientationToDegrees does
        // not map rotates by 0 degrees.
        if (exifOrientation != ExifInterface.ORIENTATION_UNDEFINED) {
            matrix.preRotate(rotationAngle);
        }
        InputStream inputStream = ctx.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        closeQuietly(inputStream);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return rotatedBitmap;
    }

    /**
     * Splits the document ID at the colon and uses the second part as the MediaStore _ID, so
     * "image:42" looks up 42. It returns the DATA column of the first row, or an empty string when
     * no row matches. An ID without a colon throws, and getBitmap(Uri) catches that and falls
     * back.
     */
    private static String getFilePathByContentUri(Uri selectedImageUri, Context context) throws Exception {
        String filePath = "";
        String[] projection = {MediaStore.Images.Media.DATA};
        String photoID = DocumentsContract.getDocumentId(selectedImageUri);
        photoID = photoID.split(":")[1];

        String selection = MediaStore.Images.Media._ID + "=?";
        String[] selectionArgs = {photoID};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
        if (cursor.moveToFirst()) {
            filePath = cursor.getString(0);
        }
        cursor.close();
        return filePath;
    }


    /**
     * Returns the longer side from a bounds-only decode. When both sides are equal, the width is
     * returned.
     */
    public static int getOriginalSize(File file) throws FileNotFoundException {
        if (!file.exists()) {
            throw new FileNotFoundException();
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        FileInputStream in = new FileInputStream(file);
        BitmapFactory.decodeStream(in, null, options);
        closeQuietly(in);

        if (options.outHeight > options.outWidth) {
            return options.outHeight;
        } else {
            return options.outWidth;
        }
    }

    /**
     * Same as the file version, but reads the size from a content URI.
     */
    public static int getOriginalSize(Uri uri, Context ctx) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = ctx.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        closeQuietly(in);

        if (options.outHeight > options.outWidth) {
            return options.outHeight;
        } else {
            return options.outWidth;
        }
    }

    /**
     * requiredSize is twice the longest side, so the sample factor stays 1 and the image is
     * rotated at full size around its centre. The result is written back over the same file as a
     * JPEG at quality 60. An OutOfMemoryError shows a toast and a missing file is ignored. The
     * finally block recycles both bitmaps and requests garbage collection on every path.
     */
    public static void rotate(Context ctx, File imgFile, int rotationAngle) {
        Bitmap im = null;
        Bitmap rim = null;
        try {
            im = getBitmap(imgFile, (ImgUtil.getOriginalSize(imgFile) * 2));

            if (im != null) {
                Matrix mat = new Matrix();
                mat.setRotate(rotationAngle, im.getWidth() / 2f, im.getHeight() / 2f);
                rim = Bitmap.createBitmap(im, 0, 0, im.getWidth(), im.getHeight(), mat, true);

                OutputStream out = new FileOutputStream(imgFile);
                ImgUtil.saveImage(rim, out);
                closeQuietly(out);
            }
        } catch (OutOfMemoryError e) {
            Toast.makeText(ctx, "Unzureichender Speicherplatz f\u00fcr das Drehen des Bildes verf\u00fcgbar.", Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException ignore) {
        } finally {
            if (im != null) {
                im.recycle();
            }
            if (rim != null) {
                rim.recycle();
            }
            System.gc();
        }
    }

    public static boolean writeSignatureToStream(Bitmap bmp, ByteArrayOutputStream outStream) {
        // A null bitmap returns false without compressing. Signatures use JPEG quality 90.
        return bmp != null && bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
    }

    public static boolean saveImage(Bitmap bmp, OutputStream outStream) {
        // Photos use JPEG quality 60. bmp must not be null.
        return bmp.compress(Bitmap.CompressFormat.JPEG, 60, outStream);
    }

    /**
     * Compresses into an encrypting stream set up with the file's name. The compress result is
     * returned only after close succeeds, and a failing close returns false. A file that cannot be
     * opened throws FileNotFoundException.
     */
    public static boolean saveSignatureEncrypted(Bitmap bitmap, File outFile) throws FileNotFoundException {
        OutputStream os = EncryptionHelper.getInstance().encrypt(outFile.getName(), new FileOutputStream(outFile));
        boolean result = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        try {
            os.close();
            return result;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Only the three pure rotation values map to angles. Normal, flipped, transposed and undefined
     * orientations all give 0.
     */
    public static int exifOrientationToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }
}
