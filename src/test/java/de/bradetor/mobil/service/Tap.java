package de.bradetor.mobil.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * A user's tap: lays out the window that holds the view on the device's screen (robolectric.properties:
 * a phone of 1080×1920 px), scrolls the view into sight as a user would, and clicks it only if it is
 * shown there with a width and a height. A view that the screen does not show (empty container,
 * hidden, not attached to a window) is refused.
 */
public final class Tap {

    private Tap() {
    }

    public static void tap(View view) {
        assertNotNull("no view to tap", view);
        layOut(view);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        layOut(view);
        String name = describe(view);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " has no size: " + view.getWidth() + "×" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " lies outside the screen", view.getGlobalVisibleRect(new Rect()));
        view.performClick();
        StartPath.idle();
    }

    /** lays out the view's window: an activity's at the screen's size, a dialog's as large as its content */
    public static void layOut(View view) {
        StartPath.idle();
        View root = view.getRootView();
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = root.getLayoutParams();
        boolean full = !(params instanceof WindowManager.LayoutParams) || params.width == ViewGroup.LayoutParams.MATCH_PARENT;
        int mode = full ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, mode), View.MeasureSpec.makeMeasureSpec(screen.heightPixels, mode));
        root.layout(root.getLeft(), root.getTop(), root.getLeft() + root.getMeasuredWidth(), root.getTop() + root.getMeasuredHeight());
    }

    private static String describe(View view) {
        try {
            return view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.toString();
        }
    }
}
