/*
 * Stand-in for the AndroidX data binding runtime (androidx.databinding:databinding-runtime and
 * databinding-adapters), because no registry this build may use serves it (only databinding-common,
 * which is on the classpath). Written from what the generated binding classes of the app call.
 */
package androidx.databinding.adapters;

import android.content.res.ColorStateList;

public class Converters {

    public static ColorStateList convertColorToColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}
