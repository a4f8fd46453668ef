/*
 * Binds the activity_finish_job layout to typed, final view references so callers get each widget
 * without repeated lookups. The usual path is inflate, then bind, then the constructor: inflate
 * builds the view tree, bind looks up every child by ID, and the private constructor stores the
 * results. Most views are required, and bind fails on the first one it cannot find. A small set
 * (anchor, the card views, the collapsing toolbar and the two fragment containers) is never
 * checked, so those fields can be null. Instances never change after construction.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.bradetor.mobil.service.R;

public final class ActivityFinishJobBinding implements ViewBinding {
  /**
   * Root of the inflated tree, which getRoot returns. bind casts the passed view to
   * CoordinatorLayout, so a root of another type fails with a ClassCastException, not with the
   * missing-view exception.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Never null-checked in bind, so it is null whenever the inflated layout has no view with this
   * ID. Callers must test it before use.
   */
  @Nullable
  public final View anchor;

  /**
   * Every field marked NonNull is null-checked in bind before the constructor runs, so it is set
   * on every instance.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * This card and the two below are looked up without a check, so each may be null. Their values
   * are passed through unchanged.
   */
  @Nullable
  public final CardView cardAttachments;

  @Nullable
  public final CardView cardRecipients;

  @Nullable
  public final CardView cardVorgangStatus;

  /**
   * The four checkboxes are all required, and they are checked in field order: if several are
   * missing, the error names cb_checklisten first.
   */
  @NonNull
  public final CheckBox cbChecklisten;

  @NonNull
  public final CheckBox cbDokumente;

  @NonNull
  public final CheckBox cbFotos;

  @NonNull
  public final CheckBox cbMobilbeleg;

  /**
   * Optional like anchor: no null check is made, so test it before use.
   */
  @Nullable
  public final CollapsingToolbarLayout collapsingToolBar;

  /**
   * Unlike the other cards, this one sits beside required views of related names (tvExecutedWork
   * is required), but the card itself may be null.
   */
  @Nullable
  public final CardView cvExecutedWork;

  @NonNull
  public final FloatingActionButton fabDone;

  /**
   * Both fragment containers are optional here, so any fragment transaction into them needs a null
   * check first.
   */
  @Nullable
  public final FrameLayout fragmentContainer;

  @Nullable
  public final FrameLayout fragmentContainerTestSteps;

  @NonNull
  public final ImageButton ibSignatures;

  @NonNull
  public final LinearLayout llPositions;

  @NonNull
  public final LinearLayout llPriceLayout;

  @NonNull
  public final LinearLayout llSignature;

  @NonNull
  public final LinearLayout llTestSteps;

  /**
   * The two radio buttons and their group are all required. bind does not check that the buttons
   * are children of the group.
   */
  @NonNull
  public final RadioButton rbErledigt;

  @NonNull
  public final RadioButton rbTeilerledigt;

  @NonNull
  public final RecyclerView rcvEmailRecipients;

  @NonNull
  public final RadioGroup rgVorgangsstatus;

  /**
   * Both spinners are required, and each has a matching required header text view further down.
   */
  @NonNull
  public final AppCompatSpinner spVorgangsstatus;

  @NonNull
  public final AppCompatSpinner spVorgangsstatusTeilerledigt;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddressCity;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvAddressStreet;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvExecutedWork;

  @NonNull
  public final TextView tvHeaderVorgangStatus;

  @NonNull
  public final TextView tvHeaderVorgangStatusTeilerledigt;

  @NonNull
  public final TextView tvPositionCount;

  @NonNull
  public final TextView tvSignatureState;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final TextView tvTechnicianName;

  @NonNull
  public final TextView tvTestStepsCount;

  /**
   * Private, so bind is the only way to get an instance, and the NonNull fields carry bind's
   * guarantee.
   */
  private ActivityFinishJobBinding(@NonNull CoordinatorLayout rootView, @Nullable View anchor,
      @NonNull AppBarLayout appBar, @Nullable CardView cardAttachments,
      @Nullable CardView cardRecipients, @Nullable CardView cardVorgangStatus,
      @NonNull CheckBox cbChecklisten, @NonNull CheckBox cbDokumente, @NonNull CheckBox cbFotos,
      @NonNull CheckBox cbMobilbeleg, @Nullable CollapsingToolbarLayout collapsingToolBar,
      @Nullable CardView cvExecutedWork, @NonNull FloatingActionButton fabDone,
      @Nullable FrameLayout fragmentContainer, @Nullable FrameLayout fragmentContainerTestSteps,
      @NonNull ImageButton ibSignatures, @NonNull LinearLayout llPositions,
      @NonNull LinearLayout llPriceLayout, @NonNull LinearLayout llSignature,
      @NonNull LinearLayout llTestSteps, @NonNull RadioButton rbErledigt,
      @NonNull RadioButton rbTeilerledigt, @NonNull RecyclerView rcvEmailRecipients,
      @NonNull RadioGroup rgVorgangsstatus, @NonNull AppCompatSpinner spVorgangsstatus,
      @NonNull AppCompatSpinner spVorgangsstatusTeilerledigt, @NonNull Toolbar toolbar,
      @NonNull TextView tvAddressCity, @NonNull TextView tvAddressName,
      @NonNull TextView tvAddressStreet, @NonNull TextView tvCustomerName,
      @NonNull TextView tvExecutedWork, @NonNull TextView tvHeaderVorgangStatus,
      @NonNull TextView tvHeaderVorgangStatusTeilerledigt, @NonNull TextView tvPositionCount,
      @NonNull TextView tvSignatureState, @NonNull TextView tvSum,
      @NonNull TextView tvTechnicianName, @NonNull TextView tvTestStepsCount) {
    // Plain field assignment in parameter order. Many parameters share a type (twelve TextViews,
    // four CardViews, four LinearLayouts), so swapping two arguments in bind still compiles but
    // binds the wrong widgets silently.
    this.rootView = rootView;
    this.anchor = anchor;
    this.appBar = appBar;
    this.cardAttachments = cardAttachments;
    this.cardRecipients = cardRecipients;
    this.cardVorgangStatus = cardVorgangStatus;
    this.cbChecklisten = cbChecklisten;
    this.cbDokumente = cbDokumente;
    this.cbFotos = cbFotos;
    this.cbMobilbeleg = cbMobilbeleg;
    this.collapsingToolBar = collapsingToolBar;
    this.cvExecutedWork = cvExecutedWork;
    this.fabDone = fabDone;
    this.fragmentContainer = fragmentContainer;
    this.fragmentContainerTestSteps = fragmentContainerTestSteps;
    this.ibSignatures = ibSignatures;
    this.llPositions = llPositions;
    this.llPriceLayout = llPriceLayout;
    this.llSignature = llSignature;
    this.llTestSteps = llTestSteps;
    this.rbErledigt = rbErledigt;
    this.rbTeilerledigt = rbTeilerledigt;
    this.rcvEmailRecipients = rcvEmailRecipients;
    this.rgVorgangsstatus = rgVorgangsstatus;
    this.spVorgangsstatus = spVorgangsstatus;
    this.spVorgangsstatusTeilerledigt = spVorgangsstatusTeilerledigt;
    this.toolbar = toolbar;
    this.tvAddressCity = tvAddressCity;
    this.tvAddressName = tvAddressName;
    this.tvAddressStreet = tvAddressStreet;
    this.tvCustomerName = tvCustomerName;
    this.tvExecutedWork = tvExecutedWork;
    this.tvHeaderVorgangStatus = tvHeaderVorgangStatus;
    this.tvHeaderVorgangStatusTeilerledigt = tvHeaderVorgangStatusTeilerledigt;
    this.tvPositionCount = tvPositionCount;
    this.tvSignatureState = tvSignatureState;
    this.tvSum = tvSum;
    this.tvTechnicianName = tvTechnicianName;
    this.tvTestStepsCount = tvTestStepsCount;
  }

  /**
   * Returns the same view that was passed to bind, for example for an activity's setContentView.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no
   * parent-derived layout params.
   */
  @NonNull
  public static ActivityFinishJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it, optionally adding the root to the parent. Any missing
   * required view makes this throw, just as bind does.
   */
  @NonNull
  public static ActivityFinishJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attaching is wanted. With attach true,
    // LayoutInflater returns the parent rather than the new root, and bind needs the root. Passing
    // the parent still lets the inflater build layout params for it.
    View root = inflater.inflate(R.layout.activity_finish_job, parent, false);
    // Attaching is done here by hand instead. It needs a non-null parent whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the lookups, so the inflate and bind paths share one validation.
    return bind(root);
  }

  /**
   * Looks up each child of rootView by ID and builds the binding, or throws a NullPointerException
   * naming the first required view that is missing.
   */
  @NonNull
  public static ActivityFinishJobBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view; optional views may be null.
    int id;
    // A labeled block rather than nested ifs: each failed check sets id and jumps out, and the
    // only way past the block without returning is through such a break. That is why id is always
    // assigned when it is read below.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself.
      View anchor = ViewBindings.findChildViewById(rootView, R.id.anchor);
      // The checks run in constructor order, which decides the reported ID. For example, if appBar
      // and toolbar are both absent, the message names appBar and the toolbar is never looked up.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.appBar);
      if (appBar == null) {
        id = R.id.appBar;
        break missingId;
      }
      // No checks follow these three lookups, so a missing card simply gives a null field.
      CardView cardAttachments = ViewBindings.findChildViewById(rootView, R.id.card_attachments);
      CardView cardRecipients = ViewBindings.findChildViewById(rootView, R.id.card_recipients);
      CardView cardVorgangStatus = ViewBindings.findChildViewById(rootView, R.id.card_vorgang_status);
      CheckBox cbChecklisten = ViewBindings.findChildViewById(rootView, R.id.cb_checklisten);
      if (cbChecklisten == null) {
        id = R.id.cb_checklisten;
        break missingId;
      }
      CheckBox cbDokumente = ViewBindings.findChildViewById(rootView, R.id.cb_dokumente);
      if (cbDokumente == null) {
        id = R.id.cb_dokumente;
        break missingId;
      }
      CheckBox cbFotos = ViewBindings.findChildViewById(rootView, R.id.cb_fotos);
      if (cbFotos == null) {
        id = R.id.cb_fotos;
        break missingId;
      }
      CheckBox cbMobilbeleg = ViewBindings.findChildViewById(rootView, R.id.cb_mobilbeleg);
      if (cbMobilbeleg == null) {
        id = R.id.cb_mobilbeleg;
        break missingId;
      }
      // Neither of these two is checked. The next required check is fab_done.
      CollapsingToolbarLayout collapsingToolBar = ViewBindings.findChildViewById(rootView, R.id.collapsingToolBar);
      CardView cvExecutedWork = ViewBindings.findChildViewById(rootView, R.id.cv_executed_work);
      FloatingActionButton fabDone = ViewBindings.findChildViewById(rootView, R.id.fab_done);
      if (fabDone == null) {
        id = R.id.fab_done;
        break missingId;
      }
      // Both container lookups are unchecked, so either may be null.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment_container);
      FrameLayout fragmentContainerTestSteps = ViewBindings.findChildViewById(rootView, R.id.fragment_container_test_steps);
      ImageButton ibSignatures = ViewBindings.findChildViewById(rootView, R.id.ib_signatures);
      if (ibSignatures == null) {
        id = R.id.ib_signatures;
        break missingId;
      }
      LinearLayout llPositions = ViewBindings.findChildViewById(rootView, R.id.ll_positions);
      if (llPositions == null) {
        id = R.id.ll_positions;
        break missingId;
      }
      LinearLayout llPriceLayout = ViewBindings.findChildViewById(rootView, R.id.ll_price_layout);
      if (llPriceLayout == null) {
        id = R.id.ll_price_layout;
        break missingId;
      }
      LinearLayout llSignature = ViewBindings.findChildViewById(rootView, R.id.ll_signature);
      if (llSignature == null) {
        id = R.id.ll_signature;
        break missingId;
      }
      LinearLayout llTestSteps = ViewBindings.findChildViewById(rootView, R.id.ll_test_steps);
      if (llTestSteps == null) {
        id = R.id.ll_test_steps;
        break missingId;
      }
      RadioButton rbErledigt = ViewBindings.findChildViewById(rootView, R.id.rb_erledigt);
      if (rbErledigt == null) {
        id = R.id.rb_erledigt;
        break missingId;
      }
      RadioButton rbTeilerledigt = ViewBindings.findChildViewById(rootView, R.id.rb_teilerledigt);
      if (rbTeilerledigt == null) {
        id = R.id.rb_teilerledigt;
        break missingId;
      }
      // This recycler view is required, while its surrounding card (cardRecipients) may be null.
      RecyclerView rcvEmailRecipients = ViewBindings.findChildViewById(rootView, R.id.rcv_email_recipients);
      if (rcvEmailRecipients == null) {
        id = R.id.rcv_email_recipients;
        break missingId;
      }
      RadioGroup rgVorgangsstatus = ViewBindings.findChildViewById(rootView, R.id.rg_vorgangsstatus);
      if (rgVorgangsstatus == null) {
        id = R.id.rg_vorgangsstatus;
        break missingId;
      }
      AppCompatSpinner spVorgangsstatus = ViewBindings.findChildViewById(rootView, R.id.sp_vorgangsstatus);
      if (spVorgangsstatus == null) {
        id = R.id.sp_vorgangsstatus;
        break missingId;
      }
      AppCompatSpinner spVorgangsstatusTeilerledigt = ViewBindings.findChildViewById(rootView, R.id.sp_vorgangsstatus_teilerledigt);
      if (spVorgangsstatusTeilerledigt == null) {
        id = R.id.sp_vorgangsstatus_teilerledigt;
        break missingId;
      }
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      TextView tvAddressCity = ViewBindings.findChildViewById(rootView, R.id.tv_address_city);
      if (tvAddressCity == null) {
        id = R.id.tv_address_city;
        break missingId;
      }
      TextView tvAddressName = ViewBindings.findChildViewById(rootView, R.id.tv_address_name);
      if (tvAddressName == null) {
        id = R.id.tv_address_name;
        break missingId;
      }
      TextView tvAddressStreet = ViewBindings.findChildViewById(rootView, R.id.tv_address_street);
      if (tvAddressStreet == null) {
        id = R.id.tv_address_street;
        break missingId;
      }
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, R.id.tv_customer_name);
      if (tvCustomerName == null) {
        id = R.id.tv_customer_name;
        break missingId;
      }
      TextView tvExecutedWork = ViewBindings.findChildViewById(rootView, R.id.tv_executed_work);
      if (tvExecutedWork == null) {
        id = R.id.tv_executed_work;
        break missingId;
      }
      TextView tvHeaderVorgangStatus = ViewBindings.findChildViewById(rootView, R.id.tv_header_vorgang_status);
      if (tvHeaderVorgangStatus == null) {
        id = R.id.tv_header_vorgang_status;
        break missingId;
      }
      TextView tvHeaderVorgangStatusTeilerledigt = ViewBindings.findChildViewById(rootView, R.id.tv_header_vorgang_status_teilerledigt);
      if (tvHeaderVorgangStatusTeilerledigt == null) {
        id = R.id.tv_header_vorgang_status_teilerledigt;
        break missingId;
      }
      TextView tvPositionCount = ViewBindings.findChildViewById(rootView, R.id.tv_position_count);
      if (tvPositionCount == null) {
        id = R.id.tv_position_count;
        break missingId;
      }
      TextView tvSignatureState = ViewBindings.findChildViewById(rootView, R.id.tv_signature_state);
      if (tvSignatureState == null) {
        id = R.id.tv_signature_state;
        break missingId;
      }
      TextView tvSum = ViewBindings.findChildViewById(rootView, R.id.tv_sum);
      if (tvSum == null) {
        id = R.id.tv_sum;
        break missingId;
      }
      TextView tvTechnicianName = ViewBindings.findChildViewById(rootView, R.id.tv_technician_name);
      if (tvTechnicianName == null) {
        id = R.id.tv_technician_name;
        break missingId;
      }
      TextView tvTestStepsCount = ViewBindings.findChildViewById(rootView, R.id.tv_test_steps_count);
      if (tvTestStepsCount == null) {
        id = R.id.tv_test_steps_count;
        break missingId;
      }
      // Reached only after every required check passes. The cast assumes the layout root is a
      // CoordinatorLayout, and the argument order must match the constructor's parameter order.
      return new ActivityFinishJobBinding((CoordinatorLayout) rootView, anchor, appBar,
          cardAttachments, cardRecipients, cardVorgangStatus, cbChecklisten, cbDokumente, cbFotos,
          cbMobilbeleg, collapsingToolBar, cvExecutedWork, fabDone, fragmentContainer,
          fragmentContainerTestSteps, ibSignatures, llPositions, llPriceLayout, llSignature,
          llTestSteps, rbErledigt, rbTeilerledigt, rcvEmailRecipients, rgVorgangsstatus,
          spVorgangsstatus, spVorgangsstatusTeilerledigt, toolbar, tvAddressCity, tvAddressName,
          tvAddressStreet, tvCustomerName, tvExecutedWork, tvHeaderVorgangStatus,
          tvHeaderVorgangStatusTeilerledigt, tvPositionCount, tvSignatureState, tvSum,
          tvTechnicianName, tvTestStepsCount);
    }
    // Turns the numeric ID into a readable resource name in Android's package:type/entry form. For
    // example, a missing tv_sum gives a name ending in id/tv_sum.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that catch the general missing-view case can
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
