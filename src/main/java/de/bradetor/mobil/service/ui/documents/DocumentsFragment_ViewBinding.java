/*
 * Defines the tiny view types that mark row kinds in the documents list.
 */
package de.bradetor.mobil.service.ui.documents;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;

import de.bradetor.mobil.service.R;

public class DocumentsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null as "already cleared".
   */
  private DocumentsFragment target;

  /**
   * These four fields keep the views that received listeners so unbind can detach them. A field
   * stays null when its view is absent from the layout.
   */
  private View viewFabAddDelete;

  private View viewIbDelete;

  private View viewFabAdd;

  private View viewIbClose;

  public DocumentsFragment_ViewBinding(final DocumentsFragment target, View source) {
    this.target = target;

    // A missing rv_documents fails with an exception here, so every layout used by this fragment
    // must contain it.
    target.rvDocuments = Utils.findRequiredViewAsType(source, R.id.rv_documents, "field 'rvDocuments'", RecyclerView.class);
    View view;
    // The remaining views may be missing from a given layout. Each listener is attached only
    // inside the null check. The debouncing listener ignores rapid repeated clicks, so a double
    // tap triggers the handler once.
    view = source.findViewById(R.id.fab_add_delete);
    target.fabAddDelete = Utils.castView(view, R.id.fab_add_delete, "field 'fabAddDelete'", FloatingActionButton.class);
    if (view != null) {
      viewFabAddDelete = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickFabAddDelete();
        }
      });
    }
    target.tvDelete = Utils.findOptionalViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    // The label views are assigned straight from findViewById, without a named cast check. They
    // are null when absent.
    target.fabAddLabel = source.findViewById(R.id.fab_add_label);
    target.fabAddDeleteLabel = source.findViewById(R.id.fab_add_delete_label);
    target.ibDeleteLabel = source.findViewById(R.id.ib_delete_label);
    view = source.findViewById(R.id.ib_delete);
    target.ibDelete = Utils.castView(view, R.id.ib_delete, "field 'ibDelete'", ImageButton.class);
    if (view != null) {
      viewIbDelete = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickIbDelete();
        }
      });
    }
    view = source.findViewById(R.id.fab_add);
    target.fabAdd = Utils.castView(view, R.id.fab_add, "field 'fabAdd'", FloatingActionButton.class);
    if (view != null) {
      viewFabAdd = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickFabAdd();
        }
      });
    }
    // ib_close only gets a click handler. The fragment has no field for it, so unbind only
    // detaches its listener.
    view = source.findViewById(R.id.ib_close);
    if (view != null) {
      viewIbClose = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickIbClose();
        }
      });
    }
  }

  @Override
  public void unbind() {
    DocumentsFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDocuments = null;
    target.fabAddDelete = null;
    target.tvDelete = null;
    target.fabAddLabel = null;
    target.fabAddDeleteLabel = null;
    target.ibDeleteLabel = null;
    target.ibDelete = null;
    target.fabAdd = null;

    // Each anonymous listener captures the fragment, so detaching it releases the fragment from
    // views that may outlive it.
    if (viewFabAddDelete != null) {
      viewFabAddDelete.setOnClickListener(null);
      viewFabAddDelete = null;
    }
    if (viewIbDelete != null) {
      viewIbDelete.setOnClickListener(null);
      viewIbDelete = null;
    }
    if (viewFabAdd != null) {
      viewFabAdd.setOnClickListener(null);
      viewFabAdd = null;
    }
    if (viewIbClose != null) {
      viewIbClose.setOnClickListener(null);
      viewIbClose = null;
    }
  }
}
