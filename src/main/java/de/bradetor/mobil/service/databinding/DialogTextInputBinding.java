/*
 * Declares the data-binding holder for the dialog_text_input layout: the cbAcceptForAll checkbox,
 * two image buttons, the llAcceptForAll layout and the mactvInput multi-autocomplete field. Unlike
 * the view-binding holders, it extends ViewDataBinding and is abstract, so instances come from the
 * data-binding library calls in inflate and bind rather than from new. Overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(). The deprecated overloads take the
 * component explicitly.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.bradetor.mobil.service.R;

@SuppressWarnings("CanBeFinal")
public abstract class DialogTextInputBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAcceptForAll;

  @NonNull
  public final ImageButton ibAddTexts;

  @NonNull
  public final ImageButton ibSpeechNote;

  @NonNull
  public final LinearLayout llAcceptForAll;

  @NonNull
  public final MultiAutoCompleteTextView mactvInput;

  /**
   * Protected, so only subclasses set the fields. The first three arguments go straight to
   * ViewDataBinding.
   */
  protected DialogTextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAcceptForAll, ImageButton ibAddTexts, ImageButton ibSpeechNote,
      LinearLayout llAcceptForAll, MultiAutoCompleteTextView mactvInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAcceptForAll = cbAcceptForAll;
    this.ibAddTexts = ibAddTexts;
    this.ibSpeechNote = ibSpeechNote;
    this.llAcceptForAll = llAcceptForAll;
    this.mactvInput = mactvInput;
  }

  @NonNull
  public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_text_input through the data-binding library and
    // adds it to root when attachToRoot is true.
    return ViewDataBinding.<DialogTextInputBinding>inflateInternal(inflater, R.layout.dialog_text_input, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag give a detached view with no parent layout params.
    return ViewDataBinding.<DialogTextInputBinding>inflateInternal(inflater, R.layout.dialog_text_input, null, false, component);
  }

  @NonNull
  public static DialogTextInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTextInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning this type for R.layout.dialog_text_input.
    return (DialogTextInputBinding)bind(component, view, R.layout.dialog_text_input);
  }
}
