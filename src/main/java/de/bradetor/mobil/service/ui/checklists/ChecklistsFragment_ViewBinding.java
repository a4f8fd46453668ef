package de.bradetor.mobil.service.ui.checklists;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.jobs.details.BaseDetailFragment_ViewBinding;

/**
 * Binds the checklist pager, its navigation and the add button of ChecklistsFragment. unbind()
 * clears the fields and detaches the click listeners before the base class clears the toolbar.
 */
public class ChecklistsFragment_ViewBinding extends BaseDetailFragment_ViewBinding {
  private ChecklistsFragment target;

  private View viewAddCheckliste;

  private View viewTxtBack;

  private View viewTxtNext;

  @UiThread
  public ChecklistsFragment_ViewBinding(final ChecklistsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_checkliste, "field 'addChecklisteButton' and method 'onAddChecklisteClicked'");
    target.addChecklisteButton = view;
    viewAddCheckliste = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddChecklisteClicked();
      }
    });
    target.llRecyclerview = Utils.findRequiredViewAsType(source, R.id.ll_recyclerView, "field 'llRecyclerview'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.txtCounter = Utils.findRequiredViewAsType(source, R.id.txt_counter, "field 'txtCounter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'viewPagerBack'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", TextView.class);
    viewTxtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewPagerBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'viewPagerNext'");
    target.txtNext = Utils.castView(view, R.id.txt_next, "field 'txtNext'", TextView.class);
    viewTxtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewPagerNext();
      }
    });
    target.noChecklists = Utils.findRequiredView(source, R.id.no_checklists, "field 'noChecklists'");
    target.txtAddChecklist = Utils.findRequiredViewAsType(source, R.id.txt_add_checklist, "field 'txtAddChecklist'", TextView.class);
    target.checklistRoot = Utils.findRequiredViewAsType(source, R.id.checklist_root, "field 'checklistRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChecklistsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addChecklisteButton = null;
    target.llRecyclerview = null;
    target.recyclerview = null;
    target.pager = null;
    target.txtCounter = null;
    target.txtBack = null;
    target.txtNext = null;
    target.noChecklists = null;
    target.txtAddChecklist = null;
    target.checklistRoot = null;

    viewAddCheckliste.setOnClickListener(null);
    viewAddCheckliste = null;
    viewTxtBack.setOnClickListener(null);
    viewTxtBack = null;
    viewTxtNext.setOnClickListener(null);
    viewTxtNext = null;

    super.unbind();
  }
}
