package de.bradetor.mobil.service;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backoffice.BackOfficeServer;

/**
 * The start (`bash build.sh start`): starts the replacement back-office server on a free port of
 * 127.0.0.1, creates the application from the manifest under Robolectric and walks a fresh
 * installation from its launcher activity to the main screen as a user does (StartPath: EULA,
 * permissions, notification info, opening the init config file from the server's /init/qr, the
 * init sync), printing what each screen holds. Not part of the test run: its name matches no test
 * pattern.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  private static BackOfficeServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    server = BackOfficeServer.start(0);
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
    Activity last = StartPath.toMainScreen(server, activity -> {
      System.out.println("== screen: " + activity.getClass().getName()
          + (activity.getTitle() != null ? " \"" + activity.getTitle() + "\"" : ""));
      print(activity.getWindow().getDecorView(), "  ");
    });
    if (last != null) {
      System.out.println("== last screen: " + last.getClass().getName());
      print(last.getWindow().getDecorView(), "  ");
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
