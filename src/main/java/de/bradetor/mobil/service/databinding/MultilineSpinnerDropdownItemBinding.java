/*
 * Wraps the multiline_spinner_dropdown_item layout, whose root is itself the only bound view, a
 * CheckedTextView. The inflate overloads feed the inflated root into bind, which needs no id
 * lookup: it casts the root and stores it both as getRoot's result and as text1.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.bradetor.mobil.service.R;

public final class MultilineSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private MultilineSpinnerDropdownItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MultilineSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultilineSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.multiline_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultilineSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // A null root is rejected at once with the parameter name as the message, because no later
    // lookup exists that would catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and the root are the same object. A root of any other type throws ClassCastException
    // here.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new MultilineSpinnerDropdownItemBinding((CheckedTextView) rootView, text1);
  }
}
