/*
 * The superclass binds its views first, then this class writes the list views and one pixel size
 * from resources into the fragment. unbind reverses the order: it clears these fields and its own
 * target before handing over to the superclass.
 */
package de.bradetor.mobil.service.ui.positions;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.jobs.details.BaseDetailFragment_ViewBinding;

/**
 * Adds the test step list views on top of the base detail bindings. The finish layout has only
 * the list, so the other views are looked up optionally and stay null there.
 */
public class TestStepsListFragment_ViewBinding extends BaseDetailFragment_ViewBinding {
  /**
   * Kept separately from the superclass's own reference, so this class can check and clear its own
   * state.
   */
  private TestStepsListFragment target;

  @UiThread
  public TestStepsListFragment_ViewBinding(TestStepsListFragment target, View source) {
    // Java requires the superclass binding to run first, so the base detail fields are set before
    // any of the list views.
    super(target, source);

    this.target = target;

    // The only required view here, so a layout lacking it fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findOptionalViewAsType(source, R.id.empty_view, "field 'emptyView'", ViewGroup.class);
    target.toolbarCard = Utils.findOptionalViewAsType(source, R.id.header_card, "field 'toolbarCard'", LinearLayout.class);
    // Plain findViewById with no type check; space is null when the layout has no such view.
    target.space = source.findViewById(R.id.space);
    target.checkAll = Utils.findOptionalViewAsType(source, R.id.cb_check_all, "field 'checkAll'", CheckBox.class);
    target.llCheckAll = Utils.findOptionalViewAsType(source, R.id.ll_check_all, "field 'llCheckAll'", LinearLayout.class);

    final Context context = source.getContext();
    final Resources resources = context.getResources();
    // Resolved once at bind time from the source view's context, so the value is already in pixels
    // for the current display.
    target.largePadding = resources.getDimensionPixelSize(R.dimen.large_padding);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestStepsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.toolbarCard = null;
    target.space = null;
    target.checkAll = null;
    target.llCheckAll = null;

    // The superclass unbind runs last, after this class's fields are nulled and its target
    // cleared.
    super.unbind();
  }
}
