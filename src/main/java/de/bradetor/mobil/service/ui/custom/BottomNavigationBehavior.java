package de.bradetor.mobil.service.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Slides the bottom navigation out while the content is scrolled down and back in when it is
 * scrolled up; a listener hears of each change.
 */
public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<View> {

    public interface OnBottomItemVisiblityChangedListener {
        void onBottomItemVisibilityChanged(boolean isHidden);
    }

    private boolean hidden;
    private OnBottomItemVisiblityChangedListener listener;

    public BottomNavigationBehavior() {
        super();
    }

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setOnBottomItemVisibilityChangedListener(OnBottomItemVisiblityChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (dy > 0 && !hidden) {
            setHidden(child, true);
        } else if (dy < 0 && hidden) {
            setHidden(child, false);
        }
    }

    private void setHidden(View child, boolean hide) {
        hidden = hide;
        child.animate().translationY(hide ? child.getHeight() : 0).setDuration(200).start();
        if (listener != null) {
            listener.onBottomItemVisibilityChanged(hide);
        }
    }
}
