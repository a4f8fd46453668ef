/*
 * Binds the settings_imprint layout under a LinearLayout root, giving four buttons and one header
 * text view as fields. The inflate overloads inflate the layout and hand the root to bind.
 * SettingsActivityBinding calls bind directly on its settings_imprint child, so that child must
 * have the same views and a LinearLayout root. bind throws at the first of the five IDs it cannot
 * find.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class SettingsImprintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEulaPolicy;

  @NonNull
  public final Button btnImprint;

  @NonNull
  public final Button btnLibraries;

  @NonNull
  public final Button btnPrivacyPolicy;

  @NonNull
  public final TextView txtImprintHeader;

  /**
   * Only bind calls this, after all five lookups returned non-null.
   */
  private SettingsImprintBinding(@NonNull LinearLayout rootView, @NonNull Button btnEulaPolicy,
      @NonNull Button btnImprint, @NonNull Button btnLibraries, @NonNull Button btnPrivacyPolicy,
      @NonNull TextView txtImprintHeader) {
    this.rootView = rootView;
    this.btnEulaPolicy = btnEulaPolicy;
    this.btnImprint = btnImprint;
    this.btnLibraries = btnLibraries;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.txtImprintHeader = txtImprintHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsImprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsImprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand. attachToParent true with a null parent calls
    // addView on null.
    View root = inflater.inflate(R.layout.settings_imprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsImprintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks follow field order. If several views are missing, the one reported is the first
      // of them in this order.
      id = R.id.btn_eula_policy;
      Button btnEulaPolicy = ViewBindings.findChildViewById(rootView, R.id.btn_eula_policy);
      if (btnEulaPolicy == null) {
        break missingId;
      }

      id = R.id.btn_imprint;
      Button btnImprint = ViewBindings.findChildViewById(rootView, R.id.btn_imprint);
      if (btnImprint == null) {
        break missingId;
      }

      id = R.id.btn_libraries;
      Button btnLibraries = ViewBindings.findChildViewById(rootView, R.id.btn_libraries);
      if (btnLibraries == null) {
        break missingId;
      }

      id = R.id.btn_privacy_policy;
      Button btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, R.id.btn_privacy_policy);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txt_imprint_header;
      TextView txtImprintHeader = ViewBindings.findChildViewById(rootView, R.id.txt_imprint_header);
      if (txtImprintHeader == null) {
        break missingId;
      }

      // The cast runs last and throws ClassCastException when the view passed in, including the
      // included view from the settings screen, is not a LinearLayout.
      return new SettingsImprintBinding((LinearLayout) rootView, btnEulaPolicy, btnImprint,
          btnLibraries, btnPrivacyPolicy, txtImprintHeader);
    }
    // Only a break reaches this line. The missing ID's resource name is put into the message of
    // the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
