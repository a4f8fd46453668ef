/*
 * Stand-in for org.opencv.android.OpenCVLoader of the OpenCV Android AAR, because the AAR's loader
 * loads the Android build of the native library, which does not run on this host JVM. It hands on
 * to org.openpnp:opencv, whose jar carries the same OpenCV Java classes with native libraries for
 * x86 and Arm hosts.
 */
package org.opencv.android;

public class OpenCVLoader {

    private static Boolean loaded;

    /**
     * Loads the native OpenCV library once; true when it is ready.
     */
    public static synchronized boolean initDebug() {
        if (loaded == null) {
            try {
                nu.pattern.OpenCV.loadLocally();
                loaded = true;
            } catch (Throwable e) {
                loaded = false;
            }
        }
        return loaded;
    }
}
