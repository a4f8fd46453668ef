/*
 * Draws a horizontal divider under RecyclerView items. getItemOffsets reserves space below each
 * item equal to the divider drawable's intrinsic height. onDraw then paints the drawable into that
 * gap, spanning the list's width inside its padding. The drawable comes either from the theme's
 * listDivider attribute or from a given drawable resource. The last item gets no divider unless
 * drawLast is set.
 */
package de.bradetor.mobil.service.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * Only the two-argument boolean constructor can make this true; the other constructors fix it
     * to false.
     */
    private final boolean drawLast;
    private Drawable divider;

    public DividerItemDecoration(Context context, boolean drawLast) {
        TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
        this.drawLast = drawLast;
    }

    public DividerItemDecoration(Context context) {
        TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
        drawLast = false;
    }

    /**
     * dividerLayout is used as a drawable resource id, which ContextCompat.getDrawable resolves.
     */
    public DividerItemDecoration(Context context, int dividerLayout) {
        divider = ContextCompat.getDrawable(context, dividerLayout);
        drawLast = false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Compares the adapter position with the item count, so only the adapter's final item is
        // left without bottom space.
        if (!drawLast && parent.getChildAdapterPosition(view) == state.getItemCount() - 1) return;
        // Leaving outRect.bottom at the divider height is what opens the gap that onDraw fills.
        outRect.bottom = divider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // In onDraw the skip goes by child index, so it is the last attached child view that
            // gets no divider.
            if (!drawLast && i + 1 == childCount) return;
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin, which puts it inside the offset
            // added by getItemOffsets.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
