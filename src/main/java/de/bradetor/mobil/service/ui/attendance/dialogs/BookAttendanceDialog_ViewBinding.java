/*
 * Connects an inflated booking layout to the dialog's view fields and click handlers, and later
 * undoes this. The constructor looks up each view by id. Required views fail when missing, while
 * the done button, close button and title may be absent, so a layout without the header still
 * binds. Clicks go to applyChangesAndDismiss and dismissDialog. unbind clears the fields and
 * listeners and may run only once.
 */
package de.bradetor.mobil.service.ui.attendance.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.bradetor.mobil.service.R;

public class BookAttendanceDialog_ViewBinding implements Unbinder {
  private BookAttendanceDialog target;

  /**
   * Views that received a click listener, kept so unbind can remove it; null when the view was
   * absent.
   */
  private View view0;

  private View view1;

  public BookAttendanceDialog_ViewBinding(final BookAttendanceDialog target, View source) {
    this.target = target;

    View view;
    target.spTexts = Utils.findRequiredViewAsType(source, R.id.sp_texts, "field 'spTexts'", AppCompatSpinner.class);
    // Looked up without a requirement: when the layout has no done button, the field becomes null
    // and no listener is set.
    view = source.findViewById(R.id.fab_done);
    target.fabDone = Utils.castView(view, R.id.fab_done, "field 'fabDone'", FloatingActionButton.class);
    if (view != null) {
      view0 = view;
      // The debouncing listener ignores a click that follows right after another, so a quick
      // double tap cannot run the action twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.applyChangesAndDismiss();
        }
      });
    }
    view = source.findViewById(R.id.ib_close);
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    if (view != null) {
      view1 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.dismissDialog();
        }
      });
    }
    // The title is optional, which matches the guarded access in the dialog.
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutModifyDatetime = Utils.findRequiredViewAsType(source, R.id.layout_modify_datetime, "field 'layoutModifyDatetime'", LinearLayout.class);
    target.btnDate = Utils.findRequiredViewAsType(source, R.id.btn_date, "field 'btnDate'", Button.class);
    target.btnTime = Utils.findRequiredViewAsType(source, R.id.btn_time, "field 'btnTime'", Button.class);
    target.tvTexts = Utils.findRequiredViewAsType(source, R.id.tv_texts, "field 'tvTexts'", TextView.class);
    target.tvTechniciansInfo = Utils.findRequiredViewAsType(source, R.id.tv_technicians_info, "field 'tvTechniciansInfo'", TextView.class);
    target.rvTechnicians = Utils.findRequiredViewAsType(source, R.id.rvTechnicians, "field 'rvTechnicians'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BookAttendanceDialog target = this.target;
    // A second unbind throws, since the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spTexts = null;
    target.fabDone = null;
    target.ibClose = null;
    target.tvTitle = null;
    target.layoutModifyDatetime = null;
    target.btnDate = null;
    target.btnTime = null;
    target.tvTexts = null;
    target.tvTechniciansInfo = null;
    target.rvTechnicians = null;

    // Listeners are removed so the views no longer hold the dialog through them.
    if (view0 != null) {
      view0.setOnClickListener(null);
      view0 = null;
    }
    if (view1 != null) {
      view1.setOnClickListener(null);
      view1 = null;
    }
  }
}
