package de.bradetor.mobil.service.ui.multiedit;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;

import de.bradetor.mobil.service.R;

/**
 * Binds RecipientsSlideInFragment's button and container and the close button's click handler.
 */
public class RecipientsSlideInFragment_ViewBinding implements Unbinder {
  private RecipientsSlideInFragment target;

  private View viewIvClose;

  @UiThread
  public RecipientsSlideInFragment_ViewBinding(final RecipientsSlideInFragment target, View source) {
    this.target = target;

    View view;
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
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
    RecipientsSlideInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;
    target.fragmentContainer = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
