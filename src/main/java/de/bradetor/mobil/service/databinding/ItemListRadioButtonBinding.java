/*
 * Binds a layout whose root is itself its only RadioButton. bind casts that root and stores the
 * same object twice, as rootView and as rb1, so getRoot and rb1 refer to one view.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.bradetor.mobil.service.R;

public final class ItemListRadioButtonBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  /**
   * This is the same instance as rootView, since bind does no child lookup.
   */
  @NonNull
  public final RadioButton rb1;

  private ItemListRadioButtonBinding(@NonNull RadioButton rootView, @NonNull RadioButton rb1) {
    this.rootView = rootView;
    this.rb1 = rb1;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached separately so that the radio button itself is returned. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_list_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListRadioButtonBinding bind(@NonNull View rootView) {
    // This explicit null check stands in for the missing-child checks, because no child lookup
    // could fail here. The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RadioButton throws ClassCastException here.
    RadioButton rb1 = (RadioButton) rootView;

    return new ItemListRadioButtonBinding((RadioButton) rootView, rb1);
  }
}
