/*
 * Holds references to all 31 controls of the filter content layout: a sort spinner and direction
 * toggle, checkboxes, radio buttons in a radio group, switches, row containers, two lists and text
 * fields. inflate builds the view tree and hands it to bind, which looks up every child in a fixed
 * order inside a labeled block. The binding is constructed only when each lookup succeeds. The
 * first missing view ends the block, and its resource name goes into a NullPointerException, so a
 * binding that was built has no null fields.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.util.ToggleImageButton;

public final class FragmentFilterContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Toggle button type from the app's util package. Like every field below, it is non-null once
   * construction succeeds, because bind stops before the constructor on any missing view.
   */
  @NonNull
  public final ToggleImageButton btDirection;

  /**
   * The four checkboxes are separate fields; the binding holds no link between them and any other
   * control.
   */
  @NonNull
  public final CheckBox cbAbgeschlosseneAuftraege;

  @NonNull
  public final CheckBox cbGeplanteAuftraege;

  @NonNull
  public final CheckBox cbStornoAuftraege;

  @NonNull
  public final CheckBox cbTeilAuftraege;

  /**
   * Eight LinearLayout containers, each looked up by its own ID and required like the rest.
   */
  @NonNull
  public final LinearLayout llFachbereich;

  @NonNull
  public final LinearLayout llObjekt;

  @NonNull
  public final LinearLayout llPrio;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llTimeFrame;

  @NonNull
  public final LinearLayout llTyp;

  @NonNull
  public final LinearLayout llVorgangsstatus;

  @NonNull
  public final LinearLayout llVorgangsstatusTeilerledigt;

  @NonNull
  public final RadioButton rbService;

  @NonNull
  public final RadioButton rbWartung;

  /**
   * The RadioGroup is bound in its own right, alongside the two RadioButton fields above it.
   */
  @NonNull
  public final RadioGroup rbgType;

  /**
   * Only references are held; no adapter or layout manager is set on the two RecyclerViews here.
   */
  @NonNull
  public final RecyclerView rvVorgangsstatus;

  @NonNull
  public final RecyclerView rvVorgangsstatusTeilerledigt;

  @NonNull
  public final AppCompatSpinner spSort;

  /**
   * Nine SwitchCompat fields follow, each required by bind.
   */
  @NonNull
  public final SwitchCompat swFachbereich;

  @NonNull
  public final SwitchCompat swObjekt;

  @NonNull
  public final SwitchCompat swPrio;

  @NonNull
  public final SwitchCompat swSpaetestens;

  @NonNull
  public final SwitchCompat swStatus;

  @NonNull
  public final SwitchCompat swTyp;

  @NonNull
  public final SwitchCompat swVorgangStatus;

  @NonNull
  public final SwitchCompat swVorgangStatusTeilerledigt;

  @NonNull
  public final SwitchCompat swZeitraum;

  @NonNull
  public final TextView txtSpaetestens;

  @NonNull
  public final TextView txtZeitraumBis;

  @NonNull
  public final TextView txtZeitraumVon;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * parameter order must match bind's return statement, because many parameters share a type and a
   * swap would still compile.
   */
  private FragmentFilterContentBinding(@NonNull NestedScrollView rootView,
      @NonNull ToggleImageButton btDirection, @NonNull CheckBox cbAbgeschlosseneAuftraege,
      @NonNull CheckBox cbGeplanteAuftraege, @NonNull CheckBox cbStornoAuftraege,
      @NonNull CheckBox cbTeilAuftraege, @NonNull LinearLayout llFachbereich,
      @NonNull LinearLayout llObjekt, @NonNull LinearLayout llPrio, @NonNull LinearLayout llStatus,
      @NonNull LinearLayout llTimeFrame, @NonNull LinearLayout llTyp,
      @NonNull LinearLayout llVorgangsstatus,
      @NonNull LinearLayout llVorgangsstatusTeilerledigt, @NonNull RadioButton rbService,
      @NonNull RadioButton rbWartung, @NonNull RadioGroup rbgType,
      @NonNull RecyclerView rvVorgangsstatus, @NonNull RecyclerView rvVorgangsstatusTeilerledigt,
      @NonNull AppCompatSpinner spSort, @NonNull SwitchCompat swFachbereich,
      @NonNull SwitchCompat swObjekt, @NonNull SwitchCompat swPrio,
      @NonNull SwitchCompat swSpaetestens, @NonNull SwitchCompat swStatus,
      @NonNull SwitchCompat swTyp, @NonNull SwitchCompat swVorgangStatus,
      @NonNull SwitchCompat swVorgangStatusTeilerledigt, @NonNull SwitchCompat swZeitraum,
      @NonNull TextView txtSpaetestens, @NonNull TextView txtZeitraumBis,
      @NonNull TextView txtZeitraumVon) {
    this.rootView = rootView;
    this.btDirection = btDirection;
    this.cbAbgeschlosseneAuftraege = cbAbgeschlosseneAuftraege;
    this.cbGeplanteAuftraege = cbGeplanteAuftraege;
    this.cbStornoAuftraege = cbStornoAuftraege;
    this.cbTeilAuftraege = cbTeilAuftraege;
    this.llFachbereich = llFachbereich;
    this.llObjekt = llObjekt;
    this.llPrio = llPrio;
    this.llStatus = llStatus;
    this.llTimeFrame = llTimeFrame;
    this.llTyp = llTyp;
    this.llVorgangsstatus = llVorgangsstatus;
    this.llVorgangsstatusTeilerledigt = llVorgangsstatusTeilerledigt;
    this.rbService = rbService;
    this.rbWartung = rbWartung;
    this.rbgType = rbgType;
    this.rvVorgangsstatus = rvVorgangsstatus;
    this.rvVorgangsstatusTeilerledigt = rvVorgangsstatusTeilerledigt;
    this.spSort = spSort;
    this.swFachbereich = swFachbereich;
    this.swObjekt = swObjekt;
    this.swPrio = swPrio;
    this.swSpaetestens = swSpaetestens;
    this.swStatus = swStatus;
    this.swTyp = swTyp;
    this.swVorgangStatus = swVorgangStatus;
    this.swVorgangStatusTeilerledigt = swVorgangStatusTeilerledigt;
    this.swZeitraum = swZeitraum;
    this.txtSpaetestens = txtSpaetestens;
    this.txtZeitraumBis = txtZeitraumBis;
    this.txtZeitraumVon = txtZeitraumVon;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout root rather than parent, with parent used
    // only for layout params. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_filter_content, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so if bind then throws for a missing view, root
      // stays added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterContentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and identifies the
    // view that was not found.
    int id;
    // The labeled block is a jump target. Any break skips to the error path after it, and the
    // normal path leaves through the return inside it. Reaching the code after the block therefore
    // always means a lookup failed.
    missingId: {
      // Each step assigns id before the lookup, so the value is already right when the null check
      // breaks out.
      id = R.id.bt_direction;
      // findChildViewById returns null when no descendant of rootView carries the ID. The result
      // type is inferred from the variable, so a view of another class under this ID fails with a
      // ClassCastException rather than null.
      ToggleImageButton btDirection = ViewBindings.findChildViewById(rootView, id);
      if (btDirection == null) {
        break missingId;
      }

      id = R.id.cb_abgeschlossene_auftraege;
      CheckBox cbAbgeschlosseneAuftraege = ViewBindings.findChildViewById(rootView, id);
      if (cbAbgeschlosseneAuftraege == null) {
        break missingId;
      }

      id = R.id.cb_geplante_auftraege;
      CheckBox cbGeplanteAuftraege = ViewBindings.findChildViewById(rootView, id);
      if (cbGeplanteAuftraege == null) {
        break missingId;
      }

      id = R.id.cb_storno_auftraege;
      CheckBox cbStornoAuftraege = ViewBindings.findChildViewById(rootView, id);
      if (cbStornoAuftraege == null) {
        break missingId;
      }

      id = R.id.cb_teil_auftraege;
      CheckBox cbTeilAuftraege = ViewBindings.findChildViewById(rootView, id);
      if (cbTeilAuftraege == null) {
        break missingId;
      }

      id = R.id.ll_fachbereich;
      LinearLayout llFachbereich = ViewBindings.findChildViewById(rootView, id);
      if (llFachbereich == null) {
        break missingId;
      }

      id = R.id.ll_objekt;
      LinearLayout llObjekt = ViewBindings.findChildViewById(rootView, id);
      if (llObjekt == null) {
        break missingId;
      }

      id = R.id.ll_prio;
      LinearLayout llPrio = ViewBindings.findChildViewById(rootView, id);
      if (llPrio == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.ll_timeFrame;
      LinearLayout llTimeFrame = ViewBindings.findChildViewById(rootView, id);
      if (llTimeFrame == null) {
        break missingId;
      }

      id = R.id.ll_typ;
      LinearLayout llTyp = ViewBindings.findChildViewById(rootView, id);
      if (llTyp == null) {
        break missingId;
      }

      id = R.id.ll_vorgangsstatus;
      LinearLayout llVorgangsstatus = ViewBindings.findChildViewById(rootView, id);
      if (llVorgangsstatus == null) {
        break missingId;
      }

      id = R.id.ll_vorgangsstatus_teilerledigt;
      LinearLayout llVorgangsstatusTeilerledigt = ViewBindings.findChildViewById(rootView, id);
      if (llVorgangsstatusTeilerledigt == null) {
        break missingId;
      }

      id = R.id.rb_service;
      RadioButton rbService = ViewBindings.findChildViewById(rootView, id);
      if (rbService == null) {
        break missingId;
      }

      id = R.id.rb_wartung;
      RadioButton rbWartung = ViewBindings.findChildViewById(rootView, id);
      if (rbWartung == null) {
        break missingId;
      }

      id = R.id.rbg_type;
      RadioGroup rbgType = ViewBindings.findChildViewById(rootView, id);
      if (rbgType == null) {
        break missingId;
      }

      id = R.id.rv_vorgangsstatus;
      RecyclerView rvVorgangsstatus = ViewBindings.findChildViewById(rootView, id);
      if (rvVorgangsstatus == null) {
        break missingId;
      }

      id = R.id.rv_vorgangsstatus_teilerledigt;
      RecyclerView rvVorgangsstatusTeilerledigt = ViewBindings.findChildViewById(rootView, id);
      if (rvVorgangsstatusTeilerledigt == null) {
        break missingId;
      }

      // Only the first missing ID is reported. If sp_sort and sw_zeitraum are both absent, the
      // error names sp_sort, because it is checked earlier.
      id = R.id.sp_sort;
      AppCompatSpinner spSort = ViewBindings.findChildViewById(rootView, id);
      if (spSort == null) {
        break missingId;
      }

      id = R.id.sw_fachbereich;
      SwitchCompat swFachbereich = ViewBindings.findChildViewById(rootView, id);
      if (swFachbereich == null) {
        break missingId;
      }

      id = R.id.sw_objekt;
      SwitchCompat swObjekt = ViewBindings.findChildViewById(rootView, id);
      if (swObjekt == null) {
        break missingId;
      }

      id = R.id.sw_prio;
      SwitchCompat swPrio = ViewBindings.findChildViewById(rootView, id);
      if (swPrio == null) {
        break missingId;
      }

      id = R.id.sw_spaetestens;
      SwitchCompat swSpaetestens = ViewBindings.findChildViewById(rootView, id);
      if (swSpaetestens == null) {
        break missingId;
      }

      id = R.id.sw_status;
      SwitchCompat swStatus = ViewBindings.findChildViewById(rootView, id);
      if (swStatus == null) {
        break missingId;
      }

      id = R.id.sw_typ;
      SwitchCompat swTyp = ViewBindings.findChildViewById(rootView, id);
      if (swTyp == null) {
        break missingId;
      }

      id = R.id.sw_vorgang_status;
      SwitchCompat swVorgangStatus = ViewBindings.findChildViewById(rootView, id);
      if (swVorgangStatus == null) {
        break missingId;
      }

      id = R.id.sw_vorgang_status_teilerledigt;
      SwitchCompat swVorgangStatusTeilerledigt = ViewBindings.findChildViewById(rootView, id);
      if (swVorgangStatusTeilerledigt == null) {
        break missingId;
      }

      id = R.id.sw_zeitraum;
      SwitchCompat swZeitraum = ViewBindings.findChildViewById(rootView, id);
      if (swZeitraum == null) {
        break missingId;
      }

      id = R.id.txt_spaetestens;
      TextView txtSpaetestens = ViewBindings.findChildViewById(rootView, id);
      if (txtSpaetestens == null) {
        break missingId;
      }

      id = R.id.txt_zeitraum_bis;
      TextView txtZeitraumBis = ViewBindings.findChildViewById(rootView, id);
      if (txtZeitraumBis == null) {
        break missingId;
      }

      id = R.id.txt_zeitraum_von;
      TextView txtZeitraumVon = ViewBindings.findChildViewById(rootView, id);
      if (txtZeitraumVon == null) {
        break missingId;
      }

      // The cast succeeds only when rootView really is a NestedScrollView; another root type
      // throws ClassCastException here even though every child was found.
      return new FragmentFilterContentBinding((NestedScrollView) rootView, btDirection,
          cbAbgeschlosseneAuftraege, cbGeplanteAuftraege, cbStornoAuftraege, cbTeilAuftraege,
          llFachbereich, llObjekt, llPrio, llStatus, llTimeFrame, llTyp, llVorgangsstatus,
          llVorgangsstatusTeilerledigt, rbService, rbWartung, rbgType, rvVorgangsstatus,
          rvVorgangsstatusTeilerledigt, spSort, swFachbereich, swObjekt, swPrio, swSpaetestens,
          swStatus, swTyp, swVorgangStatus, swVorgangStatusTeilerledigt, swZeitraum,
          txtSpaetestens, txtZeitraumBis, txtZeitraumVon);
    }
    // Reached only through a break. getResources().getResourceName turns the numeric id into its
    // full resource name of package, type and entry, and throws Resources.NotFoundException if the
    // ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as NullPointerException. For example, a layout without the
    // sort spinner gives a message ending in the resource name of sp_sort.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
