/*
 * Fragment that gets an image from the camera, the gallery, a file or a bitmap and passes it to
 * the view model to locate a document in it. It also turns EventBus events into view model calls:
 * analyze, transform, rotate, update and save. Corner points edited in the crop view are copied
 * into the view model on pause and right before a transform. Activity results are held back until
 * the next ON_RESUME by a one-shot lifecycle observer. A save that needs external write permission
 * is kept in a field and run again from the permission callback.
 */
package de.velvorio.ms.util.schnipsel.view.dokumenterkennung;

import android.Manifest.permission;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import de.velvorio.ms.util.schnipsel.R;
import de.velvorio.ms.util.schnipsel.databinding.FragmentSchnipselBinding;
import de.velvorio.ms.util.schnipsel.enums.PickType;
import de.velvorio.ms.util.schnipsel.enums.SchnipselError;
import de.velvorio.ms.util.schnipsel.events.schnipsel.AnalyzeDocumentEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.ExpectedDocumentRatioEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.FindDocumentEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.InsertImageIntoDBEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.PickDocumentEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.RotateTransformationResultEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.SaveImageEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.TransformDocumentEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.UpdateDocumentEvent;
import de.velvorio.ms.util.schnipsel.view.ImageResultConfig;
import de.velvorio.ms.util.trampolin.TrampolinFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.core.Point;

import static android.app.Activity.RESULT_OK;

public class SchnipselFragment extends TrampolinFragment<FragmentSchnipselBinding, SchnipselModel> {

    /**
     * Appended to the package name to form the FileProvider authority, which builds the content
     * URI handed to the camera app.
     */
    private static final String SCHNIPSELPROVIDER = ".schnipselprovider";
    private static final int TAKE_PHOTO_REQUEST = 100;
    private static final int GALLERY_REQUEST = 200;
    /**
     * Filled in onViewCreated; it stays empty if no activity is attached then, and a
     * COULD_NOT_INIT_FILES error is reported instead.
     */
    private String authority = "";

    // Permission request codes
    private static final int PERMISSION_REQUEST_CAMERA = 300;
    private static final int PERMISSION_REQUEST_WRITE_EXTERNAL = 400;
    /**
     * At most one of these two pending saves is non-null, because each saveImage overload clears
     * the other field when it stores its own event.
     */
    private SaveImageEvent saveImageEvent = null;
    private InsertImageIntoDBEvent insertImageIntoDbEvent = null;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {
            authority = getActivity().getPackageName() + SCHNIPSELPROVIDER;
        } else {
            getViewModel().setSchnipselError(SchnipselError.COULD_NOT_INIT_FILES);
        }

        // Start-up arguments are applied only on first creation; when the fragment is restored
        // with saved state they are skipped, so picking or finding is not triggered again.
        if (savedInstanceState == null && getArguments() != null) {
            if (getArguments().containsKey("VIEW_CONFIG"))
                applyViewConfig((SchnipselViewConfig) getArguments().get("VIEW_CONFIG"));

            if (getArguments().containsKey("RESULT_CONFIG"))
                applyImageResultConfig((ImageResultConfig) getArguments().get("RESULT_CONFIG"));

            // The start-up keys are checked one after another and independently, and each
            // findDocument call first resets the view model. A missing value falls back to
            // GALLERY; an unknown name makes PickType.valueOf throw IllegalArgumentException.
            if (getArguments().containsKey("PICK_AND_FIND_ON_START")) {
                findDocument(
                        new FindDocumentEvent(PickType.valueOf(getArguments().getString("PICK_AND_FIND_ON_START", PickType.GALLERY.name())))
                );
            }

            // If the stored path is missing, the default empty string becomes a File with an empty
            // path.
            if (getArguments().containsKey("FILE_ON_START")) {
                findDocument(
                        new FindDocumentEvent(new File(getArguments().getString("FILE_ON_START", "")))
                );
            }

            if (getArguments().containsKey("PICK_ON_START")) {
                // PICK_ON_START differs from PICK_AND_FIND_ON_START only by clearing findOnResult
                // before picking.
                getViewModel().findOnResult = false;
                findDocument(
                        new FindDocumentEvent(PickType.valueOf(getArguments().getString("PICK_ON_START", PickType.GALLERY.name())))
                );
            }
        }

    }

    private void applyViewConfig(SchnipselViewConfig viewConfig) {
        binding.cropview.applyViewConfig(viewConfig);
    }

    private void applyImageResultConfig(ImageResultConfig resultConfig) {
        getViewModel().applyResultConfig(resultConfig);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_schnipsel;
    }

    @Override
    protected Class<SchnipselModel> getClassOfViewModel() {
        return SchnipselModel.class;
    }

    @Override
    public void onPause() {
        // Copies the user's current corner edits into the view model before the fragment leaves
        // the foreground.
        updateDocumentPointsFromCropView();
        super.onPause();
    }

    private void updateDocumentPointsFromCropView() {
        Point[] documentPoints = binding.cropview.getDocumentPoints();

        // A null array leaves the view model's earlier points unchanged.
        if (documentPoints != null) {
            getViewModel().setDocumentPoints(documentPoints);
        }
    }

    // Handling response to permission requests:
    // only continue if the user granted all permissions
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CAMERA:
                // Any single denial aborts with an error. An empty grantResults array passes this
                // loop, and startCameraIntent then checks the permission again itself.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        getViewModel().setSchnipselError(SchnipselError.INSUFFICIENT_PERMISSIONS);
                        return;
                    }
                }
                startCameraIntent();

                break;

            case PERMISSION_REQUEST_WRITE_EXTERNAL:
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        getViewModel().setSchnipselError(SchnipselError.INSUFFICIENT_PERMISSIONS);
                        return;
                    }
                }
                // Replays the save that was waiting for this permission. Only the most recent
                // pending event is kept.
                if (saveImageEvent != null) {
                    saveImage(saveImageEvent);
                } else if (insertImageIntoDbEvent != null) {
                    saveImage(insertImageIntoDbEvent);
                }

                break;
        }
    }

    private void requestCameraPermissions() {
        requestPermissions(new String[]{permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
    }

    private boolean hasGrantedCameraPermissions() {
        // Returns false when no context is attached, so the camera path then asks for the
        // permission.
        return getContext() != null && ContextCompat
                .checkSelfPermission(getContext(), permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestExternalWritePermissions() {
        requestPermissions(new String[]{permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_WRITE_EXTERNAL);
    }

    private boolean hasGrantedExternalWritePermissions() {
        return getContext() != null && ContextCompat
                .checkSelfPermission(getContext(), permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void startGalleryIntent() {
        // ACTION_PICK on the MediaStore images collection; the chosen image's URI comes back as
        // the data of the result intent.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, GALLERY_REQUEST);
    }

    private void startCameraIntent() {
        // Returns right after asking for the permission; a granted result in
        // onRequestPermissionsResult calls this method again.
        if (!hasGrantedCameraPermissions()) {
            requestCameraPermissions();
            return;
        }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = getViewModel().getInputFile();
        // If there is no context or the view model has no input file, nothing is launched and no
        // error is set.
        if (getContext() != null && photoFile != null) {
            Uri photoURI = FileProvider.getUriForFile(getContext(), authority, photoFile);
            // Lists every activity that can handle the capture intent, so each one can be given
            // access to the output URI below.
            List<ResolveInfo> resInfoList =
                    getContext().getPackageManager()
                            .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);

            // Camera apps need access to the output file
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                getContext().grantUriPermission(packageName, photoURI,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // With EXTRA_OUTPUT the camera writes the photo into this file, so onActivityResult
            // reads the image from getInputFile rather than from the result intent.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, TAKE_PHOTO_REQUEST);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Results can arrive before the fragment is resumed, so the handling is deferred until
        // ON_RESUME, when the view model and binding are used.
        runOnceAfterOnResume(() -> {
            if (requestCode == TAKE_PHOTO_REQUEST) {
                File photoFile = getViewModel().getInputFile();
                // Both a non-OK result and a missing input file lead to
                // NO_IMAGE_TAKEN_OR_SELECTED.
                if (resultCode == RESULT_OK && photoFile != null) {
                    getViewModel().findDocument(photoFile);
                } else {
                    getViewModel().setSchnipselError(SchnipselError.NO_IMAGE_TAKEN_OR_SELECTED);
                }
            } else if (requestCode == GALLERY_REQUEST) {
                if (resultCode == RESULT_OK) {
                    handleImageFromGallery(intent);
                } else {
                    getViewModel().setSchnipselError(SchnipselError.NO_IMAGE_TAKEN_OR_SELECTED);
                }
            }
        });
    }

    private void handleImageFromGallery(@NonNull final Intent intent) {
        final Uri imageUri = intent.getData();

        if (imageUri != null) {
            try {
                if (getContext() != null) {
                    Bitmap imageBitmap;
                    // try-with-resources closes the stream even when decoding fails. decodeStream
                    // returns null for data it cannot decode, and that case makes no call and sets
                    // no error.
                    try (InputStream imageStream = getContext().getContentResolver().openInputStream(imageUri)) {
                        imageBitmap = BitmapFactory.decodeStream(imageStream);
                    }
                    if (imageBitmap != null) {
                        getViewModel().findDocument(imageBitmap);
                    }
                }
            } catch (FileNotFoundException e) {
                getViewModel().setSchnipselError(SchnipselError.COULD_NOT_READ_IMAGE_FROM_GALLERY);
            } catch (IOException e) {
                getViewModel().setSchnipselError(SchnipselError.COULD_NOT_READ_IMAGE_FROM_GALLERY);
            }
        } else {
            getViewModel().setSchnipselError(SchnipselError.COULD_NOT_READ_IMAGE_FROM_GALLERY);
        }
    }


    /**
     * addObserver brings a new observer up to the current lifecycle state, so if the fragment is
     * already resumed, ON_RESUME is delivered at once and the runnable runs right away.
     */
    private void runOnceAfterOnResume(Runnable runnable) {
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    // The observer removes itself before running, so each runnable runs once even
                    // if the lifecycle resumes again later.
                    getLifecycle().removeObserver(this);
                    runnable.run();
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pickDocument(final PickDocumentEvent pickDocumentEvent) {
        // Unlike findDocument, this clears findOnResult, so a picked image is not passed straight
        // on to document finding by this handler.
        getViewModel().reset();
        getViewModel().findOnResult = false;
        switch (pickDocumentEvent.pickType) {
            case CAMERA:
                startCameraIntent();
                break;
            case GALLERY:
                startGalleryIntent();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void findDocument(final FindDocumentEvent findDocumentEvent) {
        // Only the first non-null source is used, in this order: bitmap, then pickType, then file.
        // An event with none of them only resets the view model.
        getViewModel().reset();

        if (findDocumentEvent.bitmap != null) {
            getViewModel().findDocument(findDocumentEvent.bitmap);
        } else if (findDocumentEvent.pickType != null) {
            switch (findDocumentEvent.pickType) {
                case CAMERA:
                    startCameraIntent();
                    break;
                case GALLERY:
                    startGalleryIntent();
                    break;
                default:
                    break;
            }
        } else if (findDocumentEvent.file != null) {
            getViewModel().findDocument(findDocumentEvent.file);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void analyzeDocument(final AnalyzeDocumentEvent analyzeDocumentEvent) {
        getViewModel().analyzeDocument();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setExpectedDocumentRatio(final ExpectedDocumentRatioEvent expectedDocumentRatioEvent) {
        getViewModel().setExpectedDocumentRatio(expectedDocumentRatioEvent.documentRatio,
                expectedDocumentRatioEvent.forceAspectRatio);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void transformDocument(final TransformDocumentEvent transformDocumentEvent) {
        // Invalid corners never reach the view model; the transform is refused with
        // INVALID_TRANSFORM instead.
        if (binding.cropview.hasInvalidPoint) {
            getViewModel().setSchnipselError(SchnipselError.INVALID_TRANSFORM);
        } else {
            // The transform works on the view model's points, so the crop view's latest edits are
            // copied over first.
            updateDocumentPointsFromCropView();
            getViewModel().transformDocument();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveImage(final InsertImageIntoDBEvent insertImageIntoDBEvent) {
        // The event is kept before the permission check so the permission callback can run it
        // again; the other kind of pending save is dropped.
        insertImageIntoDbEvent = insertImageIntoDBEvent;
        this.saveImageEvent = null;
        // Internal storage needs no permission, so only the external case may be delayed by a
        // permission request.
        boolean useExternalStorage = insertImageIntoDbEvent.documentParent.useExternalStorage();

        if (useExternalStorage && hasGrantedExternalWritePermissions()) {
            getViewModel().saveImage(insertImageIntoDbEvent);
        } else if (!useExternalStorage) {
            getViewModel().saveImage(insertImageIntoDbEvent);
        } else {
            requestExternalWritePermissions();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDocument(final UpdateDocumentEvent updateDocumentEvent) {
        getViewModel().updateDocument();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveImage(final SaveImageEvent saveImageEvent) {
        this.saveImageEvent = saveImageEvent;
        insertImageIntoDbEvent = null;
        File destination = saveImageEvent.destination;
        // External means the absolute path starts with the external storage root. For example,
        // with root /storage/emulated/0, /storage/emulated/0/Pictures/a.jpg is external, while a
        // path under /data is not.
        boolean useExternalStorage = destination.getAbsolutePath().startsWith(Environment.getExternalStorageDirectory().getAbsolutePath());

        if (useExternalStorage && hasGrantedExternalWritePermissions()) {
            getViewModel().saveImage(destination);
        } else if (!useExternalStorage) {
            getViewModel().saveImage(destination);
        } else {
            requestExternalWritePermissions();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rotateResult(final RotateTransformationResultEvent rotateTransformationResultEvent) {
        // The rotation degree from the event is passed through unchanged.
        getViewModel().rotateImage(rotateTransformationResultEvent.rotationDegree);
    }
}
