/*
 * Gives typed access to the onboarding dialog's views: the close button, the card container, the
 * quick-start switch, the scrolling content and the title. It also holds the
 * OnboardingDialogViewModel they show. Instances come from inflate, which inflates
 * dialog_onboarding and binds it in one call, or from bind, for a tree inflated elsewhere. The
 * concrete subclass made by the data binding runtime implements setModel and decides which views
 * the model drives.
 */
package de.bradetor.mobil.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.switchmaterial.SwitchMaterial;
import de.bradetor.mobil.commons.R;
import de.bradetor.mobil.commons.ui.dialogs.onboarding.OnboardingDialogViewModel;

/**
 * Holds the views of the onboarding dialog (layout dialog_onboarding) through the data binding runtime; instances come
 * only from inflate or bind.
 */
public abstract class DialogOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClose;

  @NonNull
  public final FrameLayout onboardingCard;

  @NonNull
  public final SwitchMaterial switchQuickstart;

  @NonNull
  public final NestedScrollView txtContent;

  @NonNull
  public final TextView txtTitle;

  @Bindable
  protected OnboardingDialogViewModel mModel;

  protected DialogOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnClose, FrameLayout onboardingCard, SwitchMaterial switchQuickstart, NestedScrollView txtContent, TextView txtTitle) {
    // The view fields are final and set only here, so they stay fixed for the binding's lifetime;
    // the slot count goes on to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.onboardingCard = onboardingCard;
    this.switchQuickstart = switchQuickstart;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  public abstract void setModel(@Nullable OnboardingDialogViewModel model);

  @Nullable
  public OnboardingDialogViewModel getModel() {
    // Returns the last model handed to setModel, or null before the first call.
    return mModel;
  }

  @NonNull
  public static DialogOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component; the deprecated four-argument overload takes one
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for the layout
    // parameters.
    return ViewDataBinding.<DialogOnboardingBinding>inflateInternal(inflater, R.layout.dialog_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the dialog root's layout attributes are not resolved against any
    // container.
    return ViewDataBinding.<DialogOnboardingBinding>inflateInternal(inflater, R.layout.dialog_onboarding, null, false, component);
  }

  public static DialogOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from dialog_onboarding.
    return (DialogOnboardingBinding)bind(component, view, R.layout.dialog_onboarding);
  }
}
