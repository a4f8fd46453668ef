/*
 * At construction, finds the toolbar and the header TabLayout in the source view and stores them
 * in the fragment. Both lookups are required, so a layout without either fails there. No click
 * listeners are set, so unbind has nothing to detach, and a second call to it throws.
 */
package de.bradetor.mobil.service.ui.units.change;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import de.bradetor.mobil.service.R;

/**
 * Binds ChangeUnitEditorFragment's toolbar and header tabs. unbind() clears both fields.
 */
public class ChangeUnitEditorFragment_ViewBinding implements Unbinder {
  private ChangeUnitEditorFragment target;

  @UiThread
  public ChangeUnitEditorFragment_ViewBinding(ChangeUnitEditorFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // vpHeader is bound from vp_header and holds a TabLayout.
    target.vpHeader = Utils.findRequiredViewAsType(source, R.id.vp_header, "field 'vpHeader'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeUnitEditorFragment target = this.target;
    // A null target marks a binding already released, so this check makes a second call fail
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.vpHeader = null;
  }
}
