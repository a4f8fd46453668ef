package de.bradetor.mobil.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.github.clans.fab.FloatingActionMenu;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import de.bradetor.mobil.service.ui.base.DrawerActivity;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;

/**
 * Steps of the job tests after the start path, as a user taps them: open a job from the main screen's
 * list, an item of a floating menu or of the navigation drawer; wait for texts.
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

    /** taps the floating menu's button as a user does to open it, then the menu's item once it shows */
    public static void tapMenuItem(FloatingActionMenu menu, View item) throws InterruptedException {
        // the menu's own button stands right before its icon among the menu's children
        Tap.tap(menu.getChildAt(menu.indexOfChild(menu.getMenuIconView()) - 1));
        for (long end = System.currentTimeMillis() + 5_000; !item.isShown() && System.currentTimeMillis() < end; ) {
            StartPath.idle();
        }
        Tap.tap(item);
    }

    /**
     * opens the screen's navigation drawer by its toolbar button, as a user does, and taps the drawer's
     * row of the item
     */
    public static void tapDrawerItem(DrawerActivity screen, int itemId) throws InterruptedException {
        if (!screen.drawer.isDrawerOpen(GravityCompat.START)) {
            View button = null;
            for (int i = 0; i < screen.toolbar.getChildCount(); i++) {
                View child = screen.toolbar.getChildAt(i);
                if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == screen.toolbar.getNavigationIcon()) {
                    button = child;
                }
            }
            Tap.tap(button);
            // the drawer slides in over the next frames (each frame's drawing moves it on)
            for (long end = System.currentTimeMillis() + 5_000; !screen.drawer.isDrawerOpen(GravityCompat.START) && System.currentTimeMillis() < end; ) {
                StartPath.idle();
                screen.drawer.computeScroll();
            }
        }
        MenuItem item = screen.navigationView.getMenu().findItem(itemId);
        Tap.layOut(screen.navigationView);
        View row = findText(screen.navigationView, item.getTitle().toString());
        assertNotNull(item.getTitle() + " is not in the drawer", row);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        Tap.tap(row);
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
