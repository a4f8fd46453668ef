/*
 * Runs a camera preview, decodes its frames with zxing on a background thread, and broadcasts
 * accepted codes and scanner states on the configured action. Settings enter through newInstance
 * as arguments and are read back in onCreate, where the allowed types also restrict the reader's
 * formats. onResume opens the camera and onPause releases it; the preview starts once both the
 * camera and the surface exist, whichever comes second. A frame goes to the decode thread only
 * while no other decode runs, and its result comes back to the main thread. There it is framed in
 * the overlay and, unless only tap to read is on, debounced and sent; a single-read setup stops
 * after the first send.
 */
package de.velvorio.ms.util.blitzdings.ui.vision;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import de.velvorio.ms.util.blitzdings.core.Barcode;
import de.velvorio.ms.util.blitzdings.core.BlitzdingsConstants;
import de.velvorio.ms.util.blitzdings.core.ScannerState;
import de.velvorio.ms.util.blitzdings.core.services.BroadCastHelper;
import de.velvorio.ms.util.blitzdings.core.services.FailureType;
import de.velvorio.ms.util.blitzdings.core.services.ScannerFailureException;
import de.velvorio.ms.util.blitzdings.ui.vision.scanner.BarcodeGraphic;
import de.velvorio.ms.util.blitzdings.ui.vision.scanner.GraphicOverlay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * Reads barcodes with the device camera, decoded by zxing, and sends them like a hardware scan
 * service: as broadcasts on the builder's URI, which a BlitzdingsReceiver registered there gets.
 * Shown as a dialog or placed in a container. Found codes are framed in an overlay; with tap to
 * read, a tap on a frame sends its code marked as tapped.
 */
public class VisionScannerDialogFragment extends DialogFragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Argument keys read only by this fragment, alongside the shared BlitzdingsConstants keys.
     */
    private static final String PREVIEW_MATCH_PARENT_KEY = "BLITZDINGS_PREVIEW_MATCH_PARENT_KEY";
    private static final String DIM_AMOUNT_KEY = "BLITZDINGS_DIM_AMOUNT_KEY";
    /**
     * Frames of codes not seen again for this long are taken off the overlay.
     */
    private static final long GRAPHIC_TIMEOUT_MS = 2000;

    /**
     * Maps zxing formats to Blitzdings types. Both RSS formats become GS1_DECODING, and NFC has no
     * entry. A format missing here is neither requested from the reader nor sent.
     */
    private static final Map<BarcodeFormat, Barcode> FORMATS = new EnumMap<>(BarcodeFormat.class);

    static {
        FORMATS.put(BarcodeFormat.AZTEC, Barcode.AZTEC);
        FORMATS.put(BarcodeFormat.CODABAR, Barcode.CODABAR);
        FORMATS.put(BarcodeFormat.CODE_128, Barcode.CODE128);
        FORMATS.put(BarcodeFormat.CODE_39, Barcode.CODE39);
        FORMATS.put(BarcodeFormat.CODE_93, Barcode.CODE93);
        FORMATS.put(BarcodeFormat.DATA_MATRIX, Barcode.DATA_MATRIX);
        FORMATS.put(BarcodeFormat.EAN_13, Barcode.EAN13);
        FORMATS.put(BarcodeFormat.EAN_8, Barcode.EAN8);
        FORMATS.put(BarcodeFormat.ITF, Barcode.I2OF5);
        FORMATS.put(BarcodeFormat.PDF_417, Barcode.PDF417);
        FORMATS.put(BarcodeFormat.QR_CODE, Barcode.QR_CODE);
        FORMATS.put(BarcodeFormat.UPC_A, Barcode.UPC_A);
        FORMATS.put(BarcodeFormat.UPC_E, Barcode.UPC_E);
        FORMATS.put(BarcodeFormat.RSS_14, Barcode.GS1_DECODING);
        FORMATS.put(BarcodeFormat.RSS_EXPANDED, Barcode.GS1_DECODING);
    }

    /**
     * Set from the arguments in onCreate.
     */
    private String broadcastURI;
    private boolean logging;
    private boolean continuousRead;
    private long debounceForContinuousRead;
    private boolean tapToRead;
    private boolean tapToReadWithContinousMode;
    private EnumSet<Barcode> allowedBarcodes;

    private GraphicOverlay graphicOverlay;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private int previewWidth;
    private int previewHeight;
    private boolean portrait;
    /**
     * Created in startCamera and quit in stopCamera. decodeHandler is null while no thread runs,
     * and onPreviewFrame checks for that.
     */
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * True from the moment a frame is posted to the decode thread until its result is handled on
     * the main thread, so at most one frame is decoded at a time.
     */
    private volatile boolean decoding;
    /**
     * Set once a single read has sent its code, and cleared by onResume. While it is set, frames
     * and results are dropped.
     */
    private boolean done;
    /**
     * Grows by one for each new overlay frame. The id travels with the broadcast so that getById
     * can find the frame later.
     */
    private int nextGraphicId = 0;
    /**
     * The content and time of the last code sent from a decoded frame, used for the debounce in
     * onDecoded; taps do not update them.
     */
    private String lastSentContent;
    private long lastSentTime;

    public static VisionScannerDialogFragment newInstance(String additionalMessage, String broadcastURI, boolean logging,
                                                          boolean continuousRead, long debounceForContinuousRead,
                                                          boolean tapToRead, boolean tapToReadWithContinousMode,
                                                          boolean cancelOnTouchOutside, boolean previewMatchParent,
                                                          float dimAmount, Barcode[] allowedBarcodes) {
        Bundle args = new Bundle();
        args.putString(BlitzdingsConstants.BLITZDINGS_TITLE_KEY, additionalMessage);
        args.putString(BlitzdingsConstants.BLITZDINGS_URI_KEY, broadcastURI);
        args.putBoolean(BlitzdingsConstants.BLITZDINGS_LOG_KEY, logging);
        args.putBoolean(BlitzdingsConstants.BLITZDINGS_CONTINUOUS_READ_KEY, continuousRead);
        args.putLong(BlitzdingsConstants.BLITZDINGS_DEBOUNCE_CONTINUOUS_READ_KEY, debounceForContinuousRead);
        args.putBoolean(BlitzdingsConstants.BLITZDINGS_TAP_TO_READ_KEY, tapToRead);
        args.putBoolean(BlitzdingsConstants.BLITZDINGS_TAP_TO_READ_WITH_CONTINOUS_MODE_KEY, tapToReadWithContinousMode);
        args.putBoolean(BlitzdingsConstants.BLITZDINGS_CANCEL_ON_TOUCH_OUTSIDE_KEY, cancelOnTouchOutside);
        args.putBoolean(PREVIEW_MATCH_PARENT_KEY, previewMatchParent);
        args.putFloat(DIM_AMOUNT_KEY, dimAmount);
        // The set travels as a bit mask. An empty array is handled separately because
        // EnumSet.copyOf cannot take an empty collection. For example, EAN13 and QR_CODE give 64 |
        // 2048 = 2112.
        args.putInt(BlitzdingsConstants.BLITZDINGS_ALLOWED_BARCODES_KEY,
                Barcode.fromSet(allowedBarcodes.length == 0 ? EnumSet.noneOf(Barcode.class) : EnumSet.copyOf(Arrays.asList(allowedBarcodes))));

        VisionScannerDialogFragment fragment = new VisionScannerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        // Without a URI argument, broadcasts go to the default BLITZDINGS_URI.
        broadcastURI = args.getString(BlitzdingsConstants.BLITZDINGS_URI_KEY, BlitzdingsConstants.BLITZDINGS_URI);
        logging = args.getBoolean(BlitzdingsConstants.BLITZDINGS_LOG_KEY);
        continuousRead = args.getBoolean(BlitzdingsConstants.BLITZDINGS_CONTINUOUS_READ_KEY);
        debounceForContinuousRead = args.getLong(BlitzdingsConstants.BLITZDINGS_DEBOUNCE_CONTINUOUS_READ_KEY);
        tapToRead = args.getBoolean(BlitzdingsConstants.BLITZDINGS_TAP_TO_READ_KEY);
        tapToReadWithContinousMode = args.getBoolean(BlitzdingsConstants.BLITZDINGS_TAP_TO_READ_WITH_CONTINOUS_MODE_KEY);
        // With mask 0 the set is empty. onDecoded still checks the set, so in that case no code is
        // sent, whatever the reader returns.
        allowedBarcodes = Barcode.fromInt(args.getInt(BlitzdingsConstants.BLITZDINGS_ALLOWED_BARCODES_KEY));

        List<BarcodeFormat> formats = new ArrayList<>();
        for (Map.Entry<BarcodeFormat, Barcode> entry : FORMATS.entrySet()) {
            if (allowedBarcodes.contains(entry.getValue())) {
                formats.add(entry.getKey());
            }
        }
        // The reader looks only for formats whose type is allowed.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        reader.setHints(hints);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.blitzdings_vision, container, false);

        Toolbar toolbar = view.findViewById(R.id.blitzdings_toolbar);
        String title = requireArguments().getString(BlitzdingsConstants.BLITZDINGS_TITLE_KEY);
        // The bar with the close button is only needed when this is shown as a dialog.
        if (getShowsDialog()) {
            toolbar.setTitle(title);
            toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
            toolbar.setNavigationOnClickListener(v -> dismiss());
        } else {
            view.findViewById(R.id.blitzdings_appbar).setVisibility(View.GONE);
        }

        graphicOverlay = view.findViewById(R.id.blitzdings_graphicOverlay);
        // Tap handling is set up only when a tap mode is on. A tapped frame is sent with fromTap
        // true and without the debounce, and it ends a single read just as a frame send does.
        if (tapToRead || tapToReadWithContinousMode) {
            graphicOverlay.setOnGraphicTappedListener(graphic -> {
                sendBarcode(graphic.getContent(), graphic.getBarcodeType(), graphic.getId(), true);
                finishIfSingleRead();
            });
        }
        SurfaceView preview = view.findViewById(R.id.blitzdings_cameraSourcePreview);
        preview.getHolder().addCallback(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (getShowsDialog() && dialog != null && dialog.getWindow() != null) {
            Bundle args = requireArguments();
            Window window = dialog.getWindow();
            // Tapping outside closes the dialog unless the argument says otherwise.
            dialog.setCanceledOnTouchOutside(args.getBoolean(BlitzdingsConstants.BLITZDINGS_CANCEL_ON_TOUCH_OUTSIDE_KEY, true));
            if (args.getBoolean(PREVIEW_MATCH_PARENT_KEY)) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Dims what lies behind the dialog by the given amount, from 0 for none to 1 for full.
            window.setDimAmount(args.getFloat(DIM_AMOUNT_KEY));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared so that a fragment resumed after a finished single read, such as one in a
        // container, reads again.
        done = false;
        startCamera();
    }

    @Override
    public void onPause() {
        // The camera is released on every pause, so another app can open it in the meantime.
        stopCamera();
        super.onPause();
    }

    /**
     * @return the frame of a sent barcode, by the graphic id that came with it; null once it left
     * the overlay
     */
    public BarcodeGraphic getById(int graphicId) {
        // Also null before the view exists.
        return graphicOverlay != null ? graphicOverlay.getById(graphicId) : null;
    }

    // ---[ Camera ]---

    private void startCamera() {
        Context context = requireContext();
        // A missing camera permission counts as no camera. No permission is requested here, so the
        // host must obtain it first.
        if (Camera.getNumberOfCameras() == 0
                || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            sendFailure(FailureType.NO_CAMERA, getString(R.string.blitzdings_no_camera));
            return;
        }
        try {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // The preview size is read back after the focus change; it fixes the frame size that
            // decode expects.
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            // In portrait, the preview is shown turned by 90 degrees, and each frame is turned the
            // same way before decoding.
            portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            camera.setDisplayOrientation(portrait ? 90 : 0);
        } catch (RuntimeException e) {
            releaseCamera();
            sendFailure(FailureType.UNKNOWN, e.getMessage());
            return;
        }
        // A fresh decode thread is created for each start; stopCamera quits it.
        decodeThread = new HandlerThread("BlitzdingsVisionDecoder");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        // If the surface already exists, the preview starts now; otherwise surfaceCreated starts
        // it.
        if (surfaceHolder != null) {
            startPreview();
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.setPreviewCallback(this);
            camera.startPreview();
            // SCANNING is sent only once the preview runs.
            BroadCastHelper.sendStatusData(requireContext(), ScannerState.SCANNING, broadcastURI);
        } catch (Exception e) {
            sendFailure(FailureType.UNKNOWN, e.getMessage());
        }
    }

    private void stopCamera() {
        // IDLE is sent only when a camera was open, so a failed start is not followed by IDLE.
        if (camera != null) {
            releaseCamera();
            BroadCastHelper.sendStatusData(requireContext(), ScannerState.IDLE, broadcastURI);
        }
        if (decodeThread != null) {
            // quitSafely lets an already posted decode finish, and its result still reaches the
            // main thread.
            decodeThread.quitSafely();
            decodeThread = null;
            decodeHandler = null;
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared first so that no frame is delivered to a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceHolder = holder;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        surfaceHolder = null;
        // The camera stays open, and a new surface restarts the preview through surfaceCreated.
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /**
     * One frame is decoded at a time; frames arriving meanwhile are skipped.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (decoding || decodeHandler == null || done) {
            return;
        }
        decoding = true;
        // Sizes and orientation are copied so that the frame is decoded with the values it was
        // taken with.
        final int width = previewWidth;
        final int height = previewHeight;
        final boolean rotate = portrait;
        decodeHandler.post(() -> {
            Result result = decode(data, width, height, rotate);
            mainHandler.post(() -> {
                decoding = false;
                if (result != null) {
                    // The overlay scaling needs the upright frame size: in portrait, a 1280 by 720
                    // preview gives a 720 by 1280 frame.
                    onDecoded(result, rotate ? height : width, rotate ? width : height);
                }
            });
        });
    }

    /**
     * Decodes the luminance plane of an NV21 preview frame, turned upright first in portrait.
     */
    private Result decode(byte[] data, int width, int height, boolean rotate) {
        byte[] luminance = data;
        int w = width;
        int h = height;
        if (rotate) {
            // Only the first width times height bytes, the Y plane of NV21, are used. Pixel (x, y)
            // moves to row x, column height-1-y of a frame that is height pixels wide. With width
            // 4 and height 2, pixel (0, 0) lands at index 1.
            luminance = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    luminance[x * height + height - y - 1] = data[y * width + x];
                }
            }
            w = height;
            h = width;
        }
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, w, h, 0, 0, w, h, false);
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            // The reader keeps state between decodeWithState calls, so it is reset after each
            // frame, whether a code was found or not.
            reader.reset();
        }
    }

    // ---[ Results ]---

    private void onDecoded(Result result, int frameWidth, int frameHeight) {
        Barcode type = FORMATS.get(result.getBarcodeFormat());
        // A null type means a zxing format that is absent from FORMATS.
        if (type == null || !allowedBarcodes.contains(type) || graphicOverlay == null || done) {
            return;
        }
        long now = System.currentTimeMillis();
        String content = result.getText();

        RectF box = getBox(result.getResultPoints(), frameWidth, frameHeight);
        // Stale frames are removed first, so a code that has been gone longer than
        // GRAPHIC_TIMEOUT_MS gets a new frame and a new id.
        graphicOverlay.removeSeenBefore(now - GRAPHIC_TIMEOUT_MS);
        // Frames are matched by content, so two codes with the same text share one frame.
        BarcodeGraphic graphic = graphicOverlay.getByContent(content);
        if (graphic == null) {
            graphic = new BarcodeGraphic(nextGraphicId++, graphicOverlay, content, type, box);
            graphicOverlay.add(graphic);
        } else {
            graphic.updateBox(box, now);
            graphic.postInvalidate();
        }

        // With tap to read alone, found codes are only framed and sent when tapped.
        if (tapToRead && !tapToReadWithContinousMode) {
            return;
        }
        // The debounce applies only to a repeat of the last sent text. With a debounce of 1000 ms,
        // a code sent at 0 is skipped at 600 and sent again at 1200; a different code is sent at
        // once.
        if (content.equals(lastSentContent) && now - lastSentTime < debounceForContinuousRead) {
            return;
        }
        lastSentContent = content;
        lastSentTime = now;
        sendBarcode(content, type, graphic.getId(), false);
        finishIfSingleRead();
    }

    /**
     * Scales the result points from frame to overlay coordinates. A one-dimensional code gives only
     * a line, which gets some height.
     */
    private RectF getBox(ResultPoint[] points, int frameWidth, int frameHeight) {
        // With an overlay of 1080 by 1920 and a frame of 720 by 1280, both scales are 1.5.
        float scaleX = graphicOverlay.getWidth() / (float) frameWidth;
        float scaleY = graphicOverlay.getHeight() / (float) frameHeight;
        RectF box = null;
        if (points != null) {
            for (ResultPoint point : points) {
                if (point == null) {
                    continue;
                }
                float x = point.getX() * scaleX;
                float y = point.getY() * scaleY;
                if (box == null) {
                    box = new RectF(x, y, x, y);
                } else {
                    box.union(x, y);
                }
            }
        }
        if (box == null) {
            // Without usable points, the box covers the whole overlay.
            box = new RectF(0, 0, graphicOverlay.getWidth(), graphicOverlay.getHeight());
        }
        float minHeight = graphicOverlay.getHeight() / 10f;
        if (box.height() < minHeight) {
            // Grows the box evenly up and down. On an overlay 1920 high the minimum is 192, so a
            // line of height 0 is widened by 96 on each side.
            box.inset(0, -(minHeight - box.height()) / 2);
        }
        return box;
    }

    /**
     * Without continuous read, the first sent code ends the reading; a dialog closes then.
     */
    private void finishIfSingleRead() {
        if (continuousRead) {
            return;
        }
        done = true;
        stopCamera();
        // Embedded in a container, the fragment only stops the camera; isAdded keeps a detached
        // fragment from being dismissed.
        if (getShowsDialog() && isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    private void sendBarcode(String content, Barcode type, int graphicId, boolean fromTap) {
        if (logging) {
            Log.d(BlitzdingsConstants.BLITZDINGS_LOGGING_TAG, "vision read " + type + (fromTap ? " by tap" : ""));
        }
        // The broadcast action is the configured URI and no package is set, so every receiver
        // registered for that action gets it.
        Intent intent = new Intent(broadcastURI);
        intent.putExtra(BlitzdingsConstants.BLITZDINGS_EXTRA_BARCODE_VALUE, content);
        if (type != null) {
            // The type is sent as the enum name, such as QR_CODE, not the display name.
            intent.putExtra(BlitzdingsConstants.BLITZDINGS_EXTRA_BARCODE_TYPE, type.name());
        }
        intent.putExtra(BlitzdingsConstants.BLITZDINGS_EXTRA_VISION_GRAPHIC_ID, graphicId);
        intent.putExtra(BlitzdingsConstants.BLITZDINGS_EXTRA_VISION_BARCODE_FROM_TAP, fromTap);
        requireContext().sendBroadcast(intent);
    }

    private void sendFailure(FailureType failureType, String message) {
        if (logging) {
            Log.d(BlitzdingsConstants.BLITZDINGS_LOGGING_TAG, "vision failure " + failureType + ": " + message);
        }
        // Wrapped in ScannerFailureException so that receivers can read the FailureType through
        // StateData.
        BroadCastHelper.sendStatusData(requireContext(), ScannerState.FAILURE, broadcastURI,
                new ScannerFailureException(failureType, message));
    }
}
