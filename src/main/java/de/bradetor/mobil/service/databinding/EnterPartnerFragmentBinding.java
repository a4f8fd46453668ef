/*
 * Binds the views of the enter_partner_fragment layout to typed, final fields. A caller gets an
 * instance in one of two ways: it calls an inflate overload, which builds the layout and passes
 * its root to bind, or it calls bind directly on a root view it already has. bind looks up 32
 * child views by id in a fixed order. Only when every lookup succeeds does it call the private
 * constructor, so every public field of a returned instance is non-null. If any view is missing,
 * bind throws before an instance exists, so no partly filled binding ever escapes.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.bradetor.mobil.service.R;

public final class EnterPartnerFragmentBinding implements ViewBinding {
  /**
   * Held privately and returned through getRoot. It is typed NestedScrollView because bind casts
   * the view it receives to that type, and a root of any other class fails with
   * ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final View divider;

  /**
   * The four etxPartner* edit texts each have a tilPartner* TextInputLayout field with the same
   * suffix further down. Both are found by their own ids, so code can reach the text field and the
   * layout separately without walking the hierarchy.
   */
  @NonNull
  public final TextInputEditText etxPartnerCity;

  @NonNull
  public final TextInputEditText etxPartnerName;

  @NonNull
  public final TextInputEditText etxPartnerStreet;

  @NonNull
  public final TextInputEditText etxPartnerZipcode;

  @NonNull
  public final ImageButton ibSpeechPartner;

  @NonNull
  public final ImageButton ibSuche;

  @NonNull
  public final ImageButton imgGps;

  @NonNull
  public final CardView manuelleEingabeCard;

  @NonNull
  public final CardView manuelleEingabeToggleCard;

  @NonNull
  public final SwitchCompat manuelleEingabeToggleSwitch;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CardView resultsCard;

  @NonNull
  public final RecyclerView rvSearchPartner;

  @NonNull
  public final Button sucheButton;

  @NonNull
  public final CardView sucheCard;

  @NonNull
  public final ConstraintLayout sucheContraintLayout;

  @NonNull
  public final TextView sucheHeader;

  @NonNull
  public final TextInputEditText sucheInput;

  @NonNull
  public final TextView sucheSelectedTyp;

  /**
   * sucheTypAll, sucheTypObjekt and sucheTypPerson are bound as separate fields next to the
   * RadioGroup sucheTypRadios. bind finds each of them by its own id, not through the group.
   */
  @NonNull
  public final RadioButton sucheTypAll;

  @NonNull
  public final RadioButton sucheTypObjekt;

  @NonNull
  public final RadioButton sucheTypPerson;

  @NonNull
  public final RadioGroup sucheTypRadios;

  @NonNull
  public final ImageView sucheTypToggleIcon;

  @NonNull
  public final TextInputLayout tilPartnerCity;

  @NonNull
  public final TextInputLayout tilPartnerName;

  @NonNull
  public final TextInputLayout tilPartnerStreet;

  @NonNull
  public final TextInputLayout tilPartnerZipcode;

  @NonNull
  public final TextInputLayout tilSuche;

  @NonNull
  public final TextView txtHeader;

  /**
   * The constructor is private, so instances come only from bind, directly or through inflate. It
   * only stores its arguments, and bind has already null-checked each of them.
   */
  private EnterPartnerFragmentBinding(@NonNull NestedScrollView rootView, @NonNull Button btnApply,
      @NonNull View divider, @NonNull TextInputEditText etxPartnerCity,
      @NonNull TextInputEditText etxPartnerName, @NonNull TextInputEditText etxPartnerStreet,
      @NonNull TextInputEditText etxPartnerZipcode, @NonNull ImageButton ibSpeechPartner,
      @NonNull ImageButton ibSuche, @NonNull ImageButton imgGps,
      @NonNull CardView manuelleEingabeCard, @NonNull CardView manuelleEingabeToggleCard,
      @NonNull SwitchCompat manuelleEingabeToggleSwitch, @NonNull ProgressBar progress,
      @NonNull CardView resultsCard, @NonNull RecyclerView rvSearchPartner,
      @NonNull Button sucheButton, @NonNull CardView sucheCard,
      @NonNull ConstraintLayout sucheContraintLayout, @NonNull TextView sucheHeader,
      @NonNull TextInputEditText sucheInput, @NonNull TextView sucheSelectedTyp,
      @NonNull RadioButton sucheTypAll, @NonNull RadioButton sucheTypObjekt,
      @NonNull RadioButton sucheTypPerson, @NonNull RadioGroup sucheTypRadios,
      @NonNull ImageView sucheTypToggleIcon, @NonNull TextInputLayout tilPartnerCity,
      @NonNull TextInputLayout tilPartnerName, @NonNull TextInputLayout tilPartnerStreet,
      @NonNull TextInputLayout tilPartnerZipcode, @NonNull TextInputLayout tilSuche,
      @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.divider = divider;
    this.etxPartnerCity = etxPartnerCity;
    this.etxPartnerName = etxPartnerName;
    this.etxPartnerStreet = etxPartnerStreet;
    this.etxPartnerZipcode = etxPartnerZipcode;
    this.ibSpeechPartner = ibSpeechPartner;
    this.ibSuche = ibSuche;
    this.imgGps = imgGps;
    this.manuelleEingabeCard = manuelleEingabeCard;
    this.manuelleEingabeToggleCard = manuelleEingabeToggleCard;
    this.manuelleEingabeToggleSwitch = manuelleEingabeToggleSwitch;
    this.progress = progress;
    this.resultsCard = resultsCard;
    this.rvSearchPartner = rvSearchPartner;
    this.sucheButton = sucheButton;
    this.sucheCard = sucheCard;
    this.sucheContraintLayout = sucheContraintLayout;
    this.sucheHeader = sucheHeader;
    this.sucheInput = sucheInput;
    this.sucheSelectedTyp = sucheSelectedTyp;
    this.sucheTypAll = sucheTypAll;
    this.sucheTypObjekt = sucheTypObjekt;
    this.sucheTypPerson = sucheTypPerson;
    this.sucheTypRadios = sucheTypRadios;
    this.sucheTypToggleIcon = sucheTypToggleIcon;
    this.tilPartnerCity = tilPartnerCity;
    this.tilPartnerName = tilPartnerName;
    this.tilPartnerStreet = tilPartnerStreet;
    this.tilPartnerZipcode = tilPartnerZipcode;
    this.tilSuche = tilSuche;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to build LayoutParams from. The layout_ attributes
   * on the layout's root are then not applied until the view is added somewhere.
   */
  @NonNull
  public static EnterPartnerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterPartnerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return the parent instead
    // of the inflated root, and bind would then search and cast the wrong view. Attaching is done
    // separately below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.enter_partner_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every required child in the same order the fields are declared. A lookup returns a view
   * with the right id typed to the local variable. If that view has a different class, the
   * assignment fails with ClassCastException instead of reaching the missing-id path below.
   */
  @NonNull
  public static EnterPartnerFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup. After a break it therefore still holds the id whose lookup
    // returned null, and the code after the block uses it to build the error message.
    missingId: {
      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etx_partner_city;
      TextInputEditText etxPartnerCity = ViewBindings.findChildViewById(rootView, id);
      if (etxPartnerCity == null) {
        break missingId;
      }

      id = R.id.etx_partner_name;
      TextInputEditText etxPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (etxPartnerName == null) {
        break missingId;
      }

      id = R.id.etx_partner_street;
      TextInputEditText etxPartnerStreet = ViewBindings.findChildViewById(rootView, id);
      if (etxPartnerStreet == null) {
        break missingId;
      }

      id = R.id.etx_partner_zipcode;
      TextInputEditText etxPartnerZipcode = ViewBindings.findChildViewById(rootView, id);
      if (etxPartnerZipcode == null) {
        break missingId;
      }

      id = R.id.ib_speech_partner;
      ImageButton ibSpeechPartner = ViewBindings.findChildViewById(rootView, id);
      if (ibSpeechPartner == null) {
        break missingId;
      }

      id = R.id.ib_suche;
      ImageButton ibSuche = ViewBindings.findChildViewById(rootView, id);
      if (ibSuche == null) {
        break missingId;
      }

      id = R.id.img_gps;
      ImageButton imgGps = ViewBindings.findChildViewById(rootView, id);
      if (imgGps == null) {
        break missingId;
      }

      id = R.id.manuelle_eingabe_card;
      CardView manuelleEingabeCard = ViewBindings.findChildViewById(rootView, id);
      if (manuelleEingabeCard == null) {
        break missingId;
      }

      id = R.id.manuelle_eingabe_toggle_card;
      CardView manuelleEingabeToggleCard = ViewBindings.findChildViewById(rootView, id);
      if (manuelleEingabeToggleCard == null) {
        break missingId;
      }

      id = R.id.manuelle_eingabe_toggle_switch;
      // SwitchCompat comes from AppCompat, not android.widget. The view with this id in the layout
      // must therefore be that class, or a subclass of it, for the assignment to succeed.
      SwitchCompat manuelleEingabeToggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (manuelleEingabeToggleSwitch == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.results_card;
      CardView resultsCard = ViewBindings.findChildViewById(rootView, id);
      if (resultsCard == null) {
        break missingId;
      }

      id = R.id.rv_search_partner;
      RecyclerView rvSearchPartner = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchPartner == null) {
        break missingId;
      }

      id = R.id.suche_button;
      Button sucheButton = ViewBindings.findChildViewById(rootView, id);
      if (sucheButton == null) {
        break missingId;
      }

      id = R.id.suche_card;
      CardView sucheCard = ViewBindings.findChildViewById(rootView, id);
      if (sucheCard == null) {
        break missingId;
      }

      id = R.id.suche_contraint_layout;
      ConstraintLayout sucheContraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (sucheContraintLayout == null) {
        break missingId;
      }

      id = R.id.suche_header;
      TextView sucheHeader = ViewBindings.findChildViewById(rootView, id);
      if (sucheHeader == null) {
        break missingId;
      }

      id = R.id.suche_input;
      TextInputEditText sucheInput = ViewBindings.findChildViewById(rootView, id);
      if (sucheInput == null) {
        break missingId;
      }

      id = R.id.suche_selected_typ;
      TextView sucheSelectedTyp = ViewBindings.findChildViewById(rootView, id);
      if (sucheSelectedTyp == null) {
        break missingId;
      }

      id = R.id.suche_typ_all;
      RadioButton sucheTypAll = ViewBindings.findChildViewById(rootView, id);
      if (sucheTypAll == null) {
        break missingId;
      }

      id = R.id.suche_typ_objekt;
      RadioButton sucheTypObjekt = ViewBindings.findChildViewById(rootView, id);
      if (sucheTypObjekt == null) {
        break missingId;
      }

      id = R.id.suche_typ_person;
      RadioButton sucheTypPerson = ViewBindings.findChildViewById(rootView, id);
      if (sucheTypPerson == null) {
        break missingId;
      }

      id = R.id.suche_typ_radios;
      RadioGroup sucheTypRadios = ViewBindings.findChildViewById(rootView, id);
      if (sucheTypRadios == null) {
        break missingId;
      }

      id = R.id.suche_typ_toggle_icon;
      ImageView sucheTypToggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (sucheTypToggleIcon == null) {
        break missingId;
      }

      id = R.id.til_partner_city;
      TextInputLayout tilPartnerCity = ViewBindings.findChildViewById(rootView, id);
      if (tilPartnerCity == null) {
        break missingId;
      }

      id = R.id.til_partner_name;
      TextInputLayout tilPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (tilPartnerName == null) {
        break missingId;
      }

      id = R.id.til_partner_street;
      TextInputLayout tilPartnerStreet = ViewBindings.findChildViewById(rootView, id);
      if (tilPartnerStreet == null) {
        break missingId;
      }

      id = R.id.til_partner_zipcode;
      TextInputLayout tilPartnerZipcode = ViewBindings.findChildViewById(rootView, id);
      if (tilPartnerZipcode == null) {
        break missingId;
      }

      id = R.id.til_suche;
      TextInputLayout tilSuche = ViewBindings.findChildViewById(rootView, id);
      if (tilSuche == null) {
        break missingId;
      }

      // The txt_header id is also looked up by EnterUnitFragmentBinding. Each lookup searches only
      // under the rootView it is given, so the two layouts do not affect each other.
      id = R.id.txt_header;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // This is reached only when all 32 lookups returned non-null. The root is cast here, after
      // the children are checked, so a root of the wrong class fails only once every child has
      // been found.
      return new EnterPartnerFragmentBinding((NestedScrollView) rootView, btnApply, divider,
          etxPartnerCity, etxPartnerName, etxPartnerStreet, etxPartnerZipcode, ibSpeechPartner,
          ibSuche, imgGps, manuelleEingabeCard, manuelleEingabeToggleCard,
          manuelleEingabeToggleSwitch, progress, resultsCard, rvSearchPartner, sucheButton,
          sucheCard, sucheContraintLayout, sucheHeader, sucheInput, sucheSelectedTyp, sucheTypAll,
          sucheTypObjekt, sucheTypPerson, sucheTypRadios, sucheTypToggleIcon, tilPartnerCity,
          tilPartnerName, tilPartnerStreet, tilPartnerZipcode, tilSuche, txtHeader);
    }
    // getResourceName turns the int id back into its full resource name, whose entry part matches
    // the R.id name above. A missing divider therefore shows up in the message ending in
    // id/divider instead of as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first failing id in the checked order is reported. For example, if both divider and
    // txt_header are missing, bind stops at divider, and txt_header is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
