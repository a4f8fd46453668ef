/*
 * Binds a ManuelleEingabeLogic object to the manual-entry views: four text input layouts for name,
 * street, zip code and city, a GPS image button and an apply button. The GPS button is both stored
 * in a field and wired to onGpsClicked, while the apply button only gets a click listener for
 * onApplyClick. Unbind clears the fields and detaches both listeners.
 */
package de.bradetor.mobil.service.ui.jobs.create.partner;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import de.bradetor.mobil.service.R;

public final class ManuelleEingabeLogic_ViewBinding implements Unbinder {
  private ManuelleEingabeLogic target;

  private View view2131362365;

  private View view2131361978;

  public ManuelleEingabeLogic_ViewBinding(final ManuelleEingabeLogic target, View source) {
    this.target = target;

    View view;
    // til_partner_name is also bound by EingabeToggleLogic_ViewBinding, so when both use the same
    // source view, both logic objects hold the same input layout.
    target.tilPartnerName = Utils.findRequiredViewAsType(source, R.id.til_partner_name, "field 'tilPartnerName'", TextInputLayout.class);
    target.tilPartnerStreet = Utils.findRequiredViewAsType(source, R.id.til_partner_street, "field 'tilPartnerStreet'", TextInputLayout.class);
    target.tilPartnerZipCode = Utils.findRequiredViewAsType(source, R.id.til_partner_zipcode, "field 'tilPartnerZipCode'", TextInputLayout.class);
    target.tilPartnerCity = Utils.findRequiredViewAsType(source, R.id.til_partner_city, "field 'tilPartnerCity'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.img_gps, "field 'imgGps' and method 'onGpsClicked'");
    // The view is found once and then cast, so the same instance serves as the field and as the
    // click source; castView throws if it is not an ImageButton.
    target.imgGps = Utils.castView(view, R.id.img_gps, "field 'imgGps'", ImageButton.class);
    view2131362365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGpsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onApplyClick'");
    view2131361978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
  }

  @Override
  public void unbind() {
    ManuelleEingabeLogic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilPartnerName = null;
    target.tilPartnerStreet = null;
    target.tilPartnerZipCode = null;
    target.tilPartnerCity = null;
    target.imgGps = null;

    view2131362365.setOnClickListener(null);
    view2131362365 = null;
    view2131361978.setOnClickListener(null);
    view2131361978 = null;
  }
}
