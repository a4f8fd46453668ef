/*
 * Binds SignatureActivity's optional views: the tab layout field and the done button, whose taps
 * call saveAndClose. Either may be absent from the layout, so each lookup tolerates a missing
 * view, and unbind detaches a listener only if one was set.
 */
package de.bradetor.mobil.service.ui.jobs.finish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.base.BaseActivity_ViewBinding;

public class SignatureActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignatureActivity target;

  private View fabDoneView;

  public SignatureActivity_ViewBinding(SignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    super(target, source);

    this.target = target;

    // Yields null rather than throwing when the id is missing, and the activity's null check on
    // tabLayout relies on this.
    target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    View view = source.findViewById(R.id.fab_done);
    if (view != null) {
      fabDoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.saveAndClose();
        }
      });
    }
  }

  @Override
  public void unbind() {
    SignatureActivity target = this.target;
    // Throws on a repeated unbind, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;

    if (fabDoneView != null) {
      fabDoneView.setOnClickListener(null);
      fabDoneView = null;
    }

    super.unbind();
  }
}
