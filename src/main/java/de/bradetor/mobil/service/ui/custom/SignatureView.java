package de.bradetor.mobil.service.ui.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.util.Device;

/**
 * Vue permettant de dessiner une signature sur un fond avec filigrane
 */
public class SignatureView extends View {

    /** Le rapport entre la largeur et la hauteur de la vue */
    private static final float RATIO = 1.5f;
    /** Largeur de la signature */
    private static final int SIGN_WIDTH = 600;
    /** La hauteur de la signature */
    private static final int SIGN_HEIGHT = 400;
    /** The touch tolerance */
    private static final int TOUCH_TOLERANCE = 4;
    /** La largeur du trait */
    private static final int STROKE_WIDTH = Device.convertDpToPixel(1) + 1;
    /** La couleur de fond */
    private Paint bgPaint;
    /** Le pinceau de la signature */
    private Paint signaturePaint;
    /** La signature */
    private SignaturePath signature;
    /** Le watermark */
    private String watermark = "";
    /** Le paint pour le {@link #watermark} */
    private Paint watermarkPaint;
    /** Le paint pour le fond autour du {@link #watermark} */
    private Paint watermarkOverlayPaint;
    /** Le bitmap du fond */
    private Bitmap mBitmap;
    /** Le bitmap du fond redimensionné à la taille de la vue */
    private Bitmap mScaled;
    /** Dernière position X du toucher */
    private float curX;
    /** Dernière position Y du toucher */
    private float curY;
    /** S'il y a quelque chose de dessiné */
    private boolean isSomethingDrawn;
    /** True si on doit dessiner le point touché */
    private boolean drawPoint;
    /** True if there is an existing signature */
    private boolean existingSignature;
    /** True if there the existing signature is different from the original **/
    private boolean existingSignatureChanged;
    /** True if the existing signature has been cleared */
    private boolean existingSignatureCleared;
    /** Le callback du dessin */
    private OnDrawListener mCallback;
    /**
     * Bundle keys for the saved instance state.
     */
    private static final String SIGNATURE = "SIGNATURE";
    private static final String WATERMARK = "WATERMARK";
    private static final String EXISTING_SIGNATURE_CLEARED = "EXISTING_SIGNATURE_CLEARED";

    public SignatureView(Context context) {
        super(context);
        init();
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** Initialiser la vue */
    private void init() {
        isSomethingDrawn = false;
        drawPoint = false;

        //properties for onKey events
        setFocusable(true);
        setFocusableInTouchMode(true);

        // initialize signature objects
        signature = new SignaturePath();

        // initialize watermark objects
        watermarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        watermarkPaint.setStrokeWidth(STROKE_WIDTH);
        watermarkPaint.setStyle(Paint.Style.FILL);
        watermarkPaint.setTextSize(26);
        watermarkPaint.setColor(getResources().getColor(R.color.content_text_color));

        watermarkOverlayPaint = new Paint();
        watermarkOverlayPaint.setStyle(Paint.Style.FILL);
        watermarkOverlayPaint.setARGB(180, 255, 255, 255);

        // initialize signature objects
        signaturePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        signaturePaint.setStyle(Paint.Style.STROKE);
        signaturePaint.setStrokeWidth(STROKE_WIDTH);
        signaturePaint.setColor(0xFF000000);

        // initialize background objects
        bgPaint = new Paint();
        bgPaint.setColor(getResources().getColor(R.color.signature_background));
    }

    public void setOnDrawListener(OnDrawListener onDrawListener) {
        mCallback = onDrawListener;
    }

    /**
     * Repeats the name 40 times so a single text line spans the rotated background; "AB" gives 80
     * characters. Only backgrounds built afterwards use it.
     */
    public void createWatermarkText(String name) {
        StringBuilder wm = new StringBuilder();
        for(int i = 0; i < 40; i++) {
            wm.append(name);
        }
        watermark = wm.toString();
    }

    /**
     * Marks a loaded signature as cleared, resets the path and paints, and rebuilds the background
     * with the current watermark. This replaces any loaded image.
     */
    public void clearSignature() {
        if(existingSignature) {
            existingSignatureCleared = true;
        }
        // initialize signature objects
        init();
        setContent(false);

        if(mScaled != null) {
            mScaled.recycle();
            mScaled = null;
        }
        createBackgroundBitmap();

        // Before the first layout the size is 0; onSizeChanged makes the scaled copy later.
        if(getWidth() > 0 && getHeight() > 0)
            mScaled = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
    }

    public Bitmap getSignatureBitmap() {
        if(mScaled != null) {
            // create a scaled signature object
            Matrix scaleMatrix = new Matrix();
            // Maps view coordinates to bitmap coordinates. With a 600x400 bitmap shown at 900x600,
            // both factors are 0.667.
            scaleMatrix.setScale((float)mBitmap.getWidth() / mScaled.getWidth(),
                    (float)mBitmap.getHeight() / mScaled.getHeight());
            // Transforms a copy of the path, so the path on screen keeps its view coordinates.
            Path scaledSignature = new Path();
            signature.transform(scaleMatrix, scaledSignature);

            // create scaled signature image
            Bitmap bm = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas tempc = new Canvas(bm);
            tempc.drawBitmap(mBitmap, 0, 0, null);
            tempc.drawPath(scaledSignature, signaturePaint);

            return bm;
        } else {
            if(mBitmap == null)
                createBackgroundBitmap();
            return mBitmap;
        }
    }

    public void createBlankSignature(){
        createBackgroundBitmap();
    }

    public void setExistingSignature(Bitmap image) {
        // A signature cleared once, including one restored as cleared, is never reloaded from an
        // image.
        if(!existingSignatureCleared) {
            existingSignature = true;
            setImage(image);
        }
    }

    /** Définir une image comme fond */
    private void setImage(Bitmap image) {
        mBitmap = image;

        if(getWidth() > 0 && getHeight() > 0 && mBitmap != null)
            mScaled = Bitmap.createScaledBitmap(mBitmap, getWidth(), getHeight(), true);
        invalidate();
    }

    //*********************** INSTANCE STATE *********************//
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("super", super.onSaveInstanceState());

        // The path is saved only when hasContent() is true; otherwise a restore starts blank.
        if(!TextUtils.isEmpty(watermark)) {
            bundle.putSerializable(WATERMARK, watermark);
        }

        if(hasContent()) {
            bundle.putParcelable(SIGNATURE, signature);
        }

        bundle.putBoolean(EXISTING_SIGNATURE_CLEARED, existingSignatureCleared);

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if(state instanceof Bundle) {
            Bundle bundle = (Bundle)state;

            // The watermark is read before clearSignature so the rebuilt background uses the
            // restored text.
            existingSignatureCleared = bundle.getBoolean(EXISTING_SIGNATURE_CLEARED, false);

            if(bundle.containsKey(WATERMARK)) {
                watermark = bundle.getString(WATERMARK);
            }

            if(bundle.containsKey(SIGNATURE)) {
                // Clears first so the restored path lands on a fresh background; setContent then
                // notifies the listener.
                clearSignature();
                signature = bundle.getParcelable(SIGNATURE);
                setContent(true);
                invalidate();
            } else {
                clearSignature();
            }

            super.onRestoreInstanceState(bundle.getParcelable("super"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }
    //*********************** INSTANCE STATE *********************//

    public boolean hasContent() {
        return isSomethingDrawn;
    }

    public boolean hasExistingSignature() {
        return existingSignature;
    }

    public boolean hasExistingSignatureChanged() {
        return isSomethingDrawn && existingSignatureChanged;
    }

    public void setContent(boolean drawn) {
        isSomethingDrawn = drawn;
        if(mCallback != null) {
            mCallback.onDrawn(drawn);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows height at RATIO whatever the width spec says: a height of 400 gives a
        // width of 600.
        int newHeight = MeasureSpec.getSize(heightMeasureSpec);
        int newWidth = (int)(newHeight * RATIO);

        int newWidthSpec = MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY);
        setMeasuredDimension(newWidth, newHeight);

        // super.onMeasure sets the measured size again; the exact width spec keeps the ratio
        // width.
        super.onMeasure(newWidthSpec, heightMeasureSpec);
    }

    /** Redimensionne le fond et la signature à la nouvelle taille */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The display copy of the background is rebuilt at every new size.
        if(w > 0 && h > 0 && mBitmap != null)
            mScaled = Bitmap.createScaledBitmap(mBitmap, w, h, true);

        // Strokes follow the resize, e.g. 600x400 to 900x600 scales both axes by 1.5. This is
        // skipped on the first layout, when the old size is 0.
        if(w > 0 && h > 0 && oldw > 0 && oldh > 0 && signature != null) {
            signature.scale((float)w / oldw, (float)h / oldh);
        }
    }

    /** Création du fond avec le filigrane */
    private void createBackgroundBitmap() {
        Canvas bufferCanvas = new Canvas();

        // create a bitmap and use it as background texture
        Bitmap buffer = Bitmap.createBitmap(SIGN_WIDTH, SIGN_HEIGHT, Bitmap.Config.RGB_565);
        bufferCanvas.setBitmap(buffer);
        bufferCanvas.drawPaint(bgPaint);
        bufferCanvas.drawBitmap(buffer, 0, 0, null);

        // draw the watermark if stated
        Rect bounds = new Rect();
        // bounds is empty, so the rotation pivot is (600,400) in the translated coordinates.
        bufferCanvas.translate(-SIGN_HEIGHT, -SIGN_WIDTH);
        bufferCanvas.rotate(-35, SIGN_WIDTH + bounds.exactCenterX(), SIGN_HEIGHT + bounds.exactCenterY());
        int textX = -8 * SIGN_HEIGHT;
        int textY = -1 * SIGN_HEIGHT;
        // textX runs from -3200 to 6400 in steps of 20, giving 480 text lines spaced 40 apart
        // vertically.
        while(textX < 16 * SIGN_HEIGHT) {
            bufferCanvas.drawText(watermark, textX, textY, watermarkPaint);
            textX += 20;
            textY += 40;
        }
        // A translucent white wash (alpha 180), drawn in the rotated coordinates, fades the
        // watermark text.
        bufferCanvas.drawRect(0, 0, 6 * SIGN_HEIGHT, 4 * SIGN_HEIGHT, watermarkOverlayPaint);

        // Replaces mBitmap, including any loaded signature image.
        setImage(buffer);
    }

    /** Dessin */
    @Override
    protected void onDraw(Canvas canvas) {
        if(mScaled != null) {
            canvas.drawBitmap(mScaled, 0, 0, null);
        }

        canvas.drawPath(signature, signaturePaint);
    }

    /** Traitement des événements tactiles */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();

        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(eventX, eventY);
                break;

            case MotionEvent.ACTION_MOVE:
                touchMove(eventX, eventY);
                break;

            case MotionEvent.ACTION_UP:
                touchUp();
                break;

            default:
                break;
        }

        invalidate();

        // Keeps a scrolling parent from taking over the gesture mid-stroke.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    /** Début d'un tracé au point touché */
    private void touchDown(float eventX, float eventY) {
        drawPoint = true;
        signature.moveTo(eventX, eventY);
        curX = eventX;
        curY = eventY;
    }

    /** Lors d'un mouvement, dessin d'une courbe vers le milieu entre l'ancien et le nouveau point */
    private void touchMove(float x, float y) {
        drawPoint = false;
        float dx = Math.abs(x - curX);
        float dy = Math.abs(y - curY);

        // Moves under 4 px on both axes are ignored and curX/curY stay put, so small moves add up
        // until one passes the threshold.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // Each curve uses the previous point as control and ends at the midpoint, which
            // smooths the line. The stretch after the last midpoint is never drawn.
            signature.quadTo(curX, curY, (x + curX) / 2, (y + curY) / 2);
            curX = x;
            curY = y;
        }
    }

    /** Fin du toucher : dessin d'un point si le doigt n'a pas bougé */
    private void touchUp() {
        // True only if no ACTION_MOVE arrived since the down event; even a sub-tolerance move
        // clears it.
        if(drawPoint) {
            signature.addCircle(curX, curY, 1, Path.Direction.CW);
        }
        // Any touch-up, a tap included, counts as content.
        isSomethingDrawn = true;
        if(mCallback != null) {
            mCallback.onDrawn(true);
        }

        if(existingSignature) {
            existingSignatureChanged = true;
        }
    }

    /** Callback interface for drawing event*/
    public interface OnDrawListener {
        void onDrawn(boolean drawn);
    }
}
