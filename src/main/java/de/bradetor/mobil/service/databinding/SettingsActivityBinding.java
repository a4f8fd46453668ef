/*
 * Gives typed access to the views of the settings_activity layout. The root is kept as a plain
 * View, and three included sections are bound through SettingsImprintBinding, SettingsMainBinding
 * and SettingsSyncBinding. Some members are required: appbar, the imprint section, the sync
 * section and toolbar make bind throw when absent. Others are optional: LinearLayout1,
 * drawerLayout and settingsSettings are looked up but may end up null. Callers must null-check
 * those three fields before use.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.bradetor.mobil.service.R;

public final class SettingsActivityBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null when the inflated view has no child with this ID; no exception is raised for it.
   */
  @Nullable
  public final LinearLayout LinearLayout1;

  @NonNull
  public final AppBarLayout appbar;

  @Nullable
  public final DrawerLayout drawerLayout;

  @NonNull
  public final SettingsImprintBinding settingsImprint;

  @Nullable
  public final SettingsMainBinding settingsSettings;

  @NonNull
  public final SettingsSyncBinding settingsSync;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Accepts null for the three optional members. rootView stays a plain View because bind never
   * casts it.
   */
  private SettingsActivityBinding(@NonNull View rootView, @Nullable LinearLayout LinearLayout1,
      @NonNull AppBarLayout appbar, @Nullable DrawerLayout drawerLayout,
      @NonNull SettingsImprintBinding settingsImprint,
      @Nullable SettingsMainBinding settingsSettings, @NonNull SettingsSyncBinding settingsSync,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.LinearLayout1 = LinearLayout1;
    this.appbar = appbar;
    this.drawerLayout = drawerLayout;
    this.settingsImprint = settingsImprint;
    this.settingsSettings = settingsSettings;
    this.settingsSync = settingsSync;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional lookup: id is not updated and no break follows, so a missing view only leaves the
      // field null.
      LinearLayout LinearLayout1 = ViewBindings.findChildViewById(rootView, R.id.LinearLayout1);

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      // Same optional pattern as LinearLayout1: a missing drawer_layout leaves drawerLayout null.
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, R.id.drawer_layout);

      id = R.id.settings_imprint;
      View settingsImprint = ViewBindings.findChildViewById(rootView, R.id.settings_imprint);
      if (settingsImprint == null) {
        break missingId;
      }
      SettingsImprintBinding binding_settingsImprint = SettingsImprintBinding.bind(settingsImprint);

      // SettingsMainBinding.bind is called only when the view exists; otherwise settingsSettings
      // is set to null instead of passing null to bind.
      View settingsSettings = ViewBindings.findChildViewById(rootView, R.id.settings_settings);
      SettingsMainBinding binding_settingsSettings = settingsSettings == null ? null
          : SettingsMainBinding.bind(settingsSettings);

      id = R.id.settings_sync;
      View settingsSync = ViewBindings.findChildViewById(rootView, R.id.settings_sync);
      if (settingsSync == null) {
        break missingId;
      }
      SettingsSyncBinding binding_settingsSync = SettingsSyncBinding.bind(settingsSync);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new SettingsActivityBinding(rootView, LinearLayout1, appbar, drawerLayout,
          binding_settingsImprint, binding_settingsSettings, binding_settingsSync, toolbar);
    }
    // id holds the last required ID set before the break, which is one of appbar,
    // settings_imprint, settings_sync or toolbar, never an optional one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
