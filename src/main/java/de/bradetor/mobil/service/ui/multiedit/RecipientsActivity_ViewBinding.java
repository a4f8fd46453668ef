package de.bradetor.mobil.service.ui.multiedit;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the recipients screen's button on top of the toolbar binding.
 */
public class RecipientsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RecipientsActivity target;

  @UiThread
  public RecipientsActivity_ViewBinding(RecipientsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipientsActivity_ViewBinding(RecipientsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    RecipientsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;

    super.unbind();
  }
}
