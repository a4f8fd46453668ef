/*
 * Binds the contracts_fragment layout, whose LinearLayout root holds nine required views: a nested
 * LinearLayout, a RecyclerView, a plain separator View and six TextViews. bind looks them up one
 * after another, exits at the first one not found, and builds the instance only when all nine are
 * present. Both inflate overloads end in bind, so the same check applies on every path.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class ContractsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found inside the root; it is a different object from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerView livContracts;

  /**
   * Typed as plain View, so a view of any class under the separator id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView txtBegindate;

  @NonNull
  public final TextView txtDescp;

  @NonNull
  public final TextView txtEmpty;

  @NonNull
  public final TextView txtEnddate;

  @NonNull
  public final TextView txtSigndate;

  @NonNull
  public final TextView txtTitle;

  private ContractsFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull RecyclerView livContracts, @NonNull View separator,
      @NonNull TextView txtBegindate, @NonNull TextView txtDescp, @NonNull TextView txtEmpty,
      @NonNull TextView txtEnddate, @NonNull TextView txtSigndate, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.content = content;
    this.livContracts = livContracts;
    this.separator = separator;
    this.txtBegindate = txtBegindate;
    this.txtDescp = txtDescp;
    this.txtEmpty = txtEmpty;
    this.txtEnddate = txtEnddate;
    this.txtSigndate = txtSigndate;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contracts_fragment, parent, false);
    // The parent is only used for layout parameters during inflation; adding it here keeps the
    // root passed to bind as the layout root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractsFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.content;
      // The generic return of findChildViewById is inferred as LinearLayout here. A view with this
      // id but of another class fails with ClassCastException at this assignment rather than
      // reaching the null check.
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.liv_contracts;
      RecyclerView livContracts = ViewBindings.findChildViewById(rootView, id);
      if (livContracts == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.txt_begindate;
      TextView txtBegindate = ViewBindings.findChildViewById(rootView, id);
      if (txtBegindate == null) {
        break missingId;
      }

      id = R.id.txt_descp;
      TextView txtDescp = ViewBindings.findChildViewById(rootView, id);
      if (txtDescp == null) {
        break missingId;
      }

      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      id = R.id.txt_enddate;
      TextView txtEnddate = ViewBindings.findChildViewById(rootView, id);
      if (txtEnddate == null) {
        break missingId;
      }

      id = R.id.txt_signdate;
      TextView txtSigndate = ViewBindings.findChildViewById(rootView, id);
      if (txtSigndate == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ContractsFragmentBinding((LinearLayout) rootView, content, livContracts,
          separator, txtBegindate, txtDescp, txtEmpty, txtEnddate, txtSigndate, txtTitle);
    }
    // Worked case: with content and liv_contracts found but separator absent, id still equals
    // R.id.separator here, and getResourceName gives its package-qualified name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
