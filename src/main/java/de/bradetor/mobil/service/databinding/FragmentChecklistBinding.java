/*
 * Binds the fragment_checklist layout, a FrameLayout root holding a ViewPager, a RecyclerView, two
 * plain Views, three TextViews and LinearLayout containers. inflate inflates the layout and
 * delegates to bind. bind looks up ten required children by id, and each null check breaks out to
 * an error that names the missing id. card is looked up without a check and may be null, so a
 * returned binding has every field non-null except card.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import de.bradetor.mobil.service.R;

public final class FragmentChecklistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nullable because bind stores whatever the lookup returns. It is null when the inflated layout
   * has no view with id card.
   */
  @Nullable
  public final CardView card;

  @NonNull
  public final LinearLayout checklistRoot;

  /**
   * Typed as a plain View, so a widget of any type under id line satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llRecyclerView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final View secondLine;

  @NonNull
  public final TextView txtBack;

  @NonNull
  public final TextView txtCounter;

  @NonNull
  public final TextView txtNext;

  private FragmentChecklistBinding(@NonNull FrameLayout rootView, @Nullable CardView card,
      @NonNull LinearLayout checklistRoot, @NonNull View line, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llRecyclerView, @NonNull ViewPager pager,
      @NonNull RecyclerView recyclerview, @NonNull View secondLine, @NonNull TextView txtBack,
      @NonNull TextView txtCounter, @NonNull TextView txtNext) {
    this.rootView = rootView;
    this.card = card;
    this.checklistRoot = checklistRoot;
    this.line = line;
    this.llBottom = llBottom;
    this.llRecyclerView = llRecyclerView;
    this.pager = pager;
    this.recyclerview = recyclerview;
    this.secondLine = secondLine;
    this.txtBack = txtBack;
    this.txtCounter = txtCounter;
    this.txtNext = txtNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: the layout is inflated with no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChecklistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is optional in this layout.
      CardView card = ViewBindings.findChildViewById(rootView, R.id.card);

      // id is first assigned here, since the card lookup above does not touch it. The code still
      // compiles because every break follows an assignment to id.
      id = R.id.checklist_root;
      LinearLayout checklistRoot = ViewBindings.findChildViewById(rootView, id);
      if (checklistRoot == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_recyclerView;
      LinearLayout llRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (llRecyclerView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.secondLine;
      View secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.id.txt_back;
      TextView txtBack = ViewBindings.findChildViewById(rootView, id);
      if (txtBack == null) {
        break missingId;
      }

      id = R.id.txt_counter;
      TextView txtCounter = ViewBindings.findChildViewById(rootView, id);
      if (txtCounter == null) {
        break missingId;
      }

      id = R.id.txt_next;
      TextView txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      // card is passed through even when null. Every other argument is non-null because of the
      // checks above.
      return new FragmentChecklistBinding((FrameLayout) rootView, card, checklistRoot, line,
          llBottom, llRecyclerView, pager, recyclerview, secondLine, txtBack, txtCounter, txtNext);
    }
    // For example, if ll_bottom is absent, checklist_root and line have already been found. id
    // then equals R.id.ll_bottom, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
