/*
 * Connects the views of the activity's layout to the activity's fields and wires three floating
 * action buttons to activity methods. unbind undoes all of it. Required views are looked up
 * through Butter Knife's Utils, which fails when an id is absent. Optional lookups and the plain
 * findViewById calls leave a field null for layouts without that view. The three click views are
 * kept in private fields so unbind can detach their listeners. A binding can be unbound only once,
 * and the base binding is bound first and unbound last.
 */
package de.bradetor.mobil.service.ui.units;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.base.BaseActivity_ViewBinding;

public class UnitInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private UnitInfoActivity target;

  /**
   * Views that carry click listeners, kept so unbind can remove the listeners.
   */
  private View fabSingleObjektSuchenView;
  private View fabObjektSuchenView;
  private View fabScancodeHinzufuegenView;

  public UnitInfoActivity_ViewBinding(UnitInfoActivity target) {
    // The one-argument form binds against the window's decor view, the root of the whole activity
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public UnitInfoActivity_ViewBinding(final UnitInfoActivity target, View source) {
    // The base binding fills its own fields before this class binds its views.
    super(target, source);

    this.target = target;

    target.imgTreeUp = Utils.findRequiredViewAsType(source, R.id.img_tree_up, "field 'imgTreeUp'", ImageView.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
    target.imgTreeUpLabel = Utils.findRequiredView(source, R.id.img_tree_up_label, "field 'imgTreeUpLabel'");
    target.imgAddLabel = Utils.findRequiredView(source, R.id.img_add_label, "field 'imgAddLabel'");
    target.parentName = Utils.findRequiredViewAsType(source, R.id.txt_parent, "field 'parentName'", TextView.class);
    target.txtUnitUpdated = Utils.findRequiredViewAsType(source, R.id.txt_unit_updated, "field 'txtUnitUpdated'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.vp_header, "field 'header'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.vpContainer = Utils.findRequiredView(source, R.id.vp_container, "field 'vpContainer'");
    target.pruefschritteContainer = Utils.findRequiredView(source, R.id.fl_pruefschritte_container, "field 'pruefschritteContainer'");
    target.leftMenu = Utils.findRequiredView(source, R.id.left_menu, "field 'leftMenu'");
    // Optional lookups return null when the layout has no such id, e.g. a layout variant without a
    // bottom sheet.
    target.bottomSheet = Utils.findOptionalViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", FrameLayout.class);
    target.dragHandle = Utils.findOptionalViewAsType(source, R.id.drag_handle, "field 'dragHandle'", ImageView.class);
    // These four use findViewById directly, with no type check and no error message; each is null
    // when the view is absent.
    target.smartphone_pruefschritte_container = source.findViewById(R.id.fl_smartphone_pruefschritte_container);
    target.rlErledigteAbschliessen = source.findViewById(R.id.rl_erledigte_abschliessen);
    target.flErledigteAbschliessen = source.findViewById(R.id.fl_erledigte_abschliessen);
    target.erledigteAbschliessenLandscape = source.findViewById(R.id.erledigt_layout_landscape);
    target.btnErledigteAbschliessen = Utils.findOptionalViewAsType(source, R.id.btn_erledigte_abschliessen, "field 'btnErledigteAbschliessen'", Button.class);
    target.loadingOverlay = Utils.findRequiredView(source, R.id.fl_loading_overlay, "field 'loadingOverlay'");
    target.fabMenuScan = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'fabMenuScan'", FloatingActionMenu.class);
    target.fabMenuScanLabel = Utils.findRequiredView(source, R.id.fab_menu_label, "field 'fabMenuScanLabel'");
    // The description names both the field and the click method; it appears in the error raised
    // when the view is missing.
    View view = Utils.findRequiredView(source, R.id.fab_single_objekt_suchen, "field 'fabSingleObjektSuchen' and method 'searchUnitByScancode'");
    target.fabSingleObjektSuchen = Utils.castView(view, R.id.fab_single_objekt_suchen, "field 'fabSingleObjektSuchen'", FloatingActionButton.class);
    fabSingleObjektSuchenView = view;
    target.fabSingleObjektSuchenLabel = Utils.findRequiredView(source, R.id.fab_single_objekt_suchen_label, "field 'fabSingleObjektSuchenLabel'");
    // Butter Knife's debouncing listener drops repeated taps that arrive in quick succession
    // before it forwards a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchUnitByScancode();
      }
    });
    // This button is bound for its click only; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.fab_objekt_suchen, "method 'searchAndSelectUnitByScancode'");
    fabObjektSuchenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchAndSelectUnitByScancode();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_scancode_hinzufuegen, "method 'addScancode'");
    fabScancodeHinzufuegenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addScancode();
      }
    });
  }

  @Override
  public void unbind() {
    UnitInfoActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the binding holds no reference to
    // the activity afterwards.
    this.target = null;

    target.imgTreeUp = null;
    target.imgAdd = null;
    target.imgTreeUpLabel = null;
    target.imgAddLabel = null;
    target.parentName = null;
    target.txtUnitUpdated = null;
    target.header = null;
    target.vpContent = null;
    target.vpContainer = null;
    target.pruefschritteContainer = null;
    target.leftMenu = null;
    target.bottomSheet = null;
    target.dragHandle = null;
    target.smartphone_pruefschritte_container = null;
    target.rlErledigteAbschliessen = null;
    target.flErledigteAbschliessen = null;
    target.erledigteAbschliessenLandscape = null;
    target.btnErledigteAbschliessen = null;
    target.loadingOverlay = null;
    target.fabMenuScan = null;
    target.fabMenuScanLabel = null;
    target.fabSingleObjektSuchen = null;
    target.fabSingleObjektSuchenLabel = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    fabSingleObjektSuchenView.setOnClickListener(null);
    fabSingleObjektSuchenView = null;
    fabObjektSuchenView.setOnClickListener(null);
    fabObjektSuchenView = null;
    fabScancodeHinzufuegenView.setOnClickListener(null);
    fabScancodeHinzufuegenView = null;

    // The base fields are cleared last, mirroring the constructor, which bound them first.
    super.unbind();
  }
}
