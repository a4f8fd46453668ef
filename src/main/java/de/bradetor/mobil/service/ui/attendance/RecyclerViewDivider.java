package de.bradetor.mobil.service.ui.attendance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.util.Device;

/**
 * Draws a divider below each visible child except the last, optionally skipping the first child.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private Drawable dividerDrawable;
    boolean hasHeader;
    private int left;

    public RecyclerViewDivider(Context context) {
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_recyclerview);
    }

    public RecyclerViewDivider(Context context, int margin) {
        this(context);
        // The margin is in dp and is converted to pixels at draw time. It sets the left inset
        // only.
        left = margin;
    }

    public RecyclerViewDivider(Context context, int margin, boolean hasHeader) {
        this(context, margin);

        this.hasHeader = hasHeader;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // The right edge stops at the parent's right padding.
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();

        // i counts attached children, not adapter positions. Ending at childCount - 1 leaves no
        // divider under the last visible child.
        for (int i = hasHeader ? 1 : 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts below the child's bottom margin, and its height is the drawable's
            // intrinsic height.
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + dividerDrawable.getIntrinsicHeight();

            dividerDrawable.setBounds(Device.convertDpToPixel(this.left), top, right, bottom);
            dividerDrawable.draw(c);
        }
    }
}
