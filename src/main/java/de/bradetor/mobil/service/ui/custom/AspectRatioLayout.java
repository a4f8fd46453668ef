/*
 * Measures a RelativeLayout so that it keeps a fixed width-to-height ratio. The ratio is read once
 * from XML attributes when the view is built. On each measure pass the dimension that is not fixed
 * is derived from the one that is, and RelativeLayout then lays out its children with the adjusted
 * specs. When the parent makes both dimensions exact, the specs pass through unchanged and the
 * ratio is not applied.
 */
package de.bradetor.mobil.service.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import de.bradetor.mobil.service.R;

public class AspectRatioLayout extends RelativeLayout {
    /**
     * Width divided by height; it is set only in init and is read by every branch of onMeasure.
     */
    private float aspectRatio;


    public AspectRatioLayout(Context context) {
        super(context);
        init(context, null);
    }

    public AspectRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AspectRatioLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioLayout);
        // Reads the ratio as width over height from the attributes aspectWidth and aspectHeight.
        // With neither set it is 16 / 9 ≈ 1.78.
        aspectRatio = (float) styledAttrs.getInt(R.styleable.AspectRatioLayout_aspectWidth, 16) / styledAttrs.getInt(R.styleable.AspectRatioLayout_aspectHeight, 9);
        styledAttrs.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED size counts as unbounded (Integer.MAX_VALUE), so the Math.min below
        // always picks the size computed from the ratio.
        int szW = modeW == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        int szH = modeH == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(heightMeasureSpec);

        // When both sizes are EXACTLY, nothing here runs and the view may end up with any ratio.
        if (modeH != MeasureSpec.EXACTLY || modeW != MeasureSpec.EXACTLY) {
            if (modeH == MeasureSpec.EXACTLY) {
                // Height is fixed, so width comes from it but is capped at the available width,
                // and height is then recomputed from the width. With ratio 16/9, height 900 and
                // width at most 1200: width becomes 1200 and height becomes 675, not 900.
                szW = (int) Math.min(szW, Math.ceil(szH * aspectRatio));

                widthMeasureSpec = MeasureSpec.makeMeasureSpec(szW, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) Math.ceil(szW / aspectRatio), MeasureSpec.EXACTLY);
            } else if (modeW == MeasureSpec.EXACTLY) {
                // Width is fixed, so height comes from it, capped at the available height, and
                // width is recomputed from that height. As a result the width given as exact can
                // shrink.
                szH = (int) Math.min(szH, Math.ceil(szW / aspectRatio));
                szW = (int) Math.ceil(szH * aspectRatio);

                widthMeasureSpec = MeasureSpec.makeMeasureSpec(szW, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(szH, MeasureSpec.EXACTLY);
            } else if (szW > szH * aspectRatio) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) Math.ceil(szH * aspectRatio), MeasureSpec.EXACTLY);
            } else {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) Math.ceil(szW / aspectRatio), MeasureSpec.EXACTLY);
            }
        }

        // Children are measured against the rewritten specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
