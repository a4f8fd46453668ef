/*
 * Checks that the application under test is the manifest's PDSApplication and that its start
 * registered that instance and a Trampolin app scope. It then asks the package manager for the
 * launcher intent and drives that activity through its start-up lifecycle, so a crash in the
 * application's or the launcher's start fails the test.
 */
package de.bradetor.mobil.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.velvorio.ms.util.trampolin.Trampolin;

/**
 * The app starts from its manifest (PDSApplication through PDSBaseApplication.onCreate) and its
 * launcher activity is created.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  @Test
  public void applicationStartsAndLauncherActivityIsCreated() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    assertTrue(app instanceof PDSApplication);
    assertSame(app, PDSBaseApplication.Companion.getInstance());
    assertNotNull(Trampolin.getAppScope());

    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertNotNull("the manifest names no launcher activity", launch);
    // The class name comes from the manifest, so asSubclass throws a ClassCastException and fails
    // the test if the launcher is no Activity.
    Class<? extends Activity> launcher =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    // setup() runs create, start, postCreate, resume and visible in that order.
    Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
    assertNotNull(activity.getWindow().getDecorView());
  }
}
