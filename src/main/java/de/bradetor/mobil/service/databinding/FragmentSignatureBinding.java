/*
 * Binds fragment_signature, which holds a SignatureView, a delete Button, an EditText and a
 * FrameLayout container for both the customer and the technician side. bind requires these eight
 * views and fails on the first one that is absent. Four further views (two CardViews,
 * nameContainer and toggleFullscreen) are looked up without a failure check and stored as null
 * when a layout variant lacks them, so callers must null-check those fields. The root is kept as a
 * plain View, so any root element type is accepted.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.custom.SignatureView;

/**
 * @noinspection unused
 */
public final class FragmentSignatureBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, so bind needs no cast and works whatever root
   * element a layout variant uses.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnCustomerSignatureDelete;

  @NonNull
  public final Button btnMechanicSignatureDelete;

  /**
   * Null when the inflated variant has no customer_signature_card; check it before use.
   */
  @Nullable
  public final CardView customerSignatureCard;

  @NonNull
  public final FrameLayout customerSignatureContainer;

  @NonNull
  public final EditText etCustomer;

  @NonNull
  public final EditText etTechnician;

  /**
   * Null when the variant has no name_container.
   */
  @Nullable
  public final FrameLayout nameContainer;

  @NonNull
  public final SignatureView svCustomer;

  @NonNull
  public final SignatureView svTechnician;

  /**
   * Null when the variant has no technician_signature_card.
   */
  @Nullable
  public final CardView technicianSignatureCard;

  @NonNull
  public final FrameLayout technicianSignatureContainer;

  /**
   * Null when the variant has no toggle_fullscreen button.
   */
  @Nullable
  public final Button toggleFullscreen;

  private FragmentSignatureBinding(@NonNull View rootView,
      @NonNull Button btnCustomerSignatureDelete,
      @NonNull Button btnMechanicSignatureDelete, @Nullable CardView customerSignatureCard,
      @NonNull FrameLayout customerSignatureContainer, @NonNull EditText etCustomer,
      @NonNull EditText etTechnician, @Nullable FrameLayout nameContainer,
      @NonNull SignatureView svCustomer, @NonNull SignatureView svTechnician,
      @Nullable CardView technicianSignatureCard, @NonNull FrameLayout technicianSignatureContainer,
      @Nullable Button toggleFullscreen) {
    this.rootView = rootView;
    this.btnCustomerSignatureDelete = btnCustomerSignatureDelete;
    this.btnMechanicSignatureDelete = btnMechanicSignatureDelete;
    this.customerSignatureCard = customerSignatureCard;
    this.customerSignatureContainer = customerSignatureContainer;
    this.etCustomer = etCustomer;
    this.etTechnician = etTechnician;
    this.nameContainer = nameContainer;
    this.svCustomer = svCustomer;
    this.svTechnician = svTechnician;
    this.technicianSignatureCard = technicianSignatureCard;
    this.technicianSignatureContainer = technicianSignatureContainer;
    this.toggleFullscreen = toggleFullscreen;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens through the addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignatureBinding bind(@NonNull View rootView) {
    // Set only before the required lookups, so after a break it never points at one of the
    // optional views.
    int id;
    missingId: {
      id = R.id.btn_customer_signature_delete;
      Button btnCustomerSignatureDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomerSignatureDelete == null) {
        break missingId;
      }

      id = R.id.btn_mechanic_signature_delete;
      Button btnMechanicSignatureDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnMechanicSignatureDelete == null) {
        break missingId;
      }

      // Optional in some layout variants
      CardView customerSignatureCard =
          ViewBindings.findChildViewById(rootView, R.id.customer_signature_card);

      // This required lookup follows the optional card lookup, and id is reassigned here so a
      // failure reports customer_signature_container.
      id = R.id.customer_signature_container;
      FrameLayout customerSignatureContainer = ViewBindings.findChildViewById(rootView, id);
      if (customerSignatureContainer == null) {
        break missingId;
      }

      id = R.id.et_customer;
      EditText etCustomer = ViewBindings.findChildViewById(rootView, id);
      if (etCustomer == null) {
        break missingId;
      }

      id = R.id.et_technician;
      EditText etTechnician = ViewBindings.findChildViewById(rootView, id);
      if (etTechnician == null) {
        break missingId;
      }

      // Optional like the card lookup above: the ID is passed directly and id is not updated, so a
      // null result flows into the constructor instead of breaking out.
      FrameLayout nameContainer = ViewBindings.findChildViewById(rootView, R.id.name_container);

      id = R.id.sv_customer;
      SignatureView svCustomer = ViewBindings.findChildViewById(rootView, id);
      if (svCustomer == null) {
        break missingId;
      }

      id = R.id.svTechnician;
      SignatureView svTechnician = ViewBindings.findChildViewById(rootView, id);
      if (svTechnician == null) {
        break missingId;
      }

      // Optional lookup. A missing technician_signature_card yields a null field and does not stop
      // binding.
      CardView technicianSignatureCard =
          ViewBindings.findChildViewById(rootView, R.id.technician_signature_card);

      id = R.id.technician_signature_container;
      FrameLayout technicianSignatureContainer = ViewBindings.findChildViewById(rootView, id);
      if (technicianSignatureContainer == null) {
        break missingId;
      }

      // The last optional lookup. It runs only after every required view before it has been found.
      Button toggleFullscreen = ViewBindings.findChildViewById(rootView, R.id.toggle_fullscreen);

      // Reached only after all eight required lookups succeeded; the four optional arguments may
      // still be null here.
      return new FragmentSignatureBinding(rootView, btnCustomerSignatureDelete,
          btnMechanicSignatureDelete, customerSignatureCard, customerSignatureContainer, etCustomer,
          etTechnician, nameContainer, svCustomer, svTechnician, technicianSignatureCard,
          technicianSignatureContainer, toggleFullscreen);
    }
    // id holds the first required view that was not found, and getResourceName turns it into a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
