package de.velvorio.ms.util.trampolin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Detects the first run of the app and a new installed version by comparing the version code with
 * the one stored at the previous check.
 */
public class AppUpdateWatchdog {

  private static final String PREFERENCES = "trampolin_app_update_watchdog";
  private static final String KEY_VERSION_CODE = "last_version_code";

  public interface OnNewVersionListener {
    void onNewVersion(long oldVersionCode, long newVersionCode);
  }

  public interface OnFirstRunListener {
    void onFirstRun();
  }

  private AppUpdateWatchdog() {
  }

  /**
   * Stores the current version code. A first run calls only the first run listener; a higher
   * version code than the stored one calls the new version listener. Either listener may be null.
   */
  public static void runAppUpdateCheck(Context context, OnNewVersionListener onNewVersionListener, OnFirstRunListener onFirstRunListener) {
    long currentVersionCode = getVersionCode(context);
    SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    boolean firstRun = !preferences.contains(KEY_VERSION_CODE);
    long storedVersionCode = preferences.getLong(KEY_VERSION_CODE, currentVersionCode);
    preferences.edit().putLong(KEY_VERSION_CODE, currentVersionCode).apply();

    if (firstRun) {
      if (onFirstRunListener != null) {
        onFirstRunListener.onFirstRun();
      }
    } else if (currentVersionCode > storedVersionCode && onNewVersionListener != null) {
      onNewVersionListener.onNewVersion(storedVersionCode, currentVersionCode);
    }
  }

  @SuppressWarnings("deprecation")
  private static long getVersionCode(Context context) {
    try {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      return packageInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      return 0;
    }
  }
}
