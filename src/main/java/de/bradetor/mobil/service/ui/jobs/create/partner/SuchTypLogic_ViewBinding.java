/*
 * Binds a SuchTypLogic object to the search-type views: a radio group, a text view showing the
 * current type, a toggle icon and the surrounding constraint layout. The text view and the icon
 * are both wired to onToggleClick, so tapping either has the same effect. Unbind nulls the four
 * fields and detaches both listeners.
 */
package de.bradetor.mobil.service.ui.jobs.create.partner;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public final class SuchTypLogic_ViewBinding implements Unbinder {
  private SuchTypLogic target;

  private View view2131362881;

  private View view2131362886;

  public SuchTypLogic_ViewBinding(final SuchTypLogic target, View source) {
    this.target = target;

    View view;
    target.radios = Utils.findRequiredViewAsType(source, R.id.suche_typ_radios, "field 'radios'", RadioGroup.class);
    // This view is found once and cast to TextView, so the field and the click source are the same
    // instance.
    view = Utils.findRequiredView(source, R.id.suche_selected_typ, "field 'current' and method 'onToggleClick'");
    target.current = Utils.castView(view, R.id.suche_selected_typ, "field 'current'", TextView.class);
    view2131362881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToggleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.suche_typ_toggle_icon, "field 'icon' and method 'onToggleClick'");
    // The icon is kept as a plain View, without a type check.
    target.icon = view;
    view2131362886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToggleClick();
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.suche_contraint_layout, "field 'layout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SuchTypLogic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radios = null;
    target.current = null;
    target.icon = null;
    target.layout = null;

    // Detaching the listeners stops clicks from reaching a target whose fields are already null.
    view2131362881.setOnClickListener(null);
    view2131362881 = null;
    view2131362886.setOnClickListener(null);
    view2131362886 = null;
  }
}
