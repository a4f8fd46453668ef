/*
 * Connects SucheLogic to its layout. The constructor looks up the partner list, progress bar and
 * search field in the given root view, stores them in the target's fields and wires the search
 * button to onSearchClicked. unbind() undoes all of this and may run only once, since a second
 * call throws.
 */
package de.bradetor.mobil.service.ui.jobs.create.partner;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import de.bradetor.mobil.service.R;

/**
 * Binds the search field, result list and progress of SucheLogic along with its search button.
 */
public final class SucheLogic_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null means the bindings are already released.
   */
  private SucheLogic target;

  /**
   * Kept only so unbind() can take the click listener off the search button again.
   */
  private View view2131361969;

  public SucheLogic_ViewBinding(final SucheLogic target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at once, naming the field, when the layout lacks the id or the
    // view has another type.
    target.rvPartner = Utils.findRequiredViewAsType(source, R.id.rv_search_partner, "field 'rvPartner'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tilSuche = Utils.findRequiredViewAsType(source, R.id.til_suche, "field 'tilSuche'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_partner_suchen, "method 'onSearchClicked'");
    view2131361969 = view;
    // The debouncing listener lets one click through and drops further clicks that come before it
    // resets, so a double tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SucheLogic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPartner = null;
    target.progress = null;
    target.tilSuche = null;

    // Removing the listener drops the button's reference to the target, so the view no longer
    // keeps SucheLogic reachable.
    view2131361969.setOnClickListener(null);
    view2131361969 = null;
  }
}
