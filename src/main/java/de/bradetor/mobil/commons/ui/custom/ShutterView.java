package de.bradetor.mobil.commons.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A shutter that covers the scan area while no scan runs: two halves that close from the top and
 * the bottom. openness runs from 0 (closed) to 1 (open).
 */
public class ShutterView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float openness;

    public ShutterView(Context context) {
        this(context, null);
    }

    public ShutterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF303030);
    }

    public float getOpenness() {
        return openness;
    }

    /**
     * Used by the shutter animation (property "openness").
     */
    public void setOpenness(float openness) {
        this.openness = Math.max(0f, Math.min(1f, openness));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = getHeight() / 2f * (1f - openness);
        canvas.drawRect(0, 0, getWidth(), half, paint);
        canvas.drawRect(0, getHeight() - half, getWidth(), getHeight(), paint);
    }
}
