package de.velvorio.ms.util.blitzdings.ui.vision.scanner;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import de.velvorio.ms.util.blitzdings.core.Barcode;

/**
 * The frame of one barcode found in the camera preview, with a text below it. Its id travels with
 * the scan, so the receiver can find it again (VisionScannerDialogFragment.getById) and label it.
 */
public class BarcodeGraphic {

    private final int id;
    private final GraphicOverlay overlay;
    private final String content;
    private final Barcode barcodeType;
    private final RectF box;
    private final Paint framePaint = new Paint();
    private final Paint textPaint = new Paint();
    private String text;
    long lastSeen;

    public BarcodeGraphic(int id, GraphicOverlay overlay, String content, Barcode barcodeType, RectF box) {
        this.id = id;
        this.overlay = overlay;
        this.content = content;
        this.barcodeType = barcodeType;
        this.box = box;
        this.text = content;
        this.lastSeen = System.currentTimeMillis();
        framePaint.setColor(Color.GREEN);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(36f);
        textPaint.setShadowLayer(4f, 0f, 0f, Color.BLACK);
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public Barcode getBarcodeType() {
        return barcodeType;
    }

    /**
     * Replaces the text shown below the frame; call postInvalidate to show it.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void postInvalidate() {
        overlay.postInvalidate();
    }

    boolean contains(float x, float y) {
        return box.contains(x, y);
    }

    public void updateBox(RectF newBox, long seen) {
        box.set(newBox);
        lastSeen = seen;
    }

    void draw(Canvas canvas) {
        canvas.drawRect(box, framePaint);
        if (text != null) {
            canvas.drawText(text, box.left, box.bottom + textPaint.getTextSize(), textPaint);
        }
    }
}
