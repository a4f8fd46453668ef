/*
 * Drives a document-scan screen by keeping the photo in two working files in an app-private
 * directory: an input file being edited and a result file holding the transformed copy. Work moves
 * through SchnipselState values: PREPARING, IDLE, PROCESSING, ANALYZED, TRANSFORMED and SAVED.
 * Each change is both stored in an observable field and posted as an event. The constructor loads
 * a given file or a stored document into the input file. After that, callers can detect the
 * document contour, transform, rotate, and save to a file, a new repository entry or the loaded
 * document. Slow steps run through async and report back through runOnUiThread, and the PROCESSING
 * state keeps analysis, transform, rotation and saving from starting over running work.
 */
package de.velvorio.ms.util.schnipsel.view.dokumenterkennung;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import de.velvorio.ms.util.schnipsel.Util;
import de.velvorio.ms.util.schnipsel.database.Document;
import de.velvorio.ms.util.schnipsel.database.DocumentRepository;
import de.velvorio.ms.util.schnipsel.enums.RotationDegree;
import de.velvorio.ms.util.schnipsel.enums.SchnipselError;
import de.velvorio.ms.util.schnipsel.enums.SchnipselState;
import de.velvorio.ms.util.schnipsel.events.schnipsel.InsertImageIntoDBEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.SchnipselErrorEvent;
import de.velvorio.ms.util.schnipsel.events.schnipsel.SchnipselStateEvent;
import de.velvorio.ms.util.schnipsel.gears.DocumentRatio;
import de.velvorio.ms.util.schnipsel.gears.FindDocumentResult;
import de.velvorio.ms.util.schnipsel.gears.ImageData;
import de.velvorio.ms.util.schnipsel.gears.SchnipselImageData;
import de.velvorio.ms.util.schnipsel.gears.SchnipselProcessor;
import de.velvorio.ms.util.schnipsel.view.ImageResultConfig;
import de.velvorio.ms.util.trampolin.args.BundledLong;
import de.velvorio.ms.util.trampolin.args.BundledString;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import org.opencv.android.OpenCVLoader;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;

import toothpick.Scope;

/**
 * PRIMARY_KEY_TYPE is the id type handed to the repository; the constructor only ever fills it
 * from a Long or a String argument.
 */
public class SchnipselModel<PRIMARY_KEY_TYPE> extends TrampolinViewModel {

    /**
     * Both working files live in this subdirectory of the app files dir. Every new model deletes
     * them first, so one model never sees files left by another.
     */
    private static final String SCHNIPSEL = "SCHNIPSEL";
    private static final String SCHNIPSEL_INPUT_JPG = "SCHNIPSEL_INPUT.jpg";
    private static final String SCHNIPSEL_RESULT_JPG = "SCHNIPSEL_RESULT.jpg";

    public ObservableField<SchnipselImageData> imageData = new ObservableField<>();
    public ObservableField<SchnipselState> currentState = new ObservableField<>(SchnipselState.PREPARING);
    public ObservableField<DocumentRatio> expectedDocumentRatio = new ObservableField<>(DocumentRatio.DIN);
    public ObservableField<SchnipselError> schnipselError = new ObservableField<>(SchnipselError.NONE);
    /**
     * Set by a successful detection or by setDocumentPoints, read by the transform, and cleared by
     * reset.
     */
    private MatOfPoint2f documentContour;
    private boolean forceExpectedDocumentRatio;
    /**
     * Restored when a transform fails, so the screen returns to IDLE or ANALYZED instead of
     * staying in PROCESSING.
     */
    private SchnipselState stateBeforeTransform;

    /**
     * Set only when the screen opens a stored document; the document loaded for it is what
     * updateDocument writes back to.
     */
    private PRIMARY_KEY_TYPE documentId;
    private File initFile;
    private Document document;

    /**
     * Replaced by initFiles; the getters still check for null before reading it.
     */
    private ObservableField<File> inputFile = new ObservableField<>();
    private ObservableField<File> resultFile = new ObservableField<>();

    @Inject SchnipselProcessor processor;
    @Inject DocumentRepository repository;
    /**
     * When false, the next findDocument call only shows the new image without detecting and then
     * sets the flag back, so it affects a single call.
     */
    public boolean findOnResult = true;

    @SuppressWarnings("unchecked")
    public SchnipselModel(Scope scope,
                          @BundledString(key = "FILE") String file,
                          @BundledLong(key = "DOCUMENT_LONG", defaultValue = -1) Long documentIdAsLong,
                          @BundledString(key = "DOCUMENT_STRING", defaultValue = "") String documentIdAsString) {
        // Three start modes: a file path wins over an id, an id loads a stored document, and with
        // neither the model goes straight to IDLE. If the working files cannot be prepared, only
        // the error is set and the state stays PREPARING.
        super(scope);
        initFile = null;

        if (!initFiles()) {
            setSchnipselError(SchnipselError.COULD_NOT_INIT_FILES);
            return;
        }

        if (!TextUtils.isEmpty(file)) {
            initFile = new File(file);
            showDocument();

        } else if (documentIdAsLong != -1 || !documentIdAsString.isEmpty()) {
            try {
                // The Long id is checked before the String one, so documentIdAsLong 5 with
                // documentIdAsString "x" opens id 5; -1 and "" are the "not given" defaults.
                if (documentIdAsLong != -1) {
                    documentId = (PRIMARY_KEY_TYPE) documentIdAsLong; // if id is type long
                } else if (!TextUtils.isEmpty(documentIdAsString)) {
                    documentId = (PRIMARY_KEY_TYPE) documentIdAsString; // if id is type string
                } else {
                    documentId = null;
                }
                showDocument();

            } catch (ClassCastException e) {
                throw new RuntimeException("Der Primarykey scheint nicht unterstützt zu werden. " +
                        "Derzeit kannst du Strings oder Longs benutzen: ", e);
            }

        } else {
            // No image is loaded here; the screen waits for a camera or file input.
            setCurrentState(SchnipselState.IDLE);
        }
    }

    @Override
    protected void onAttachedToLifecycle(final LifecycleOwner owner) {
        super.onAttachedToLifecycle(owner);
        // Registered on every attach, so each new lifecycle owner gets the last error and state
        // once on its next resume.
        registerSingleStateDeliverOnResume(owner);
    }

    /**
     * Erzwingt, dass bei onResume nochmal jeweils ein neues Event gepostet wird,
     * mit dem letzten vorhandenen SchnipselError und SchnipselState.
     * ACHTUNG: hierfür wird ein {@link LifecycleEventObserver} on the fly hinzugefügt,
     * dieses wird nur einmal aufgerufen (onResume).
     *
     * @param owner the {@link LifecycleOwner}
     */
    private void registerSingleStateDeliverOnResume(final LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Removed before posting so later resumes of the same owner do not repost.
                    owner.getLifecycle().removeObserver(this);

                    postEvent(new SchnipselErrorEvent(schnipselError.get()));
                    postEvent(new SchnipselStateEvent(currentState.get()));
                }
            }
        });
    }

    private boolean initFiles() {
        // initFiles must run before any copy, since it both creates these File objects and deletes
        // stale copies.
        File directory = new File(getApplication().getFilesDir(), SCHNIPSEL);
        inputFile = new ObservableField<>(new File(directory, SCHNIPSEL_INPUT_JPG));
        resultFile = new ObservableField<>(new File(directory, SCHNIPSEL_RESULT_JPG));

        boolean directoryCreated = true;
        // An existing directory counts as success; mkdirs runs only when it is missing.
        if (!directory.exists()) directoryCreated = directory.mkdirs();

        return directoryCreated && clearProcessingFiles();
    }

    /**
     * Returns true only when both working files are gone afterwards. A result file that is missing
     * from the start counts as gone.
     */
    private boolean clearProcessingFiles() {
        // remember that short circuit will kill the second expression
        boolean inputNotExisted = true;

        if (inputFile != null && inputFile.get() != null) {
            File inputFile = this.inputFile.get();
            if (inputFile != null) {
                if (inputFile.exists()) {
                    inputNotExisted = false;
                    if (inputFile.delete()) {
                        inputNotExisted = true;
                    }
                }
            }
        }

        boolean resultNotExisted = true;
        if (resultFile != null && resultFile.get() != null) {
            File resultFile = this.resultFile.get();
            if (resultFile != null) {
                if (resultFile.exists()) {
                    resultNotExisted = false;
                    // The result file is deleted only when the input is already gone. If deleting
                    // the input fails, the result stays in place and the method returns false.
                    if (inputNotExisted && resultFile.delete()) {
                        resultNotExisted = true;
                    }
                }
            }
        }

        return inputNotExisted && resultNotExisted;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The boolean result is ignored here; the files are simply left behind if deletion fails.
        clearProcessingFiles();
    }

    File getInputFile() {
        return inputFile == null ? null : inputFile.get();
    }

    private File getResultFile() {
        return resultFile == null ? null : resultFile.get();
    }

    /**
     * Clears the detection output and the error but leaves currentState untouched; callers set the
     * state themselves.
     */
    void reset() {
        documentContour = null;
        imageData.set(null);
        setSchnipselError(SchnipselError.NONE);
    }

    private void showDocument() {
        async(this::blockingShowDocument);
    }

    /**
     * Runs on the background task. It fills the input file either from initFile or from the stored
     * document's photo, then reads the image data and moves to IDLE.
     */
    private void blockingShowDocument() {
        File inputFile = getInputFile();
        if (inputFile == null) {
            runOnUiThread(() -> setSchnipselError(SchnipselError.FILE_NOT_READABLE));
            return;
        }

        boolean success;
        if (initFile == null) {
            document = repository.getDocumentForIdBlocking(documentId);
            if (document != null) {
                success = Util.copyFile(document.getPhotoFile(), inputFile);
            } else {
                // With no document found, for example a null or unknown id, success depends only
                // on whether an input file already exists.
                success = inputFile.exists();
            }
        } else {
            success = Util.copyFile(initFile, inputFile);
        }

        if (!success) {
            runOnUiThread(() -> setSchnipselError(SchnipselError.COULD_NOT_INIT_FILES));
            return;
        }

        // The field is set right here, while the state change is handed to the UI thread.
        imageData.set(processor.getImageData(getInputFile()));
        runOnUiThread(() -> setCurrentState(SchnipselState.IDLE));
    }

    /**
     * Overwrites the input file with the bitmap before detecting. A write failure maps to
     * COULD_NOT_SAVE_FILE.
     */
    public void findDocument(Bitmap currentImage) {
        File inputFile = getInputFile();
        if (inputFile != null) {
            try {
                Util.saveBitmap(currentImage, inputFile);

                if (findOnResult) {
                    findDocument();
                } else {
                    findOnResult = true;
                    showDocument();
                }
            } catch (IOException e) {
                setSchnipselError(SchnipselError.COULD_NOT_SAVE_FILE);
            }
        } else {
            setSchnipselError(SchnipselError.FILE_NOT_READABLE);
        }
    }

    void findDocument(File compressedFile) {
        File inputFile = getInputFile();
        if (inputFile != null) {
            // Paths are compared so a caller that already wrote into the input file skips a
            // self-copy.
            boolean isSameFile = compressedFile.getAbsolutePath().equals(inputFile.getAbsolutePath());
            if (isSameFile || Util.copyFile(compressedFile, inputFile)) {
                if (findOnResult) {
                    findDocument();
                } else {
                    findOnResult = true;
                    showDocument();
                }
            } else {
                setSchnipselError(SchnipselError.FILE_NOT_READABLE);
            }
        } else {
            setSchnipselError(SchnipselError.FILE_NOT_READABLE);
        }
    }

    private void findDocument() {
        // Refused during PROCESSING, and PROCESSING is set before any work is queued, so repeated
        // calls return early.
        if (currentState.get() == SchnipselState.PROCESSING) return;

        boolean openCvReady = OpenCVLoader.initDebug();

        if (!openCvReady) {
            setSchnipselError(SchnipselError.OPEN_CV_ERROR);
            return;
        }

        setCurrentState(SchnipselState.PROCESSING);
        // reset runs on the UI thread before the background detection is queued, so the old
        // contour and image are cleared first.
        runOnUiThread(() -> {
            reset();
            async(this::blockingFindDocument);
        });
    }

    private void blockingFindDocument() {
        // Image data is read fresh from the input file; if that fails, the state goes back to IDLE
        // with PROCESSING_ERROR.
        SchnipselImageData imageData = processor.getImageData(getInputFile());

        if (imageData == null) {
            runOnUiThread(() -> {
                setCurrentState(SchnipselState.IDLE);
                setSchnipselError(SchnipselError.PROCESSING_ERROR);
            });
            return;
        }

        FindDocumentResult result = processor.findDocument(getInputFile(), imageData, expectedDocumentRatio.get());
        if (result.error == SchnipselError.NONE) {
            // The working-size contour is kept for the transform, while the origin-size points go
            // to the displayed image data.
            documentContour = result.documentContour;
            runOnUiThread(() -> onDocumentFound(result.contourInOriginSize, imageData));
        } else {
            runOnUiThread(() -> {
                setCurrentState(SchnipselState.IDLE);
                setSchnipselError(result.error);
            });
        }
    }

    /**
     * Only allowed from IDLE. Unlike findDocument it neither writes a new input file nor calls
     * reset; it runs detection on the current input.
     */
    public void analyzeDocument() {
        if (currentState.get() == SchnipselState.PROCESSING) return;
        if (currentState.get() != SchnipselState.IDLE) {
            setSchnipselError(SchnipselError.PROCESSING_ERROR);
            return;
        }

        boolean openCvReady = OpenCVLoader.initDebug();

        if (!openCvReady) {
            setSchnipselError(SchnipselError.OPEN_CV_ERROR);
            return;
        }

        setCurrentState(SchnipselState.PROCESSING);
        async(this::blockingFindDocument);
    }

    private void onDocumentFound(Point[] contourInOriginSize, SchnipselImageData imageData) {
        // A missing contour still ends in ANALYZED, but with DOCUMENT_NOT_FOUND set and no points
        // on the image data.
        if (contourInOriginSize == null) {
            setSchnipselError(SchnipselError.DOCUMENT_NOT_FOUND);
        } else {
            imageData.points = contourInOriginSize;
        }
        setCurrentState(SchnipselState.ANALYZED);
        // The points are put on the object before it is set, so observers see them with the new
        // value.
        this.imageData.set(imageData);
    }

    void transformDocument() {
        // No OpenCV check here. The current state is saved first so a failure can restore it.
        if (currentState.get() == SchnipselState.PROCESSING) return;

        stateBeforeTransform = currentState.get();
        setCurrentState(SchnipselState.PROCESSING);
        async(this::blockingTransformDocument);
    }

    private void blockingTransformDocument() {
        // Uses whichever contour was set last, from detection or from setDocumentPoints.
        SchnipselError transformError = processor.transformDocument(getInputFile(), getResultFile(),
                documentContour, expectedDocumentRatio.get(), forceExpectedDocumentRatio);

        if (transformError == SchnipselError.NONE) {
            runOnUiThread(this::onDocumentTransformed);
        } else {
            runOnUiThread(() -> {
                setCurrentState(stateBeforeTransform);
                setSchnipselError(transformError);
            });
        }
    }

    private void onDocumentTransformed() {
        setCurrentState(SchnipselState.TRANSFORMED);
        ImageData imageData = this.imageData.get();
        if (imageData != null) {
            // The same object is changed in place, and ObservableField.set only notifies on a
            // different reference, so notifyChange is needed to refresh observers.
            imageData.file = getResultFile();
        }
        this.imageData.notifyChange();
    }

    void setDocumentPoints(Point[] points) {
        // A null array keeps the previous contour instead of clearing it.
        if (points != null) {
            documentContour = new MatOfPoint2f(points);
        }
    }

    void setExpectedDocumentRatio(DocumentRatio expectedDocumentRatio, boolean forcedExpectedDocumentRatio) {
        this.expectedDocumentRatio.set(expectedDocumentRatio);
        // Both values are only read by the next transform; nothing is recomputed here.
        this.forceExpectedDocumentRatio = forcedExpectedDocumentRatio;
    }

    private void setCurrentState(SchnipselState schnipselState) {
        // Every state change goes both to the bound field and to the event bus; the onResume
        // observer reposts the stored value.
        this.currentState.set(schnipselState);
        postEvent(new SchnipselStateEvent(schnipselState));
    }

    void setSchnipselError(SchnipselError schnipselError) {
        this.schnipselError.set(schnipselError);
        postEvent(new SchnipselErrorEvent(schnipselError));
    }

    /**
     * Allowed from TRANSFORMED, ANALYZED, or IDLE with an existing input file. The result file is
     * saved only from TRANSFORMED, so saving from ANALYZED writes the untransformed input. The
     * captured state is restored if saving fails.
     */
    void saveImage(@NonNull File documentFile) {
        SchnipselState currentState = this.currentState.get();
        if (currentState != SchnipselState.TRANSFORMED &&
                currentState != SchnipselState.ANALYZED &&
                (currentState != SchnipselState.IDLE || getInputFile() == null || !getInputFile().exists())) {
            setSchnipselError(SchnipselError.PROCESSING_ERROR);
            return;
        }
        File sourceFile = currentState == SchnipselState.TRANSFORMED ?
                getResultFile() : getInputFile();

        setCurrentState(SchnipselState.PROCESSING);
        async(() -> saveBlocking(currentState, sourceFile, documentFile));
    }

    /**
     * Same state rules and source choice as the file variant, but the image goes into a new
     * repository entry with the event's name, description and parent.
     */
    void saveImage(final InsertImageIntoDBEvent event) {
        SchnipselState currentState = this.currentState.get();
        if (currentState != SchnipselState.TRANSFORMED &&
                currentState != SchnipselState.ANALYZED &&
                (currentState != SchnipselState.IDLE || getInputFile() == null || !getInputFile().exists())) {
            setSchnipselError(SchnipselError.PROCESSING_ERROR);
            return;
        }
        File sourceFile = currentState == SchnipselState.TRANSFORMED ?
                getResultFile() : getInputFile();

        setCurrentState(SchnipselState.PROCESSING);
        async(() -> saveBlocking(currentState, sourceFile, event));
    }

    /**
     * Unlike saveImage, IDLE is accepted here without checking that the input file exists; the
     * loaded document is checked later in updateBlocking.
     */
    void updateDocument() {
        SchnipselState currentState = this.currentState.get();
        if (currentState != SchnipselState.TRANSFORMED &&
                currentState != SchnipselState.IDLE &&
                currentState != SchnipselState.ANALYZED) {
            setSchnipselError(SchnipselError.PROCESSING_ERROR);
            return;
        }
        File sourceFile = currentState == SchnipselState.TRANSFORMED ?
                getResultFile() : getInputFile();

        setCurrentState(SchnipselState.PROCESSING);
        async(() -> updateBlocking(currentState, sourceFile));
    }

    private boolean ensureDir(@Nullable File parent) {
        // A null parent gives false. An existing directory gives true without calling mkdirs.
        return parent != null && (parent.exists() || parent.mkdirs());
    }

    void rotateImage(RotationDegree degree) {
        // Only TRANSFORMED (result file) and IDLE (input file) can rotate; any other state sets
        // PROCESSING_ERROR and starts nothing.
        SchnipselState currentState = this.currentState.get();
        File toRotate = null;

        if (currentState == SchnipselState.TRANSFORMED) {
            toRotate = getResultFile();
        } else if (currentState == SchnipselState.IDLE) {
            toRotate = getInputFile();
        }

        if (toRotate != null) {
            setCurrentState(SchnipselState.PROCESSING);
            File finalToRotate = toRotate;

            async(() -> {
                // The file is rotated in place, so the image data object keeps the same reference
                // and needs notifyChange to redraw.
                final boolean success = this.processor.rotateImageFile(finalToRotate, degree);
                runOnUiThread(() -> {
                    if (success) {
                        setCurrentState(currentState);
                        imageData.notifyChange(); // force refresh!
                    } else {
                        setSchnipselError(SchnipselError.PROCESSING_ERROR);
                        // The earlier state is restored on both outcomes, so a failed rotation
                        // leaves the screen usable.
                        setCurrentState(currentState);
                    }
                });
            });

        } else {
            setSchnipselError(SchnipselError.PROCESSING_ERROR);
        }
    }

    private void saveBlocking(SchnipselState currentState, File inputFile, File outputFile) {
        // The chain stops at the first failure. For example, if the target directory cannot be
        // created, nothing is configured or copied.
        boolean success = ensureDir(outputFile.getParentFile()) &&
                // only apply result config on input file
                processor.applyResultConfigBeforeSave(inputFile) &&
                Util.copyFile(inputFile, outputFile);

        runOnUiThread(success ? () -> setCurrentState(SchnipselState.SAVED) : () -> {
            setCurrentState(currentState);
            setSchnipselError(SchnipselError.COULD_NOT_SAVE_FILE);
        });
    }

    private void saveBlocking(SchnipselState currentState, File inputFile, InsertImageIntoDBEvent event) {
        boolean success = processor.applyResultConfigBeforeSave(inputFile) && // only apply result config on input file
                repository.insertDocumentBlocking(event.name, event.description, event.documentParent, inputFile) != null;

        runOnUiThread(!success ? () -> {
            setCurrentState(currentState);
            setSchnipselError(SchnipselError.COULD_NOT_SAVE_FILE);
        } : () -> setCurrentState(SchnipselState.SAVED));
    }

    /**
     * Writes the chosen file over the stored document's photo, then updates its repository entry.
     */
    private void updateBlocking(SchnipselState currentState, File sourceFile) {
        boolean success;

        if (document == null) {
            runOnUiThread(() -> {
                setCurrentState(currentState);
                setSchnipselError(SchnipselError.COULD_NOT_SAVE_FILE);
            });
            return;
        }

        success = Util.copyFile(sourceFile, document.getPhotoFile());
        // The repository update is evaluated before success is checked, so it runs even when the
        // copy failed. Success needs both steps to succeed.
        success = repository.updateDocumentBlocking(document) != null && success;

        runOnUiThread(success ? () -> setCurrentState(SchnipselState.SAVED) : () -> {
            setCurrentState(currentState);
            setSchnipselError(SchnipselError.COULD_NOT_SAVE_FILE);
        });
    }

    public void applyResultConfig(ImageResultConfig config) {
        // Only hands the config to the processor; the save paths later call
        // applyResultConfigBeforeSave on the file being saved.
        processor.applyResultConfig(config);
    }
}
