/*
 * Gives typed access to twelve child views of the rowlayout_pool layout, whose root is a CardView.
 * Among them is a nested DatetimeJobBinding for the included start_datetime view. The inflate
 * overloads inflate the layout and pass its root to bind, and bind can also be used on a root
 * inflated elsewhere. bind requires all twelve views, checks them in a fixed order and throws on
 * the first one it cannot find. A layout change that drops or renames one of these IDs therefore
 * fails when bind runs, not when the field is first used.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class RowlayoutPoolBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnQuickstart;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Typed as plain View, so only View methods are reachable through this field without a cast; the
   * same holds for prioMarker.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TableLayout extraCaptions;

  @NonNull
  public final View prioMarker;

  @NonNull
  public final RelativeLayout relLayout;

  @NonNull
  public final RelativeLayout relListEntry;

  /**
   * Holds the nested binding produced by DatetimeJobBinding.bind, not the start_datetime view
   * itself.
   */
  @NonNull
  public final DatetimeJobBinding startDatetime;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtFirstCaption;

  @NonNull
  public final TextView txtSecondCaption;

  @NonNull
  public final TextView txtThirdCaption;

  private RowlayoutPoolBinding(@NonNull CardView rootView, @NonNull Button btnQuickstart,
      @NonNull CheckBox checkbox, @NonNull View divider, @NonNull TableLayout extraCaptions,
      @NonNull View prioMarker, @NonNull RelativeLayout relLayout,
      @NonNull RelativeLayout relListEntry, @NonNull DatetimeJobBinding startDatetime,
      @NonNull TextView txtDescription, @NonNull TextView txtFirstCaption,
      @NonNull TextView txtSecondCaption, @NonNull TextView txtThirdCaption) {
    this.rootView = rootView;
    this.btnQuickstart = btnQuickstart;
    this.checkbox = checkbox;
    this.divider = divider;
    this.extraCaptions = extraCaptions;
    this.prioMarker = prioMarker;
    this.relLayout = relLayout;
    this.relListEntry = relListEntry;
    this.startDatetime = startDatetime;
    this.txtDescription = txtDescription;
    this.txtFirstCaption = txtFirstCaption;
    this.txtSecondCaption = txtSecondCaption;
    this.txtThirdCaption = txtThirdCaption;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowlayoutPoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes are not
    // applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowlayoutPoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater whatever attachToParent says, then adds the root by hand. With
    // attachToParent true and a null parent, addView is called on null.
    View root = inflater.inflate(R.layout.rowlayout_pool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowlayoutPoolBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the single error path below. id is updated
    // before each lookup so that it names the view that was missing.
    missingId: {
      id = R.id.btn_quickstart;
      Button btnQuickstart = ViewBindings.findChildViewById(rootView, R.id.btn_quickstart);
      if (btnQuickstart == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, R.id.checkbox);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.extra_captions;
      TableLayout extraCaptions = ViewBindings.findChildViewById(rootView, R.id.extra_captions);
      if (extraCaptions == null) {
        break missingId;
      }

      id = R.id.prio_marker;
      View prioMarker = ViewBindings.findChildViewById(rootView, R.id.prio_marker);
      if (prioMarker == null) {
        break missingId;
      }

      id = R.id.rel_layout;
      RelativeLayout relLayout = ViewBindings.findChildViewById(rootView, R.id.rel_layout);
      if (relLayout == null) {
        break missingId;
      }

      id = R.id.rel_list_entry;
      RelativeLayout relListEntry = ViewBindings.findChildViewById(rootView, R.id.rel_list_entry);
      if (relListEntry == null) {
        break missingId;
      }

      id = R.id.start_datetime;
      // Found as a plain View and then bound by DatetimeJobBinding.bind. This happens before the
      // description and caption lookups, so those run only after the nested bind returns.
      View startDatetime = ViewBindings.findChildViewById(rootView, R.id.start_datetime);
      if (startDatetime == null) {
        break missingId;
      }
      DatetimeJobBinding binding_startDatetime = DatetimeJobBinding.bind(startDatetime);

      id = R.id.txt_description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, R.id.txt_description);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_first_caption;
      TextView txtFirstCaption = ViewBindings.findChildViewById(rootView, R.id.txt_first_caption);
      if (txtFirstCaption == null) {
        break missingId;
      }

      id = R.id.txt_second_caption;
      TextView txtSecondCaption = ViewBindings.findChildViewById(rootView, R.id.txt_second_caption);
      if (txtSecondCaption == null) {
        break missingId;
      }

      id = R.id.txt_third_caption;
      TextView txtThirdCaption = ViewBindings.findChildViewById(rootView, R.id.txt_third_caption);
      if (txtThirdCaption == null) {
        break missingId;
      }

      // The root is cast to CardView only after all twelve lookups succeed; a root of another type
      // throws ClassCastException here.
      return new RowlayoutPoolBinding((CardView) rootView, btnQuickstart, checkbox, divider,
          extraCaptions, prioMarker, relLayout, relListEntry, binding_startDatetime, txtDescription,
          txtFirstCaption, txtSecondCaption, txtThirdCaption);
    }
    // getResourceName turns the int ID into its full name, in the form package:id/entry, for the
    // message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
