package de.velvorio.ms.util.blitzdings.ui.vision.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the frames of the barcodes found in the camera preview above it, and reports taps on
 * them. Graphics are given in view coordinates.
 */
public class GraphicOverlay extends View {

    public interface OnGraphicTappedListener {
        void onGraphicTapped(BarcodeGraphic graphic);
    }

    private final List<BarcodeGraphic> graphics = new ArrayList<>();
    private OnGraphicTappedListener onGraphicTappedListener;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public synchronized void add(BarcodeGraphic graphic) {
        graphics.add(graphic);
        postInvalidate();
    }

    public synchronized void clear() {
        graphics.clear();
        postInvalidate();
    }

    /**
     * Removes the graphics whose barcode was last seen before the given time.
     */
    public synchronized void removeSeenBefore(long time) {
        for (int i = graphics.size() - 1; i >= 0; i--) {
            if (graphics.get(i).lastSeen < time) {
                graphics.remove(i);
            }
        }
        postInvalidate();
    }

    /**
     * @return the graphic with the id, or null when it is gone
     */
    public synchronized BarcodeGraphic getById(int id) {
        for (BarcodeGraphic graphic : graphics) {
            if (graphic.getId() == id) {
                return graphic;
            }
        }
        return null;
    }

    /**
     * @return the newest graphic of the same content, or null
     */
    public synchronized BarcodeGraphic getByContent(String content) {
        for (int i = graphics.size() - 1; i >= 0; i--) {
            if (graphics.get(i).getContent().equals(content)) {
                return graphics.get(i);
            }
        }
        return null;
    }

    public void setOnGraphicTappedListener(OnGraphicTappedListener listener) {
        this.onGraphicTappedListener = listener;
        setClickable(listener != null);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (BarcodeGraphic graphic : graphics) {
            graphic.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onGraphicTappedListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            BarcodeGraphic tapped = null;
            synchronized (this) {
                for (BarcodeGraphic graphic : graphics) {
                    if (graphic.contains(event.getX(), event.getY())) {
                        tapped = graphic;
                    }
                }
            }
            if (tapped != null) {
                onGraphicTappedListener.onGraphicTapped(tapped);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
