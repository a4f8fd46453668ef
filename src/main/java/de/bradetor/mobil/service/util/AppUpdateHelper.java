package de.bradetor.mobil.service.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

public class AppUpdateHelper {

  /**
   * Returns null when the package manager does not know this package. The getters below turn that
   * into 0 or "".
   */
  protected static PackageInfo getPackageInfo(Context ctx) {
    PackageInfo packageInfo = null;
    try {
      packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      // package not found, null is returned
    }
    return packageInfo;
  }

  /**
   * Get the version code of the installed package.
   *
   * @param ctx
   * @return versionCode or 0 on error
   */
  public static int getVersionCode(Context ctx) {
    PackageInfo packageInfo = getPackageInfo(ctx);
    return packageInfo != null ? packageInfo.versionCode : 0;
  }

  /**
   * Get the version name of the installed package.
   *
   * @param ctx
   * @return versionName or empty string on error
   */
  public static String getVersionName(Context ctx) {
    PackageInfo packageInfo = getPackageInfo(ctx);
    return packageInfo != null ? packageInfo.versionName : "";
  }

  /**
   * does the app got updated since the last start
   * Use to call e.g. a dialog showing "what is new"
   *
   * @return true when the app was updated
   */
  public static boolean wasAppUpdated(Context ctx, NewVersionCallback callback) {
    int currentVersion = getVersionCode(ctx);
    // -1 means no version was ever stored, which is the first start with fresh preferences.
    int lastVersion = PreferenceManager.getDefaultSharedPreferences(ctx)
        .getInt("WHATS_NEW_VERSION", -1);

    // Check for new version
    if (lastVersion < currentVersion) {
      // app was updated
      if (lastVersion > -1 && callback != null) {
        callback.newVersionInstalled(lastVersion, currentVersion);
      }

      // save current version
      SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
      editor.putInt("WHATS_NEW_VERSION", currentVersion);
      // apply writes in the background. The in-memory preferences already hold the new value for
      // the next check.
      editor.apply();
      return lastVersion > -1;
    }
    return false;
  }

  public interface NewVersionCallback {
    /**
     * Called when app was updated
     *
     * @param previousCode code from previous version
     * @param newCode      code from new version
     */
    void newVersionInstalled(int previousCode, int newCode);
  }
}
