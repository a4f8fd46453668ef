/*
 * Looks up the fragment's required views in a source view, stores them in the fragment's fields,
 * and attaches debounced click listeners that call the fragment's delete and close handlers. The
 * constructor runs once with a target and a source view. unbind undoes that work: it nulls the
 * fragment fields and detaches the listeners it set. The binding keeps its own references to the
 * two clickable views so unbind can still reach them after the fragment fields are cleared. A
 * second unbind call throws, because a null target marks a released binding.
 */
package de.bradetor.mobil.service.ui.positions;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;

import de.bradetor.mobil.service.R;

/**
 * Binds PositionsEditSlideInFragment's views and click handlers. The close button is optional: a
 * layout without it gets no listener.
 */
public class PositionsEditSlideInFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is null after unbind, which is what the second-call check tests.
   */
  private PositionsEditSlideInFragment target;

  /**
   * Set only when the layout has a close view, so unbind must check it for null.
   */
  private View viewClose;

  /**
   * Kept so unbind can detach the delete listener after the fragment's own field is nulled.
   */
  private View viewIbDelete;

  @UiThread
  public PositionsEditSlideInFragment_ViewBinding(final PositionsEditSlideInFragment target, View source) {
    this.target = target;

    View view;
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appbar'", AppBarLayout.class);
    // The delete view is fetched once as a plain View, then cast to ImageButton for the field and
    // reused for the listener. A missing or wrongly typed view fails here, with a message naming
    // both the field and the handler.
    view = Utils.findRequiredView(source, R.id.ib_delete, "field 'ibDeletePos' and method 'onDeleteClicked'");
    target.ibDeletePos = Utils.castView(view, R.id.ib_delete, "field 'ibDeletePos'", ImageButton.class);
    viewIbDelete = view;
    // Debounced: a fast double tap on delete calls onDeleteClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Plain findViewById instead of a required lookup, so a null result is accepted and simply
    // gets no listener.
    view = source.findViewById(R.id.close);
    if (view != null) {
      viewClose = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCloseClicked();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionsEditSlideInFragment target = this.target;
    // this.target is cleared before the fields, so any later call to unbind ends at this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;
    target.appbar = null;
    target.ibDeletePos = null;
    target.tvTitle = null;

    if (viewClose != null) {
      viewClose.setOnClickListener(null);
      viewClose = null;
    }
    // Unlike viewClose, viewIbDelete is always set by the constructor, so no null check is needed
    // here.
    viewIbDelete.setOnClickListener(null);
    viewIbDelete = null;
  }
}
