/*
 * Binds the fragment's views from a root view and wires their listeners, then undoes both in
 * unbind. The constructor looks up each required view by id and assigns it to the matching
 * fragment field. It attaches click listeners to the manual-entry text and the speech button, and
 * a text watcher that forwards each query change to onQueryChanged. The view7f… fields keep the
 * views that got listeners, so unbind can detach exactly those after nulling the fragment fields.
 */
package de.bradetor.mobil.service.ui.positions;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import de.bradetor.mobil.service.R;

public class PositionsCatalogFragment_ViewBinding implements Unbinder {
  private PositionsCatalogFragment target;

  private View view7f09024b;

  private View view7f09024e;

  private TextWatcher view7f09024eTextWatcher;

  private View view7f090132;

  public PositionsCatalogFragment_ViewBinding(final PositionsCatalogFragment target, View source) {
    this.target = target;

    View view;
    target.catalogItems = Utils.findRequiredViewAsType(source, R.id.rv_catalog_items, "field 'catalogItems'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_manual_text, "field 'manualText' and method 'onManualClicked'");
    target.manualText = Utils.castView(view, R.id.txt_manual_text, "field 'manualText'", TextView.class);
    view7f09024b = view;
    // A debouncing listener, so rapid repeated taps do not call onManualClicked several times in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManualClicked();
      }
    });
    target.catalaogSearchLayout = Utils.findRequiredViewAsType(source, R.id.ll_catalog_search, "field 'catalaogSearchLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_query, "field 'txtQuery' and method 'onQueryChanged'");
    target.txtQuery = Utils.castView(view, R.id.txt_query, "field 'txtQuery'", TextInputEditText.class);
    view7f09024e = view;
    // Only onTextChanged does work. It fires on every edit, including the setText in
    // onViewCreated, which onQueryChanged ignores because the fragment is not yet resumed.
    view7f09024eTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onQueryChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f09024eTextWatcher);
    target.positionsCount = Utils.findRequiredViewAsType(source, R.id.txt_positions, "field 'positionsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_speech_position_search, "field 'ibSpeechPositionSearch' and method 'onRecognizeSpeechClicked'");
    target.ibSpeechPositionSearch = view;
    view7f090132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecognizeSpeechClicked(p0);
      }
    });
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.switchSearchOnline = Utils.findRequiredViewAsType(source, R.id.sw_search_online, "field 'switchSearchOnline'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    PositionsCatalogFragment target = this.target;
    // A second unbind fails here at once, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.catalogItems = null;
    target.manualText = null;
    target.catalaogSearchLayout = null;
    target.txtQuery = null;
    target.positionsCount = null;
    target.ibSpeechPositionSearch = null;
    target.progress = null;
    target.switchSearchOnline = null;

    // Listeners are detached through the kept view references, since the fragment fields were just
    // set to null.
    view7f09024b.setOnClickListener(null);
    view7f09024b = null;
    ((TextView) view7f09024e).removeTextChangedListener(view7f09024eTextWatcher);
    view7f09024eTextWatcher = null;
    view7f09024e = null;
    view7f090132.setOnClickListener(null);
    view7f090132 = null;
  }
}
