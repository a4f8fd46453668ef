/*
 * Looks up the "mark all" header's checkbox and the layout around it inside the given row view and
 * stores them in the header's fields, then clears them again on unbind. The header's onBind reads
 * both fields, so this binding has to exist first, and findRequiredViewAsType throws if either
 * view is missing or has another type.
 */
package de.bradetor.mobil.service.ui.lieferschein;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class LieferscheinPositionAdapter$MarkAllHeader_ViewBinding implements Unbinder {
  private LieferscheinPositionAdapter.MarkAllHeader target;

  @UiThread
  public LieferscheinPositionAdapter$MarkAllHeader_ViewBinding(
      LieferscheinPositionAdapter.MarkAllHeader target, View source) {
    this.target = target;

    target.selectedCheckbox = Utils.findRequiredViewAsType(source, R.id.cb_selected, "field 'selectedCheckbox'", CheckBox.class);
    target.cbLayout = Utils.findRequiredViewAsType(source, R.id.ll_checkbox, "field 'cbLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LieferscheinPositionAdapter.MarkAllHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing fields makes any second unbind fail with the exception
    // above.
    this.target = null;

    target.selectedCheckbox = null;
    target.cbLayout = null;
  }
}
