/*
 * View that draws a single row or column of dashes along its top or left edge, styled through
 * DashedLine attributes read once in init. onDraw repeats one dash per period of dashLength plus
 * dashGap until the next dash would start past the view's width or height.
 */
package de.velvorio.ms.util.trampolin.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import de.velvorio.ms.util.trampolin.R;

/**
 * Draw a dash line in this View, horizontally or vertically.
 */
public class DashedLine extends View {

    protected Paint paint;

    protected float dashGap = 20;
    protected float dashLength = 20;

    private float start = 0;
    private float strokeWidth = 0;
    private float halfWidth = 0;
    private boolean vertical = false;

    public DashedLine(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public DashedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public DashedLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public DashedLine(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    protected void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DashedLine, defStyle, defStyleRes);
        paint.setColor(typedArray.getColor(R.styleable.DashedLine_dashColor, Color.BLACK));
        paint.setStrokeCap(typedArray.getBoolean(R.styleable.DashedLine_dashRounded, true) ? Paint.Cap.ROUND : Paint.Cap.SQUARE);

        // Defaults are 20 pixels for gap and length and 2 for width; values come as whole pixels
        // and overwrite the field defaults above.
        dashGap = typedArray.getDimensionPixelSize(R.styleable.DashedLine_dashGap, 20);
        dashLength = typedArray.getDimensionPixelSize(R.styleable.DashedLine_dashLength, 20);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.DashedLine_dashWidth, 2);
        // halfWidth places the line's centre half a stroke in from the edge, so the stroke's full
        // width lies inside the view.
        halfWidth = strokeWidth / 2;
        vertical = typedArray.getBoolean(R.styleable.DashedLine_dashVertical, false);
        typedArray.recycle();
        paint.setStrokeWidth(strokeWidth);
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // the first dash is always drawn, further ones while they start inside the canvas
        start = halfWidth;
        do {
            if (vertical) {
                // Each dash is drawn strokeWidth shorter because both caps extend half a stroke
                // past each end. Example: width 2, length 20, gap 20, view 100 wide: dashes start
                // at 1, 41 and 81, each line spans 18 pixels and covers 20 with its caps; the next
                // start, 121, ends the loop.
                canvas.drawLine(halfWidth, start, halfWidth, start + dashLength - strokeWidth, paint);
            }
            else {
                canvas.drawLine(start, halfWidth, start + dashLength - strokeWidth, halfWidth, paint);
            }
            start += (dashLength + dashGap);
        } while (start <= (vertical ? canvas.getHeight() : canvas.getWidth()));
    }
}
