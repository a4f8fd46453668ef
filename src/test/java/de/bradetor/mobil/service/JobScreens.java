package de.bradetor.mobil.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.core.view.GravityCompat;

import java.util.List;
import java.util.function.BooleanSupplier;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUiAutomation;
import org.robolectric.util.ReflectionHelpers;

import de.bradetor.mobil.service.ui.base.DrawerActivity;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;

/**
 * Steps of the job tests after the start path, as a user taps them: open a job from the main screen's
 * list, an item of a floating menu, of the navigation drawer or of the toolbar; wait for texts.
 */
public final class JobScreens {

    private JobScreens() {
    }

    /** taps the job list's row that shows the text and opens the details screen the app starts for it */
    public static DetailActivity openJob(JobActivity main, String rowText) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        waitForText(main, rowText);
        View row = findText(main.recyclerView, rowText);
        while (row.getParent() != main.recyclerView) {
            row = (View) row.getParent();
        }
        // the user taps the row's entry (the click target the list binds)
        Tap.tap(row.findViewById(R.id.rel_list_entry));
        Intent intent = StartPath.nextStartedActivity(app);
        assertNotNull(intent);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    /**
     * taps the floating menu's own button (the one the menu adds, it has no id) as a user does to open it,
     * then the menu's item once it shows
     */
    public static void tapMenuItem(FloatingActionMenu menu, View item) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof FloatingActionButton && menu.getChildAt(i).getId() == View.NO_ID) {
                Tap.tap(menu.getChildAt(i));
            }
        }
        for (long end = System.currentTimeMillis() + 5_000; !(menu.isOpened() && item.isShown()) && System.currentTimeMillis() < end; ) {
            StartPath.idle();
        }
        assertTrue("the floating action menu did not open", menu.isOpened());
        Tap.tap(item);
    }

    /**
     * goes back to the screen (back on each screen above it), opens its navigation drawer by its toolbar button,
     * as a user does, and taps the drawer's row of the item
     */
    public static void tapDrawerItem(DrawerActivity screen, int itemId) {
        for (int i = 0; i < 5 && screenAbove(screen); i++) {
            back();
        }
        if (!screen.drawer.isDrawerOpen(GravityCompat.START)) {
            View button = null;
            for (int i = 0; i < screen.toolbar.getChildCount(); i++) {
                View child = screen.toolbar.getChildAt(i);
                if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == screen.toolbar.getNavigationIcon()) {
                    button = child;
                }
            }
            Tap.tap(button);
            drawFrames(screen.drawer, "the open drawer", () -> screen.drawer.isDrawerOpen(GravityCompat.START));
        }
        MenuItem item = screen.navigationView.getMenu().findItem(itemId);
        Tap.layOut(screen.navigationView);
        View row = findText(screen.navigationView, item.getTitle().toString());
        assertNotNull(item.getTitle() + " is not in the drawer", row);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        Tap.tap(row);
        // the app closes the drawer on the tap: it slides out
        drawFrames(screen.drawer, "the drawer closed",
                () -> !screen.drawer.isDrawerOpen(GravityCompat.START) && !screen.drawer.isDrawerVisible(GravityCompat.START));
    }

    /** presses the system's back key, as a user does to leave the screen in front (a finished screen ends) */
    public static void back() {
        long now = SystemClock.uptimeMillis();
        ShadowUiAutomation.injectInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        ShadowUiAutomation.injectInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        StartPath.idle();
        Tap.endFinishedScreens();
    }

    /** whether another screen's window lies above the screen's */
    private static boolean screenAbove(Activity screen) {
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (Activity other : Tap.shownScreens()) {
            if (windows.indexOf(other.getWindow().getDecorView()) > windows.indexOf(screen.getWindow().getDecorView())) {
                return true;
            }
        }
        return false;
    }

    /** taps the action button that the screen's toolbar shows for the menu item */
    public static void tapAction(Activity screen, int itemId) {
        View action = null;
        for (long end = System.currentTimeMillis() + 60_000; action == null && System.currentTimeMillis() < end; ) {
            Tap.layOut(screen.getWindow().getDecorView());
            action = actionView(screen.getWindow().getDecorView(), itemId);
        }
        assertNotNull("the toolbar shows no action " + itemId, action);
        Tap.tap(action);
    }

    /** the toolbar's button of a menu item (also of an item that the code adds without a resource id) */
    private static View actionView(View view, int itemId) {
        if (view instanceof ActionMenuItemView && ((ActionMenuItemView) view).getItemData().getItemId() == itemId) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = actionView(((ViewGroup) view).getChildAt(i), itemId);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.getId() == itemId && view.getId() != View.NO_ID && view.isShown() ? view : null;
    }

    /**
     * draws the screen's frames, as a device does while an animation or a scroll runs, until the condition
     * holds (Robolectric draws no window by itself)
     */
    public static void drawFrames(View view, String what, BooleanSupplier done) {
        Tap.layOut(view);
        View screen = view.getRootView();
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            StartPath.idle();
            screen.draw(frame);
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    /** the activity the app started next, created and resumed */
    public static <T extends Activity> T startedActivity(Class<T> type) throws Exception {
        Intent intent = StartPath.nextStartedActivity(RuntimeEnvironment.getApplication());
        assertNotNull("no " + type.getSimpleName() + " started", intent);
        assertTrue(intent.toString(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** waits (running the main looper) until the screen shows the text; returns all its texts */
    public static String waitForText(Activity activity, String text) throws InterruptedException {
        String texts = StartPath.screenText(activity);
        for (long end = System.currentTimeMillis() + 60_000; !texts.contains(text) && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            texts = StartPath.screenText(activity);
        }
        assertTrue(texts, texts.contains(text));
        return texts;
    }

    public static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
