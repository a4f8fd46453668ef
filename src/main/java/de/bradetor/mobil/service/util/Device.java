/*
 * Static helpers for screen metrics, device class, screen orientation and the soft keyboard. init
 * copies the display metrics and configuration of the given context into static fields, and every
 * metric, size-class and orientation method reads those fields. init must therefore run first, or
 * those calls throw a NullPointerException. The two keyboard helpers use only the view passed in
 * and do not depend on init.
 */
package de.bradetor.mobil.service.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Device {
    private static DisplayMetrics metrics;

    private static Configuration config;

    /**
     * Needs to be called before using any of this functions.
     */
    public static void init(Context context) {
        config = context.getResources().getConfiguration();
        metrics = context.getResources().getDisplayMetrics();
    }

    /**
     * Converts density pixels to pixels.
     */
    public static int convertDpToPixel(float dp) {
        // Scales by densityDpi / 160 and rounds. At 480 dpi the factor is 3, so 10 dp gives 30 px;
        // convertPixelsToDp divides by the same factor.
        return Math.round(dp * (metrics.densityDpi / 160f));
    }

    /**
     * Converts pixels to density pixels.
     */
    public static int convertPixelsToDp(int pixels) {
        return Math.round((float) pixels / (metrics.densityDpi / 160f));
    }

    /**
     * Returns the width of the screen in pixels.
     */
    public static int getScreenWidth() {
        return metrics.widthPixels;
    }

    /**
     * Returns the width of the screen in density pixels.
     */
    public static float getScreenWidthInDp() {
        // Divides by the float density and does not round, so 1080 px at density 2.625 gives about
        // 411.43.
        return metrics.widthPixels / metrics.density;
    }

    public static int getSmallestScreenWidthDp() {
        return config.smallestScreenWidthDp;
    }

    public static boolean isSmartphone() {
        // Uses the smallest width in dp, which does not change with orientation. A value from 600
        // to 719 counts as neither smartphone nor large tablet.
        return (config.smallestScreenWidthDp < 600);
    }

    public static boolean isLargeTablet() {
        return (config.smallestScreenWidthDp >= 720);
    }

    public static boolean isInPortraitMode() {
        return config.orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static void hideKeyboard(View anyView) {
        // Hides the keyboard through the window token of whatever view is given, so that view must
        // be attached to the window that holds the focus.
        InputMethodManager imm = (InputMethodManager) anyView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(anyView.getWindowToken(), 0);
    }

    public static void showKeyboard(View anyView) {
        InputMethodManager imm = (InputMethodManager) anyView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(anyView, 0);
    }
}
