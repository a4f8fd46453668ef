package de.bradetor.mobil.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backoffice.BackOfficeServer;

/**
 * The start (`bash build.sh start`): starts the replacement back-office server on a free port of
 * 127.0.0.1 (its URL in the system property pds.server), creates the application from the manifest
 * under Robolectric, launches its launcher activity and prints what the screen holds, then follows the activities that
 * it starts (a few hops). Not part of the test run: its name matches no test pattern.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  private static final int HOPS = 3;

  private static BackOfficeServer server;

  /** runs before the application is created, so that it can read the server's URL */
  @BeforeClass
  public static void startServer() throws Exception {
    server = BackOfficeServer.start(0);
    System.setProperty("pds.server", server.getServerUrl());
    System.out.println("== back office: " + server.getServerUrl() + "\n== init QR text:\n" + server.getInitConfig());
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    System.out.println("== application: " + app.getClass().getName());
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (intent == null) {
      System.out.println("== the manifest names no launcher activity");
      return;
    }
    for (int hop = 0; intent != null && hop < HOPS; hop++) {
      Class<? extends Activity> type =
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      Activity activity = Robolectric.buildActivity(type, intent).setup().get();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
      System.out.println("== screen: " + type.getName()
          + (activity.getTitle() != null ? " \"" + activity.getTitle() + "\"" : ""));
      print(activity.getWindow().getDecorView(), "  ");
      intent = shadowOf(activity).getNextStartedActivity();
      if (intent != null && intent.getComponent() == null) {
        System.out.println("== starts " + intent);
        intent = null;
      }
    }
  }

  private static void print(View view, String indent) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
    if (view.getId() != View.NO_ID) {
      try {
        line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
      } catch (Resources.NotFoundException e) {
        line.append(" #").append(view.getId());
      }
    }
    if (view instanceof TextView) {
      TextView text = (TextView) view;
      if (text.getText().length() > 0) {
        line.append(" \"").append(text.getText()).append('"');
      } else if (text.getHint() != null) {
        line.append(" hint \"").append(text.getHint()).append('"');
      }
    }
    if (view.getContentDescription() != null) {
      line.append(" [").append(view.getContentDescription()).append(']');
    }
    System.out.println(line);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i), indent + "  ");
      }
    }
  }
}
