// Stand-in for the AndroidX Data Binding runtime (its binding adapters), which no registry here serves.
package androidx.databinding.adapters;

import android.view.View;

public class ViewBindingAdapter {
  private ViewBindingAdapter() {
  }

  /** Sets the click listener and then whether the view is clickable. */
  public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
    view.setOnClickListener(clickListener);
    view.setClickable(clickable);
  }
}
