/*
 * Looks up the nine views of one history entry row by resource id inside a source view and stores
 * them in the matching fields of a HistoryEntryHolder, then clears them again in unbind. All
 * lookups happen eagerly in the constructor, and ButterKnife's findRequiredViewAsType throws if an
 * id is absent or the view has another type, naming the quoted field in the message. A binding can
 * be released once only.
 */
package de.bradetor.mobil.service.ui.units;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class HistoryFragment$HistoryEntryHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which marks this binding as released.
   */
  private HistoryFragment.HistoryEntryHolder target;

  public HistoryFragment$HistoryEntryHolder_ViewBinding(HistoryFragment.HistoryEntryHolder target,
      View source) {
    this.target = target;

    target.tvMonteur = Utils.findRequiredViewAsType(source, R.id.txt_monteur, "field 'tvMonteur'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'tvDate'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.txt_text, "field 'tvText'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'tvDesc'", TextView.class);
    target.llOpenDocuments = Utils.findRequiredViewAsType(source, R.id.ll_open_documents, "field 'llOpenDocuments'", LinearLayout.class);
    target.tvDocuments = Utils.findRequiredViewAsType(source, R.id.tv_documents, "field 'tvDocuments'", TextView.class);
    target.flDocumentsIndicator = Utils.findRequiredViewAsType(source, R.id.fl_documents_indicator, "field 'flDocumentsIndicator'", FrameLayout.class);
    target.flHistoryIndicator = Utils.findRequiredViewAsType(source, R.id.fl_history_indicator, "field 'flHistoryIndicator'", FrameLayout.class);
    target.llHistoryInfo = Utils.findRequiredViewAsType(source, R.id.ll_history_info, "field 'llHistoryInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HistoryFragment.HistoryEntryHolder target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer points at
    // the holder after the call.
    this.target = null;

    // Nulling every field lets the holder stop referencing the row's views.
    target.tvMonteur = null;
    target.tvDate = null;
    target.tvText = null;
    target.tvDesc = null;
    target.llOpenDocuments = null;
    target.tvDocuments = null;
    target.flDocumentsIndicator = null;
    target.flHistoryIndicator = null;
    target.llHistoryInfo = null;
  }
}
