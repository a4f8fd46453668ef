/*
 * Connects an EingabeToggleLogic object to the views of a layout: the constructor looks up seven
 * views in the given source view and stores them in the target's fields, and unbind clears them
 * again. Each lookup throws when the id is missing or the view has another type, so the layout
 * must contain all seven.
 */
package de.bradetor.mobil.service.ui.jobs.create.partner;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import de.bradetor.mobil.service.R;

public final class EingabeToggleLogic_ViewBinding implements Unbinder {
  private EingabeToggleLogic target;

  public EingabeToggleLogic_ViewBinding(EingabeToggleLogic target, View source) {
    this.target = target;

    target.toggleCard = Utils.findRequiredViewAsType(source, R.id.manuelle_eingabe_toggle_card, "field 'toggleCard'", CardView.class);
    target.toggleSwitch = Utils.findRequiredViewAsType(source, R.id.manuelle_eingabe_toggle_switch, "field 'toggleSwitch'", SwitchCompat.class);
    target.sucheCard = Utils.findRequiredViewAsType(source, R.id.suche_card, "field 'sucheCard'", CardView.class);
    target.eingabeCard = Utils.findRequiredViewAsType(source, R.id.manuelle_eingabe_card, "field 'eingabeCard'", CardView.class);
    target.resultsCard = Utils.findRequiredViewAsType(source, R.id.results_card, "field 'resultsCard'", CardView.class);
    target.tilSuche = Utils.findRequiredViewAsType(source, R.id.til_suche, "field 'tilSuche'", TextInputLayout.class);
    target.tilPartnerName = Utils.findRequiredViewAsType(source, R.id.til_partner_name, "field 'tilPartnerName'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    // Reading the target into a local and clearing the field first makes a second unbind call
    // throw instead of nulling the fields twice.
    EingabeToggleLogic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the target with no references to views of a layout that may
    // already be gone.
    target.toggleCard = null;
    target.toggleSwitch = null;
    target.sucheCard = null;
    target.eingabeCard = null;
    target.resultsCard = null;
    target.tilSuche = null;
    target.tilPartnerName = null;
  }
}
