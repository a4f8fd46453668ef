/*
 * Binds the unit_info_activity layout, a CoordinatorLayout holding an app bar, toolbar, tabbed
 * pager, floating action buttons, a bottom sheet and several frame containers, into one object of
 * typed fields. The inflate overloads lead to bind. bind walks the required IDs in a fixed order
 * and throws NullPointerException naming the first one absent. Three children are optional:
 * fl_erledigte_abschliessen, and the two erledigt layouts, each wrapped in its own
 * ErledigteAbschliessenBinding. Optional fields hold null when the inflated layout lacks them, so
 * callers must null-check them before use.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import de.bradetor.mobil.service.R;

public final class UnitInfoActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final ImageView dragHandle;

  /**
   * Null when the layout has no erledigt_layout_landscape child; otherwise a nested binding built
   * over that child, whose fields point at views inside it.
   */
  @Nullable
  public final ErledigteAbschliessenBinding erledigtLayoutLandscape;

  /**
   * Same rule as the landscape field: null when erledigt_layout_portrait is absent, otherwise a
   * nested binding over it.
   */
  @Nullable
  public final ErledigteAbschliessenBinding erledigtLayoutPortrait;

  @NonNull
  public final FloatingActionMenu fabMenu;

  /**
   * This field and fabScancodeHinzufuegen use the com.github.clans.fab button type.
   * fabSingleObjektSuchen below is the Material Components FloatingActionButton. The two classes
   * share a simple name, so the Material one is written fully qualified everywhere.
   */
  @NonNull
  public final FloatingActionButton fabObjektSuchen;

  @NonNull
  public final FloatingActionButton fabScancodeHinzufuegen;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabSingleObjektSuchen;

  /**
   * May be null. Unlike the erledigt fields it gets no nested binding, and its absence never makes
   * bind fail.
   */
  @Nullable
  public final FrameLayout flErledigteAbschliessen;

  @NonNull
  public final FrameLayout flLoadingOverlay;

  @NonNull
  public final FrameLayout flPruefschritteContainer;

  @NonNull
  public final FrameLayout flSmartphonePruefschritteContainer;

  @NonNull
  public final ImageButton imgAdd;

  @NonNull
  public final ImageButton imgTreeUp;

  /**
   * Typed as plain View, as is vpContainer, so callers needing a narrower type must cast it
   * themselves.
   */
  @NonNull
  public final View leftMenu;

  @NonNull
  public final RelativeLayout rlInfos;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtParent;

  @NonNull
  public final TextView txtUnitUpdated;

  @NonNull
  public final FrameLayout unitMenu;

  @NonNull
  public final View vpContainer;

  @NonNull
  public final ViewPager vpContent;

  @NonNull
  public final TabLayout vpHeader;

  private UnitInfoActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull FrameLayout bottomSheet, @NonNull ImageView dragHandle,
      @Nullable ErledigteAbschliessenBinding erledigtLayoutLandscape,
      @Nullable ErledigteAbschliessenBinding erledigtLayoutPortrait,
      @NonNull FloatingActionMenu fabMenu, @NonNull FloatingActionButton fabObjektSuchen,
      @NonNull FloatingActionButton fabScancodeHinzufuegen,
      @NonNull com.google.android.material.floatingactionbutton.FloatingActionButton fabSingleObjektSuchen,
      @Nullable FrameLayout flErledigteAbschliessen, @NonNull FrameLayout flLoadingOverlay,
      @NonNull FrameLayout flPruefschritteContainer,
      @NonNull FrameLayout flSmartphonePruefschritteContainer, @NonNull ImageButton imgAdd,
      @NonNull ImageButton imgTreeUp, @NonNull View leftMenu, @NonNull RelativeLayout rlInfos,
      @NonNull Toolbar toolbar, @NonNull TextView txtParent, @NonNull TextView txtUnitUpdated,
      @NonNull FrameLayout unitMenu, @NonNull View vpContainer, @NonNull ViewPager vpContent,
      @NonNull TabLayout vpHeader) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomSheet = bottomSheet;
    this.dragHandle = dragHandle;
    this.erledigtLayoutLandscape = erledigtLayoutLandscape;
    this.erledigtLayoutPortrait = erledigtLayoutPortrait;
    this.fabMenu = fabMenu;
    this.fabObjektSuchen = fabObjektSuchen;
    this.fabScancodeHinzufuegen = fabScancodeHinzufuegen;
    this.fabSingleObjektSuchen = fabSingleObjektSuchen;
    this.flErledigteAbschliessen = flErledigteAbschliessen;
    this.flLoadingOverlay = flLoadingOverlay;
    this.flPruefschritteContainer = flPruefschritteContainer;
    this.flSmartphonePruefschritteContainer = flSmartphonePruefschritteContainer;
    this.imgAdd = imgAdd;
    this.imgTreeUp = imgTreeUp;
    this.leftMenu = leftMenu;
    this.rlInfos = rlInfos;
    this.toolbar = toolbar;
    this.txtParent = txtParent;
    this.txtUnitUpdated = txtUnitUpdated;
    this.unitMenu = unitMenu;
    this.vpContainer = vpContainer;
    this.vpContent = vpContent;
    this.vpHeader = vpHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can still supply layout params, then adds manually.
    // This keeps the value passed to bind the CoordinatorLayout root rather than the parent.
    View root = inflater.inflate(R.layout.unit_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitInfoActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every required lookup first stores its ID in id, then breaks out of this block on null.
    // After a break, id names exactly the view that failed. Later views are not looked up once one
    // fails.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      // Optional lookups pass the ID directly instead of through id. A missing optional view
      // therefore leaves id unchanged and never breaks out, so the error message can only ever
      // name a required view.
      View erledigtLayoutLandscape = ViewBindings.findChildViewById(rootView,
          R.id.erledigt_layout_landscape);
      ErledigteAbschliessenBinding erledigtLayoutLandscapeBinding;
      if (erledigtLayoutLandscape == null) {
        erledigtLayoutLandscapeBinding = null;
      } else {
        // The nested binding is created only when the child exists; otherwise the field stays
        // null.
        erledigtLayoutLandscapeBinding = ErledigteAbschliessenBinding.bind(erledigtLayoutLandscape);
      }

      View erledigtLayoutPortrait = ViewBindings.findChildViewById(rootView,
          R.id.erledigt_layout_portrait);
      ErledigteAbschliessenBinding erledigtLayoutPortraitBinding;
      if (erledigtLayoutPortrait == null) {
        erledigtLayoutPortraitBinding = null;
      } else {
        erledigtLayoutPortraitBinding = ErledigteAbschliessenBinding.bind(erledigtLayoutPortrait);
      }

      id = R.id.fab_menu;
      FloatingActionMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.fab_objekt_suchen;
      FloatingActionButton fabObjektSuchen = ViewBindings.findChildViewById(rootView, id);
      if (fabObjektSuchen == null) {
        break missingId;
      }

      id = R.id.fab_scancode_hinzufuegen;
      FloatingActionButton fabScancodeHinzufuegen = ViewBindings.findChildViewById(rootView, id);
      if (fabScancodeHinzufuegen == null) {
        break missingId;
      }

      id = R.id.fab_single_objekt_suchen;
      com.google.android.material.floatingactionbutton.FloatingActionButton fabSingleObjektSuchen = ViewBindings.findChildViewById(rootView, id);
      if (fabSingleObjektSuchen == null) {
        break missingId;
      }

      // No null check follows, so an absent fl_erledigte_abschliessen is simply stored as null.
      FrameLayout flErledigteAbschliessen = ViewBindings.findChildViewById(rootView,
          R.id.fl_erledigte_abschliessen);

      id = R.id.fl_loading_overlay;
      FrameLayout flLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (flLoadingOverlay == null) {
        break missingId;
      }

      id = R.id.fl_pruefschritte_container;
      FrameLayout flPruefschritteContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPruefschritteContainer == null) {
        break missingId;
      }

      id = R.id.fl_smartphone_pruefschritte_container;
      FrameLayout flSmartphonePruefschritteContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSmartphonePruefschritteContainer == null) {
        break missingId;
      }

      id = R.id.img_add;
      ImageButton imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.img_tree_up;
      ImageButton imgTreeUp = ViewBindings.findChildViewById(rootView, id);
      if (imgTreeUp == null) {
        break missingId;
      }

      id = R.id.left_menu;
      View leftMenu = ViewBindings.findChildViewById(rootView, id);
      if (leftMenu == null) {
        break missingId;
      }

      id = R.id.rl_infos;
      RelativeLayout rlInfos = ViewBindings.findChildViewById(rootView, id);
      if (rlInfos == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_parent;
      TextView txtParent = ViewBindings.findChildViewById(rootView, id);
      if (txtParent == null) {
        break missingId;
      }

      id = R.id.txt_unit_updated;
      TextView txtUnitUpdated = ViewBindings.findChildViewById(rootView, id);
      if (txtUnitUpdated == null) {
        break missingId;
      }

      id = R.id.unit_menu;
      FrameLayout unitMenu = ViewBindings.findChildViewById(rootView, id);
      if (unitMenu == null) {
        break missingId;
      }

      id = R.id.vp_container;
      View vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      id = R.id.vp_header;
      TabLayout vpHeader = ViewBindings.findChildViewById(rootView, id);
      if (vpHeader == null) {
        break missingId;
      }

      // The arguments must match the constructor's parameter order exactly. Neighbouring
      // parameters share types (several FrameLayouts, ImageButtons and TextViews), so a swap would
      // still compile but bind the wrong views. The cast requires a CoordinatorLayout root.
      return new UnitInfoActivityBinding((CoordinatorLayout) rootView, appbar, bottomSheet,
          dragHandle, erledigtLayoutLandscapeBinding, erledigtLayoutPortraitBinding, fabMenu,
          fabObjektSuchen, fabScancodeHinzufuegen, fabSingleObjektSuchen, flErledigteAbschliessen,
          flLoadingOverlay, flPruefschritteContainer, flSmartphonePruefschritteContainer, imgAdd,
          imgTreeUp, leftMenu, rlInfos, toolbar, txtParent, txtUnitUpdated, unitMenu, vpContainer,
          vpContent, vpHeader);
    }
    // getResourceName turns the int ID into its package:type/entry form. For example, a layout
    // without the pager header would produce a message ending in id/vp_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
