/*
 * Gives typed access to the views of the job_list_entry layout, so callers never search the tree
 * by id themselves. inflate builds the tree from R.layout.job_list_entry, adds it to a parent if
 * asked, and passes the root to bind. bind finds each child by id and hands them to the private
 * constructor. Ten views are required, and bind throws if one is absent. Ten others, including a
 * nested DatetimeJobBinding, are optional and may be null. All fields are final, so the references
 * never change once bind returns.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class JobListEntryBinding implements ViewBinding {
  /**
   * The view handed to bind, typed as FrameLayout. bind casts to this type only after every
   * required lookup has succeeded, so a root of another type fails with ClassCastException rather
   * than the missing-view message.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnQuickstart;

  @NonNull
  public final CardView card;

  @NonNull
  public final CheckBox cbSelectJob;

  @NonNull
  public final View divider;

  @NonNull
  public final TableLayout extraCaptions;

  @Nullable
  public final LinearLayout frameMenu;

  @Nullable
  public final FrameLayout frameTime;

  @Nullable
  public final LinearLayout llCaptions;

  @NonNull
  public final ImageButton menu;

  @NonNull
  public final View prioMarker;

  @Nullable
  public final RelativeLayout relLayout;

  @Nullable
  public final LinearLayout relListEntry;

  /**
   * Wraps the view with id start_datetime in its own binding. It is null when that view is absent.
   */
  @Nullable
  public final DatetimeJobBinding startDatetime;

  @Nullable
  public final TextView txtDateEnd;

  @Nullable
  public final TextView txtDateStart;

  @NonNull
  public final TextView txtFirstCaption;

  @NonNull
  public final TextView txtSecondCaption;

  @NonNull
  public final TextView txtThirdCaption;

  @Nullable
  public final TextView txtTimeEnd;

  @Nullable
  public final TextView txtTimeStart;

  /**
   * Private, so instances come only from bind. It stores each argument as given and checks
   * nothing.
   */
  private JobListEntryBinding(@NonNull FrameLayout rootView, @NonNull Button btnQuickstart,
      @NonNull CardView card, @NonNull CheckBox cbSelectJob, @NonNull View divider,
      @NonNull TableLayout extraCaptions, @Nullable LinearLayout frameMenu,
      @Nullable FrameLayout frameTime, @Nullable LinearLayout llCaptions, @NonNull ImageButton menu,
      @NonNull View prioMarker, @Nullable RelativeLayout relLayout,
      @Nullable LinearLayout relListEntry, @Nullable DatetimeJobBinding startDatetime,
      @Nullable TextView txtDateEnd, @Nullable TextView txtDateStart,
      @NonNull TextView txtFirstCaption, @NonNull TextView txtSecondCaption,
      @NonNull TextView txtThirdCaption, @Nullable TextView txtTimeEnd,
      @Nullable TextView txtTimeStart) {
    this.rootView = rootView;
    this.btnQuickstart = btnQuickstart;
    this.card = card;
    this.cbSelectJob = cbSelectJob;
    this.divider = divider;
    this.extraCaptions = extraCaptions;
    this.frameMenu = frameMenu;
    this.frameTime = frameTime;
    this.llCaptions = llCaptions;
    this.menu = menu;
    this.prioMarker = prioMarker;
    this.relLayout = relLayout;
    this.relListEntry = relListEntry;
    this.startDatetime = startDatetime;
    this.txtDateEnd = txtDateEnd;
    this.txtDateStart = txtDateStart;
    this.txtFirstCaption = txtFirstCaption;
    this.txtSecondCaption = txtSecondCaption;
    this.txtThirdCaption = txtThirdCaption;
    this.txtTimeEnd = txtTimeEnd;
    this.txtTimeStart = txtTimeStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static JobListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater.inflate with attach set to false, so it only supplies
   * layout params. Attaching happens through addView afterwards. attachToParent true therefore
   * needs a non-null parent.
   */
  @NonNull
  public static JobListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.job_list_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView in a fixed order. A missing required view ends the search; a missing
   * optional view is kept as null and the search goes on.
   */
  @NonNull
  public static JobListEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before every lookup. After a break it still holds the id of the view that was
      // not found.
      id = R.id.btn_quickstart;
      Button btnQuickstart = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickstart == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cb_select_job;
      CheckBox cbSelectJob = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectJob == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.extra_captions;
      TableLayout extraCaptions = ViewBindings.findChildViewById(rootView, id);
      if (extraCaptions == null) {
        break missingId;
      }

      // From here up to menu the lookups are optional and have no break. id still changes, but it
      // only matters if a later required lookup fails.
      id = R.id.frame_menu;
      LinearLayout frameMenu = ViewBindings.findChildViewById(rootView, id);

      id = R.id.frame_time;
      FrameLayout frameTime = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_captions;
      LinearLayout llCaptions = ViewBindings.findChildViewById(rootView, id);

      id = R.id.menu;
      ImageButton menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.prio_marker;
      View prioMarker = ViewBindings.findChildViewById(rootView, id);
      if (prioMarker == null) {
        break missingId;
      }

      id = R.id.rel_layout;
      RelativeLayout relLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rel_list_entry;
      LinearLayout relListEntry = ViewBindings.findChildViewById(rootView, id);

      // Looked up as a plain View first, because the nested binding is built only when the view
      // exists.
      id = R.id.start_datetime;
      View startDatetimeView = ViewBindings.findChildViewById(rootView, id);
      DatetimeJobBinding startDatetime;
      if (startDatetimeView != null) {
        startDatetime = DatetimeJobBinding.bind(startDatetimeView);
      }
      else {
        startDatetime = null;
      }

      id = R.id.txt_date_end;
      TextView txtDateEnd = ViewBindings.findChildViewById(rootView, id);

      id = R.id.txt_date_start;
      TextView txtDateStart = ViewBindings.findChildViewById(rootView, id);

      id = R.id.txt_first_caption;
      TextView txtFirstCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstCaption == null) {
        break missingId;
      }

      id = R.id.txt_second_caption;
      TextView txtSecondCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondCaption == null) {
        break missingId;
      }

      id = R.id.txt_third_caption;
      TextView txtThirdCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtThirdCaption == null) {
        break missingId;
      }

      id = R.id.txt_time_end;
      TextView txtTimeEnd = ViewBindings.findChildViewById(rootView, id);

      id = R.id.txt_time_start;
      TextView txtTimeStart = ViewBindings.findChildViewById(rootView, id);

      // Reached only when all ten required views were found. The cast to FrameLayout is the last
      // step that can fail.
      return new JobListEntryBinding((FrameLayout) rootView, btnQuickstart, card, cbSelectJob,
          divider, extraCaptions, frameMenu, frameTime, llCaptions, menu, prioMarker, relLayout,
          relListEntry, startDatetime, txtDateEnd, txtDateStart, txtFirstCaption, txtSecondCaption,
          txtThirdCaption, txtTimeEnd, txtTimeStart);
    }
    // For example, if btn_quickstart exists but card does not, id is still R.id.card at the break,
    // so the message names card's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
