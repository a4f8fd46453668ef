/*
 * Looks up each child view of a unit list row by its id and stores it in the matching field of a
 * UnitMenuFragment.UnitAdapter.Holder, and unbind clears those fields again. The Holder
 * constructor passes its row to ButterKnife.bind, which resolves bindings of this kind.
 */
package de.bradetor.mobil.service.ui.units.struct;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class UnitMenuFragment$UnitAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. Null afterwards marks the binding as cleared, and unbind checks for that.
   */
  private UnitMenuFragment.UnitAdapter.Holder target;

  @UiThread
  public UnitMenuFragment$UnitAdapter$Holder_ViewBinding(UnitMenuFragment.UnitAdapter.Holder target,
      View source) {
    // The target is stored before the lookups, so unbind can later reach the same Holder.
    this.target = target;

    // Each lookup throws an exception naming the field if source has no view with that id. The
    // typed form also checks the view class. The two label views and the document icon use the
    // untyped form because their fields are plain View.
    target.llWartbareEinheitInfos = Utils.findRequiredViewAsType(source, R.id.ll_wartbare_einheit_infos, "field 'llWartbareEinheitInfos'", LinearLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.imgTreeDown = Utils.findRequiredViewAsType(source, R.id.img_tree_down, "field 'imgTreeDown'", ImageView.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
    target.imgTreeDownLabel = Utils.findRequiredView(source, R.id.img_tree_down_label, "field 'imgTreeDownLabel'");
    target.imgAddLabel = Utils.findRequiredView(source, R.id.img_add_label, "field 'imgAddLabel'");
    target.cbAllePruefschritteErledigen = Utils.findRequiredViewAsType(source, R.id.cb_pruefschritte_erledigen, "field 'cbAllePruefschritteErledigen'", CheckBox.class);
    target.cbAllePruefschritteErledigenRequirement = Utils.findRequiredViewAsType(source, R.id.cb_pruefschritte_erledigen_requirement, "field 'cbAllePruefschritteErledigenRequirement'", CheckBox.class);
    target.flAllePruefschritteErledigenOverlay = Utils.findRequiredViewAsType(source, R.id.fl_pruefschritte_erledigen_overlay, "field 'flAllePruefschritteErledigenOverlay'", FrameLayout.class);
    target.ivAuftragsdokumenteVorhanden = Utils.findRequiredView(source, R.id.iv_auftragsdokumente_vorhanden, "field 'ivAuftragsdokumenteVorhanden'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitMenuFragment.UnitAdapter.Holder target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the Holder's references to the row views, so a Holder that stays
    // reachable does not keep them alive.
    target.llWartbareEinheitInfos = null;
    target.txtName = null;
    target.imgTreeDown = null;
    target.imgAdd = null;
    target.imgTreeDownLabel = null;
    target.imgAddLabel = null;
    target.cbAllePruefschritteErledigen = null;
    target.cbAllePruefschritteErledigenRequirement = null;
    target.flAllePruefschritteErledigenOverlay = null;
    target.ivAuftragsdokumenteVorhanden = null;
  }
}
