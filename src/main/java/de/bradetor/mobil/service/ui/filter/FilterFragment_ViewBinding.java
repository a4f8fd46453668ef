/*
 * Connects a FilterFragment to its inflated layout by looking up each view by id and storing it in
 * the fragment's matching field. It also attaches debounced click listeners that route the done
 * and close buttons to onFabDoneClick and onIbCloseClick. The constructor must run once the layout
 * exists. unbind must run exactly once afterwards; it clears every field and listener set here,
 * and a second call throws.
 */
package de.bradetor.mobil.service.ui.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.util.ToggleImageButton;

public class FilterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, where a null value marks the bindings as
   * already cleared.
   */
  private FilterFragment target;

  /**
   * Kept only so unbind can remove the click listener; stays null when the layout has no fab_done
   * view.
   */
  private View fabDoneView;

  /**
   * Same role as fabDoneView, for the ib_close view.
   */
  private View closeButtonView;

  /**
   * Required lookups throw when an id is absent or its view is not of the requested class. The
   * quoted string names the fragment field in that error message.
   */
  public FilterFragment_ViewBinding(final FilterFragment target, View source) {
    this.target = target;

    target.spSort = Utils.findRequiredViewAsType(source, R.id.sp_sort, "field 'spSort'", AppCompatSpinner.class);
    target.sortDirectionButton = Utils.findRequiredViewAsType(source, R.id.bt_direction, "field 'sortDirectionButton'", ToggleImageButton.class);
    target.statusSwitch = Utils.findRequiredViewAsType(source, R.id.sw_status, "field 'statusSwitch'", SwitchCompat.class);
    target.typSwitch = Utils.findRequiredViewAsType(source, R.id.sw_typ, "field 'typSwitch'", SwitchCompat.class);
    target.prioSwitch = Utils.findRequiredViewAsType(source, R.id.sw_prio, "field 'prioSwitch'", SwitchCompat.class);
    target.spaetestensSwitch = Utils.findRequiredViewAsType(source, R.id.sw_spaetestens, "field 'spaetestensSwitch'", SwitchCompat.class);
    target.zeitraumSwitch = Utils.findRequiredViewAsType(source, R.id.sw_zeitraum, "field 'zeitraumSwitch'", SwitchCompat.class);
    target.fachbereichSwitch = Utils.findRequiredViewAsType(source, R.id.sw_fachbereich, "field 'fachbereichSwitch'", SwitchCompat.class);
    target.objektSwitch = Utils.findRequiredViewAsType(source, R.id.sw_objekt, "field 'objektSwitch'", SwitchCompat.class);
    target.geplantCheckbox = Utils.findRequiredViewAsType(source, R.id.cb_geplante_auftraege, "field 'geplantCheckbox'", CheckBox.class);
    target.abgeschlosseneCheckbox = Utils.findRequiredViewAsType(source, R.id.cb_abgeschlossene_auftraege, "field 'abgeschlosseneCheckbox'", CheckBox.class);
    target.vorgangsstatusLayout = Utils.findRequiredViewAsType(source, R.id.ll_vorgangsstatus, "field 'vorgangsstatusLayout'", LinearLayout.class);
    target.vorgangsstatusSwitch = Utils.findRequiredViewAsType(source, R.id.sw_vorgang_status, "field 'vorgangsstatusSwitch'", SwitchCompat.class);
    target.vorgangsstatusRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_vorgangsstatus, "field 'vorgangsstatusRecyclerView'", RecyclerView.class);
    target.teilerledigtCheckbox = Utils.findRequiredViewAsType(source, R.id.cb_teil_auftraege, "field 'teilerledigtCheckbox'", CheckBox.class);
    target.vorgangsstatusTeilerledigtLayout = Utils.findRequiredViewAsType(source, R.id.ll_vorgangsstatus_teilerledigt, "field 'vorgangsstatusTeilerledigtLayout'", LinearLayout.class);
    target.vorgangsstatusTeilerledigtSwitch = Utils.findRequiredViewAsType(source, R.id.sw_vorgang_status_teilerledigt, "field 'vorgangsstatusTeilerledigtSwitch'", SwitchCompat.class);
    target.vorgangsstatusTeilerledigtRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_vorgangsstatus_teilerledigt, "field 'vorgangsstatusTeilerledigtRecyclerView'", RecyclerView.class);
    target.stornoCheckbox = Utils.findRequiredViewAsType(source, R.id.cb_storno_auftraege, "field 'stornoCheckbox'", CheckBox.class);
    target.statusCheckboxLayout = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'statusCheckboxLayout'", LinearLayout.class);
    target.radioGroupType = Utils.findRequiredViewAsType(source, R.id.rbg_type, "field 'radioGroupType'", RadioGroup.class);
    target.serviceRadio = Utils.findRequiredViewAsType(source, R.id.rb_service, "field 'serviceRadio'", RadioButton.class);
    target.wartungRadio = Utils.findRequiredViewAsType(source, R.id.rb_wartung, "field 'wartungRadio'", RadioButton.class);
    target.typRadioButtonLayout = Utils.findRequiredViewAsType(source, R.id.ll_typ, "field 'typRadioButtonLayout'", LinearLayout.class);
    target.prioCheckBoxLayout = Utils.findRequiredViewAsType(source, R.id.ll_prio, "field 'prioCheckBoxLayout'", LinearLayout.class);
    target.llFachbereich = Utils.findRequiredViewAsType(source, R.id.ll_fachbereich, "field 'llFachbereich'", LinearLayout.class);
    // The layout id ll_objekt fills the field llUnit, so the id and the field have different
    // names; search by id when editing the layout.
    target.llUnit = Utils.findRequiredViewAsType(source, R.id.ll_objekt, "field 'llUnit'", LinearLayout.class);
    target.spaetestensTextView = Utils.findRequiredViewAsType(source, R.id.txt_spaetestens, "field 'spaetestensTextView'", TextView.class);
    target.zeitraumVonTextView = Utils.findRequiredViewAsType(source, R.id.txt_zeitraum_von, "field 'zeitraumVonTextView'", TextView.class);
    target.zeitraumBisTextView = Utils.findRequiredViewAsType(source, R.id.txt_zeitraum_bis, "field 'zeitraumBisTextView'", TextView.class);
    target.llTimeFrame = Utils.findRequiredViewAsType(source, R.id.ll_timeFrame, "field 'llTimeFrame'", LinearLayout.class);
    // An optional lookup: findViewById returns null when the id is missing, so no listener is
    // attached and fabDoneView stays null instead of failing.
    View view = source.findViewById(R.id.fab_done);
    if (view != null) {
      fabDoneView = view;
      // DebouncingOnClickListener drops further clicks until its reset runs on the main thread, so
      // a rapid double tap calls onFabDoneClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onFabDoneClick();
        }
      });
    }
    // The local variable view is reused; the close button gets the same optional, debounced
    // handling as fab_done.
    view = source.findViewById(R.id.ib_close);
    if (view != null) {
      closeButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onIbCloseClick();
        }
      });
    }
  }

  @Override
  public void unbind() {
    // Copies target to a local first, so this.target can be nulled before the fields are cleared.
    FilterFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment from holding views of a destroyed layout.
    // Fragment code that reads these fields after unbind gets null.
    target.spSort = null;
    target.sortDirectionButton = null;
    target.statusSwitch = null;
    target.typSwitch = null;
    target.prioSwitch = null;
    target.spaetestensSwitch = null;
    target.zeitraumSwitch = null;
    target.fachbereichSwitch = null;
    target.objektSwitch = null;
    target.geplantCheckbox = null;
    target.abgeschlosseneCheckbox = null;
    target.vorgangsstatusLayout = null;
    target.vorgangsstatusSwitch = null;
    target.vorgangsstatusRecyclerView = null;
    target.teilerledigtCheckbox = null;
    target.vorgangsstatusTeilerledigtLayout = null;
    target.vorgangsstatusTeilerledigtSwitch = null;
    target.vorgangsstatusTeilerledigtRecyclerView = null;
    target.stornoCheckbox = null;
    target.statusCheckboxLayout = null;
    target.radioGroupType = null;
    target.serviceRadio = null;
    target.wartungRadio = null;
    target.typRadioButtonLayout = null;
    target.prioCheckBoxLayout = null;
    target.llFachbereich = null;
    target.llUnit = null;
    target.spaetestensTextView = null;
    target.zeitraumVonTextView = null;
    target.zeitraumBisTextView = null;
    target.llTimeFrame = null;

    // The listener is detached before the reference is dropped, so the button no longer calls into
    // the fragment. The null check covers layouts without the button.
    if (fabDoneView != null) {
      fabDoneView.setOnClickListener(null);
      fabDoneView = null;
    }
    if (closeButtonView != null) {
      closeButtonView.setOnClickListener(null);
      closeButtonView = null;
    }
  }
}
