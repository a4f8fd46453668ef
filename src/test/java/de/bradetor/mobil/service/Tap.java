package de.bradetor.mobil.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowUiAutomation;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * A user's tap: lays out the window that holds the view on the device's screen (robolectric.properties:
 * a phone of 1080×1920 px), scrolls the view into sight as a user would, and touches the screen (down, up)
 * at the centre of the view's visible part, as a finger does: the touch goes to the topmost window at that
 * point and there to the view on top. A view that the screen does not show (empty container, hidden, not
 * attached to a window) is refused, and so is one that the touch does not reach (under a dialog's window
 * or under another view such as a floating button).
 */
public final class Tap {

    private Tap() {
    }

    public static void tap(View view) {
        assertNotNull("no view to tap", view);
        endFinishedScreens();
        layOut(view);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle(view.getRootView());
        String name = describe(view);
        assertTrue(name + " is not shown: " + hidden(view), view.isShown());
        assertTrue(name + " has no size: " + view.getWidth() + "×" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        Rect visible = new Rect();
        assertTrue(name + " lies outside the screen", view.getGlobalVisibleRect(visible));
        int[] window = new int[2];
        view.getRootView().getLocationOnScreen(window);
        float x = window[0] + visible.exactCenterX();
        float y = window[1] + visible.exactCenterY();
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x, y);
        View touched = touchedView(view.getRootView());
        if (!reaches(touched, view)) {
            touch(down, MotionEvent.ACTION_CANCEL, x, y);
            throw new AssertionError(name + " is covered: the touch at (" + (int) x + ", " + (int) y + ") went to "
                    + (touched == null ? "another window: " + windowsAbove(view.getRootView()) : describe(touched)));
        }
        touch(down, MotionEvent.ACTION_UP, x, y);
        StartPath.idle();
    }

    /** a screen that finished goes through the rest of its lifecycle, as the system does: its window goes */
    public static void endFinishedScreens() {
        for (Activity activity : shownScreens()) {
            if (activity.isFinishing()) {
                // the activity's own controller, already attached (ActivityController.of would attach it again)
                ActivityController<Activity> controller = ReflectionHelpers.callConstructor(ActivityController.class,
                        ClassParameter.from(Activity.class, activity), ClassParameter.from(Intent.class, activity.getIntent()));
                ReflectionHelpers.setField(controller, "attached", true);
                Stage stage = ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity);
                if (stage == Stage.RESUMED) {
                    controller.pause();
                }
                // one that finished in onCreate never started: the system destroys it without stopping it
                if (stage == Stage.RESUMED || stage == Stage.PAUSED || stage == Stage.STARTED) {
                    controller.stop();
                }
                controller.destroy();
            }
        }
    }

    /**
     * lays out and draws the window's frames while it asks for new ones (at most ten, half a second), as a device
     * does before the finger comes: a scroll or an edge effect still running would take the touch, a list changed
     * meanwhile would ignore it (Robolectric draws no frames)
     */
    private static void settle(View root) {
        for (int i = 0; i < 10 && (i == 0 || root.isDirty() || root.isLayoutRequested()); i++) {
            layOut(root);
            // drawn into no bitmap (Robolectric's legacy canvas cannot draw every bitmap into another), recorded
            // under native graphics
            boolean legacy = ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE;
            Picture frame = new Picture();
            root.draw(legacy ? new Canvas() : frame.beginRecording(root.getWidth(), root.getHeight()));
            if (!legacy) {
                frame.endRecording();
            }
        }
    }

    /** the view or parent that hides the view, or that it is not attached to a window */
    private static String hidden(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return describe(v) + " is not visible";
            }
        }
        return view.isAttachedToWindow() ? "its window's root has no parent" : "not attached to a window";
    }

    /** the activities whose windows the screen shows (started, not stopped) */
    public static List<Activity> shownScreens() {
        List<Activity> shown = new ArrayList<>();
        for (Stage stage : new Stage[]{Stage.RESUMED, Stage.PAUSED, Stage.STARTED}) {
            shown.addAll(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage));
        }
        return shown;
    }

    /** the titles of the windows added after the root's (a dialog's, a popup's, another screen's) */
    private static List<CharSequence> windowsAbove(View root) {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<CharSequence> titles = new ArrayList<>();
        for (View other : roots.subList(roots.indexOf(root) + 1, roots.size())) {
            titles.add(((WindowManager.LayoutParams) other.getLayoutParams()).getTitle());
        }
        return titles;
    }

    private static void touch(long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        ShadowUiAutomation.injectInputEvent(event);
        event.recycle();
    }

    /** the view that took the touch going down in the window of root (the end of its touch targets), or null */
    private static View touchedView(View root) {
        View view = root;
        while (view instanceof ViewGroup) {
            Object target = ReflectionHelpers.getField(view, "mFirstTouchTarget");
            if (target == null) {
                break;
            }
            view = ReflectionHelpers.getField(target, "child");
        }
        return view == root && !root.isPressed() && ReflectionHelpers.getField(root, "mFirstTouchTarget") == null ? null : view;
    }

    /**
     * whether the touch reached the view: it took the touch, or lies on the way to the view that took it, or
     * (a view that takes no touch itself, such as a label in a row) lets it through to the view it belongs to
     */
    private static boolean reaches(View touched, View view) {
        for (View v = touched; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == view) {
                return true;
            }
        }
        if (touched == null || view.isClickable() || view.isLongClickable()) {
            return false;
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == touched) {
                return true;
            }
        }
        return false;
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
