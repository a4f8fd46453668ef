/*
 * Connects a CreateJobFragment to its inflated layout. The constructor looks up each view by
 * resource ID, stores it in a field on the fragment, and attaches debounced click listeners to the
 * two floating action buttons, which call the fragment's save and scan handlers. unbind() reverses
 * this work. It may run only once per binding: it nulls every field on the fragment and detaches
 * both listeners, so the fragment holds no references to views after its view is destroyed.
 */
package de.bradetor.mobil.service.ui.jobs.create;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import de.bradetor.mobil.service.R;

public class CreateJobFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private CreateJobFragment target;

  /**
   * The save and scan button views are kept here as well as on the fragment, because unbind()
   * nulls the fragment fields but still needs these views to remove their listeners.
   */
  private View fabSaveView;
  private View fabScanView;

  public CreateJobFragment_ViewBinding(final CreateJobFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is missing from the layout or the view has the wrong
    // type; the quoted text names the field in that error.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    target.partnerContainer = Utils.findRequiredView(source, R.id.partner_container, "field 'partnerContainer'");
    target.partnerName = Utils.findRequiredViewAsType(source, R.id.partner_name, "field 'partnerName'", TextView.class);
    target.partnerAddress = Utils.findRequiredViewAsType(source, R.id.partner_address, "field 'partnerAddress'", TextView.class);
    target.partnerCity = Utils.findRequiredViewAsType(source, R.id.partner_city, "field 'partnerCity'", TextView.class);
    target.partnerIcon = Utils.findRequiredViewAsType(source, R.id.partner_icon, "field 'partnerIcon'", ImageView.class);
    target.partnerIconLabel = Utils.findRequiredView(source, R.id.partner_icon_label, "field 'partnerIconLabel'");
    target.unitContainer = Utils.findRequiredView(source, R.id.unit_container, "field 'unitContainer'");
    target.unitName = Utils.findRequiredViewAsType(source, R.id.unit_name, "field 'unitName'", TextView.class);
    target.unitIcon = Utils.findRequiredViewAsType(source, R.id.unit_icon, "field 'unitIcon'", ImageView.class);
    target.unitIconLabel = Utils.findRequiredView(source, R.id.unit_icon_label, "field 'unitIconLabel'");
    target.descpContainer = Utils.findRequiredView(source, R.id.descp_container, "field 'descpContainer'");
    target.descpText = Utils.findRequiredViewAsType(source, R.id.descp_text, "field 'descpText'", TextView.class);
    // The view is fetched once and used for both the field and the click handler, so the error
    // text names the field and the method together.
    view = Utils.findRequiredView(source, R.id.fab_save, "field 'fabSave' and method 'onFabSaveClick'");
    // castView checks that the view found for this ID really is a FloatingActionButton before
    // assigning it.
    target.fabSave = Utils.castView(view, R.id.fab_save, "field 'fabSave'", FloatingActionButton.class);
    fabSaveView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so one burst of taps calls
    // onFabSaveClick() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_scan, "field 'fabScan' and method 'onFabScanClick'");
    target.fabScan = Utils.castView(view, R.id.fab_scan, "field 'fabScan'", FloatingActionButton.class);
    fabScanView = view;
    // The same debouncing applies to the scan button, which calls onFabScanClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabScanClick();
      }
    });
    target.fabSaveLabel = Utils.findRequiredView(source, R.id.fab_save_label, "field 'fabSaveLabel'");
    target.fabScanLabel = Utils.findRequiredView(source, R.id.fab_scan_label, "field 'fabScanLabel'");
    target.vpHeader = Utils.findRequiredViewAsType(source, R.id.vp_header, "field 'vpHeader'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'progressBarLayout'", FrameLayout.class);
    target.spaceFab = Utils.findRequiredViewAsType(source, R.id.space_fab, "field 'spaceFab'", Space.class);
  }

  @Override
  public void unbind() {
    CreateJobFragment target = this.target;
    // A second unbind() call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent before any fields are touched.
    this.target = null;

    target.container = null;
    target.partnerContainer = null;
    target.partnerName = null;
    target.partnerAddress = null;
    target.partnerCity = null;
    target.partnerIcon = null;
    target.partnerIconLabel = null;
    target.unitContainer = null;
    target.unitName = null;
    target.unitIcon = null;
    target.unitIconLabel = null;
    target.descpContainer = null;
    target.descpText = null;
    target.fabSave = null;
    target.fabScan = null;
    target.fabSaveLabel = null;
    target.fabScanLabel = null;
    target.vpHeader = null;
    target.toolbar = null;
    target.progressBarLayout = null;
    target.spaceFab = null;

    // Removing the listeners breaks the link from the button views back to the fragment, which the
    // anonymous listener classes captured.
    fabSaveView.setOnClickListener(null);
    fabSaveView = null;
    fabScanView.setOnClickListener(null);
    fabScanView = null;
  }
}
