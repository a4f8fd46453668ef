/*
 * Connects SignatureFragment's view fields to the views of its inflated layout by id, and routes
 * taps on the customer name field to addCustomer through a debouncing click listener. unbind nulls
 * every field and detaches that listener, and a second call throws. The required lookups fail when
 * their view is absent. The card, name container and toggle lookups stay null instead, and that
 * null is what the fragment's layout checks test.
 */
package de.bradetor.mobil.service.ui.jobs.finish;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.custom.SignatureView;

public class SignatureFragment_ViewBinding implements Unbinder {
  private SignatureFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field has been nulled.
   */
  private View etCustomerView;

  public SignatureFragment_ViewBinding(final SignatureFragment target, View source) {
    this.target = target;

    View view;
    // The description text appears in the error when the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.et_customer, "field 'etCustomer' and method 'addCustomer'");
    target.etCustomer = Utils.castView(view, R.id.et_customer, "field 'etCustomer'", EditText.class);
    etCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCustomer();
      }
    });
    target.etTechnician = Utils.findRequiredViewAsType(source, R.id.et_technician, "field 'etTechnician'", EditText.class);
    target.svCustomer = Utils.findRequiredViewAsType(source, R.id.sv_customer, "field 'svCustomer'", SignatureView.class);
    target.svTechnician = Utils.findRequiredViewAsType(source, R.id.svTechnician, "field 'svTechnician'", SignatureView.class);
    target.btnCustomerSignatureDelete = Utils.findRequiredViewAsType(source, R.id.btn_customer_signature_delete, "field 'btnCustomerSignatureDelete'", Button.class);
    target.btnTechnicianSignatureDelete = Utils.findRequiredViewAsType(source, R.id.btn_mechanic_signature_delete, "field 'btnTechnicianSignatureDelete'", Button.class);
    target.customerSignatureContainer = Utils.findRequiredViewAsType(source, R.id.customer_signature_container, "field 'customerSignatureContainer'", ViewGroup.class);
    target.technicianSignatureContainer = Utils.findRequiredViewAsType(source, R.id.technician_signature_container, "field 'technicianSignatureContainer'", ViewGroup.class);
    // Plain findViewById lookups, so these fields are null in layouts without the cards or the
    // name container.
    target.customerSignatureCard = source.findViewById(R.id.customer_signature_card);
    target.technicianSignatureCard = source.findViewById(R.id.technician_signature_card);
    target.nameContainer = source.findViewById(R.id.name_container);
    target.toggleFullscreen = Utils.findOptionalViewAsType(source, R.id.toggle_fullscreen, "field 'toggleFullscreen'", Button.class);
  }

  @Override
  public void unbind() {
    SignatureFragment target = this.target;
    // The target is cleared first, so a repeated unbind is reported as an error instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCustomer = null;
    target.etTechnician = null;
    target.svCustomer = null;
    target.svTechnician = null;
    target.btnCustomerSignatureDelete = null;
    target.btnTechnicianSignatureDelete = null;
    target.customerSignatureContainer = null;
    target.technicianSignatureContainer = null;
    target.customerSignatureCard = null;
    target.technicianSignatureCard = null;
    target.nameContainer = null;
    target.toggleFullscreen = null;

    etCustomerView.setOnClickListener(null);
    etCustomerView = null;
  }
}
