/*
 * Connects FinishJobActivity's fields and click handlers to the views of its layout, and undoes
 * that on unbind. The constructor looks up each view by resource ID in the source view and stores
 * it in the activity's field. Required lookups throw when the ID is absent, while the optional
 * lookups and the plain findViewById calls leave null instead. Four clickable views are also kept
 * in this object's own fields so that unbind can later remove their listeners. unbind may run only
 * once; afterwards the activity holds no view references from this binding, and the superclass
 * releases its own part.
 */
package de.bradetor.mobil.service.ui.jobs.finish;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.base.BaseActivity_ViewBinding;

public class FinishJobActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FinishJobActivity target;

  /**
   * Views whose click listeners this binding set, kept so unbind can detach them; the test-step
   * and position views stay null when the layout lacks them.
   */
  private View llTestStepsView;

  private View llSignatureView;

  private View llPositionsView;

  private View fabDoneView;

  /**
   * Binds against the activity's window decor view, so every ID is searched in the whole window
   * content.
   */
  public FinishJobActivity_ViewBinding(FinishJobActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FinishJobActivity_ViewBinding(final FinishJobActivity target, View source) {
    // The superclass binds its own fields first, before this class fills the fields of
    // FinishJobActivity.
    super(target, source);

    this.target = target;

    View view;
    // collapsingToolBar, cardRecipients and cardAttachments are optional: if the layout has no
    // such ID the field becomes null instead of failing, so activity code must null-check them.
    target.collapsingToolBar = Utils.findOptionalViewAsType(source, R.id.collapsingToolBar, "field 'collapsingToolBar'", CollapsingToolbarLayout.class);
    // For required lookups the quoted field name appears in the exception thrown when the ID is
    // missing from the layout.
    target.tvExecutedWork = Utils.findRequiredViewAsType(source, R.id.tv_executed_work, "field 'tvExecutedWork'", TextView.class);
    target.rcvEmailRecipients = Utils.findRequiredViewAsType(source, R.id.rcv_email_recipients, "field 'rcvEmailRecipients'", RecyclerView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressStreet = Utils.findRequiredViewAsType(source, R.id.tv_address_street, "field 'tvAddressStreet'", TextView.class);
    target.tvAddressCity = Utils.findRequiredViewAsType(source, R.id.tv_address_city, "field 'tvAddressCity'", TextView.class);
    target.radioGroupVorgangsstatus = Utils.findRequiredViewAsType(source,
        R.id.rg_vorgangsstatus, "field 'radioGroupVorgangsstatus'", RadioGroup.class);
    target.rbErledigt = Utils.findRequiredViewAsType(source, R.id.rb_erledigt, "field 'rbErledigt'", RadioButton.class);
    target.rbTeilerledigt = Utils.findRequiredViewAsType(source, R.id.rb_teilerledigt, "field 'rbTeilerledigt'", RadioButton.class);
    target.tvHeaderVorgangStatus = Utils.findRequiredViewAsType(source,
        R.id.tv_header_vorgang_status, "field 'tvHeaderVorgangStatus'", TextView.class);
    target.spVorgangsStatus = Utils.findRequiredViewAsType(source, R.id.sp_vorgangsstatus, "field 'spVorgangsStatus'", AppCompatSpinner.class);
    target.tvHeaderVorgangStatusTeilerledigt = Utils.findRequiredViewAsType(source,
        R.id.tv_header_vorgang_status_teilerledigt, "field 'tvHeaderVorgangStatusTeilerledigt'", TextView.class);
    target.spVorgangsStatusTeilerledigt = Utils.findRequiredViewAsType(source,
        R.id.sp_vorgangsstatus_teilerledigt, "field 'spVorgangsStatusTeilerledigt'", AppCompatSpinner.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvTechnicianName = Utils.findRequiredViewAsType(source, R.id.tv_technician_name, "field 'tvTechnicianName'", TextView.class);
    target.ibSignatures = Utils.findRequiredViewAsType(source, R.id.ib_signatures, "field 'ibSignatures'", ImageButton.class);
    target.tvSignatureState = Utils.findRequiredViewAsType(source, R.id.tv_signature_state, "field 'tvSignatureState'", TextView.class);
    target.tvPositionCount = Utils.findRequiredViewAsType(source, R.id.tv_position_count, "field 'tvPositionCount'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.summeLayout = Utils.findRequiredViewAsType(source, R.id.ll_price_layout, "field 'summeLayout'", LinearLayout.class);
    target.tvTestStepsCount = Utils.findRequiredViewAsType(source, R.id.tv_test_steps_count, "field 'tvTestStepsCount'", TextView.class);
    target.cbMobilbeleg = Utils.findRequiredViewAsType(source, R.id.cb_mobilbeleg, "field 'cbMobilbeleg'", CheckBox.class);
    target.cbDokumente = Utils.findRequiredViewAsType(source, R.id.cb_dokumente, "field 'cbDokumente'", CheckBox.class);
    target.cbFotos = Utils.findRequiredViewAsType(source, R.id.cb_fotos, "field 'cbFotos'", CheckBox.class);
    target.cbChecklisten = Utils.findRequiredViewAsType(source, R.id.cb_checklisten, "field 'cbChecklisten'", CheckBox.class);
    target.cardRecipients = Utils.findOptionalViewAsType(source, R.id.card_recipients, "field 'cardRecipients'", CardView.class);
    target.cardAttachments = Utils.findOptionalViewAsType(source, R.id.card_attachments, "field 'cardAttachments'", CardView.class);
    // ll_test_steps is looked up without the required check: pruefschritteLayout receives null
    // when it is absent, and the click handler and the llTestStepsView reference exist only when
    // the view is found.
    view = source.findViewById(R.id.ll_test_steps);
    target.pruefschritteLayout = view;
    if (view != null) {
      llTestStepsView = view;
      // The debouncing listener drops a click that arrives right after an accepted one, so a quick
      // double tap does not start the test-steps screen twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.startTestStepsActivity();
        }
      });
    }
    // The signature row and the done button are required, so a layout lacking them fails here at
    // bind time; that is why unbind detaches their listeners without a null check.
    view = Utils.findRequiredView(source, R.id.ll_signature, "method 'showSignatureView'");
    llSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSignatureView();
      }
    });
    // The positions row is optional like the test-steps row, and its listener and stored reference
    // exist only when the layout contains it.
    view = source.findViewById(R.id.ll_positions);
    if (view != null) {
      llPositionsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.startPositionsActivity();
        }
      });
    }
    view = Utils.findRequiredView(source, R.id.fab_done, "method 'tryFinishingJob'");
    fabDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tryFinishingJob();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first makes any second call throw
    // IllegalStateException instead of touching the views again.
    FinishJobActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views, so they are not held
    // after unbind.
    target.collapsingToolBar = null;
    target.tvExecutedWork = null;
    target.rcvEmailRecipients = null;
    target.tvAddressName = null;
    target.tvAddressStreet = null;
    target.tvAddressCity = null;
    target.radioGroupVorgangsstatus = null;
    target.rbErledigt = null;
    target.rbTeilerledigt = null;
    target.tvHeaderVorgangStatus = null;
    target.spVorgangsStatus = null;
    target.tvHeaderVorgangStatusTeilerledigt = null;
    target.spVorgangsStatusTeilerledigt = null;
    target.tvCustomerName = null;
    target.tvTechnicianName = null;
    target.ibSignatures = null;
    target.tvSignatureState = null;
    target.tvPositionCount = null;
    target.tvSum = null;
    target.summeLayout = null;
    target.tvTestStepsCount = null;
    target.cbMobilbeleg = null;
    target.cbDokumente = null;
    target.cbFotos = null;
    target.cbChecklisten = null;
    target.cardRecipients = null;
    target.cardAttachments = null;
    target.pruefschritteLayout = null;

    // Listeners are removed because each anonymous listener holds the activity; the optional views
    // are null-checked since they may never have been bound.
    if (llTestStepsView != null) {
      llTestStepsView.setOnClickListener(null);
      llTestStepsView = null;
    }
    llSignatureView.setOnClickListener(null);
    llSignatureView = null;
    if (llPositionsView != null) {
      llPositionsView.setOnClickListener(null);
      llPositionsView = null;
    }
    fabDoneView.setOnClickListener(null);
    fabDoneView = null;

    // The superclass unbinds last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
