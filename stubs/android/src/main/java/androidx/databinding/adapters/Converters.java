// Stand-in for the AndroidX Data Binding runtime (its binding adapters), which no registry here serves.
package androidx.databinding.adapters;

import android.content.res.ColorStateList;

public class Converters {
  private Converters() {
  }

  public static ColorStateList convertColorToColorStateList(int color) {
    return ColorStateList.valueOf(color);
  }
}
