package de.bradetor.mobil.service.ui.multiedit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

/**
 * Binds PositionsSlideInFragment's title and container and the close button's click handler.
 */
public class PositionsSlideInFragment_ViewBinding implements Unbinder {
  private PositionsSlideInFragment target;

  private View viewIvClose;

  @UiThread
  public PositionsSlideInFragment_ViewBinding(final PositionsSlideInFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionsSlideInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.fragmentContainer = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
