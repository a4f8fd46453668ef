/*
 * Binds fragment_test_steps_list: a CheckBox cbCheckAll, the LinearLayout rows emptyView and
 * llCheckAll, a RecyclerView, and a headerCard LinearLayout that exists only in some layout
 * variants. bind requires four views and throws with the name of the first one that is absent.
 * headerCard is fetched without that check and may be null. The root is held as a plain View, so
 * no cast limits the root element type.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

/**
 * @noinspection unused
 */
public final class FragmentTestStepsListBinding implements ViewBinding {
  /**
   * Typed as View, so bind passes the root through without a cast and any root element is
   * accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox cbCheckAll;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * Null when the inflated variant has no header_card; callers must check it before use.
   */
  @Nullable
  public final LinearLayout headerCard;

  @NonNull
  public final LinearLayout llCheckAll;

  @NonNull
  public final RecyclerView recyclerview;

  private FragmentTestStepsListBinding(@NonNull View rootView, @NonNull CheckBox cbCheckAll,
      @NonNull LinearLayout emptyView, @Nullable LinearLayout headerCard,
      @NonNull LinearLayout llCheckAll, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.cbCheckAll = cbCheckAll;
    this.emptyView = emptyView;
    this.headerCard = headerCard;
    this.llCheckAll = llCheckAll;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestStepsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestStepsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens through the addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_test_steps_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestStepsListBinding bind(@NonNull View rootView) {
    // Reassigned before each required lookup, so a break leaves the ID of the missing view here;
    // the optional header lookup does not touch it.
    int id;
    missingId: {
      id = R.id.cb_check_all;
      CheckBox cbCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckAll == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Optional in some layout variants
      LinearLayout headerCard = ViewBindings.findChildViewById(rootView, R.id.header_card);

      // id is set again after the optional lookup, so a failure here reports ll_check_all and not
      // header_card.
      id = R.id.ll_check_all;
      LinearLayout llCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (llCheckAll == null) {
        break missingId;
      }

      // The last required lookup. If only this view is missing, the message names recyclerview
      // even though the earlier views were found.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Reached only when all four required views exist; headerCard may still be null.
      return new FragmentTestStepsListBinding(rootView, cbCheckAll, emptyView, headerCard,
          llCheckAll, recyclerview);
    }
    // Converts the numeric ID into its resource name so the NullPointerException message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
