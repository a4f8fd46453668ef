package de.velvorio.ms.util.trampolin.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Screen helpers backed by static fields, shared by the whole process.
 */
public class DeviceUtil {

    private static Configuration config;
    private static DisplayMetrics metrics;

    /**
     * Must run before any other method. Until then config and metrics are null and every getter
     * throws NullPointerException.
     */
    public static void init(Context context) {
        config = context.getResources().getConfiguration();
        metrics = context.getResources().getDisplayMetrics();
    }

    /**
     * Will convert a dp float value to the pixel value according to the current screen density
     *
     * @param dp the value to convert in dp
     * @return the pixel value based on the current density
     */
    public static int convertDpToPixel(float dp) {
        // DENSITY_DEFAULT is 160 dpi. At 480 dpi the factor is 3, so 10 dp becomes 30 px. At 240
        // dpi, 3 dp is 4.5, which rounds to 5 px.
        return Math.round(dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Will get the screen width in pixels
     *
     * @return the screen width in pixels
     */
    public static int getScreenWidth() {
        return metrics.widthPixels;
    }

    /**
     * get the screen width in dp
     *
     * @return the screen width in dp
     */
    public static float getScreenWidthInDp() {
        // density is the scale factor, so 1080 px at density 3.0 gives 360 dp.
        return metrics.widthPixels / metrics.density;
    }

    /**
     * Will check the configuration to check if the device can be categorized as smartphone.
     *
     * @return true if the device can be categorized as smartphone (smallest screen width below 600dp)
     */
    public static boolean isSmartphone() {
        // The smallest width does not change with rotation, so the category stays the same in
        // portrait and landscape.
        return config.smallestScreenWidthDp < 600;
    }

    /**
     * Will check the configuration to check if the device can be categorized as large tablet.
     *
     * @return true if the device can be categorized as large tablet (smallest screen width of 720dp minimum)
     */
    public static boolean isLargeTablet() {
        return config.smallestScreenWidthDp >= 720;
    }

    /**
     * Will check the configuration to know if the current orientation is portrait
     *
     * @return true if it is in portrait mode
     */
    public static boolean isInPortraitMode() {
        return config.orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
