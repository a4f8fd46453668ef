/*
 * Binds the edit_unit_fragment layout, a LinearLayout whose only bound child has the id
 * enter_unit_fragment and is itself wrapped in an EnterUnitFragmentBinding. The inflate overloads
 * inflate the layout and pass the root to bind. bind finds that child and hands it to
 * EnterUnitFragmentBinding.bind, so the nested views are reached through the enterUnitFragment
 * field.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class EditUnitFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnterUnitFragmentBinding enterUnitFragment;

  private EditUnitFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EnterUnitFragmentBinding enterUnitFragment) {
    this.rootView = rootView;
    this.enterUnitFragment = enterUnitFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditUnitFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditUnitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_unit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditUnitFragmentBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing view.
    int id;
    missingId: {
      id = R.id.enter_unit_fragment;
      // The child is looked up as a plain View because its typed access comes from the nested
      // binding rather than from a cast here.
      View enterUnitFragment = ViewBindings.findChildViewById(rootView, id);
      if (enterUnitFragment == null) {
        break missingId;
      }
      EnterUnitFragmentBinding binding_enterUnitFragment = EnterUnitFragmentBinding.bind(enterUnitFragment);
      return new EditUnitFragmentBinding((LinearLayout) rootView, binding_enterUnitFragment);
    }
    // Reached only when the enter_unit_fragment child is absent; id still holds its resource id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
