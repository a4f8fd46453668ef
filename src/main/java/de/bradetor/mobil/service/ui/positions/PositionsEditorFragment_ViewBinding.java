/*
 * Binds PositionsEditorFragment's view fields to the views in its layout by id, and forwards
 * clicks, text changes and spinner selections to the fragment's handler methods. Views that carry
 * a listener are also kept here, so unbind() can detach exactly what was attached and then drop
 * every reference, leaving the fragment with null fields.
 */
package de.bradetor.mobil.service.ui.positions;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import de.bradetor.mobil.service.R;

public class PositionsEditorFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws on this.
   */
  private PositionsEditorFragment target;

  private View txtQueryView;

  private TextWatcher etPreisTextWatcher;

  private View etPreisView;

  private View spinnerEinheitView;

  private TextWatcher txtMengeTextWatcher;

  private View txtMengeView;

  private View speechSearchView;

  @UiThread
  public PositionsEditorFragment_ViewBinding(final PositionsEditorFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view has another type; the quoted text names the field in that error.
    view = Utils.findRequiredView(source, R.id.txt_query, "field 'txtQuery' and method 'onSearchCatalogClicked'");
    target.txtQuery = Utils.castView(view, R.id.txt_query, "field 'txtQuery'", TextView.class);
    txtQueryView = view;
    // The debouncing listener ignores further clicks that arrive before the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchCatalogClicked();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_preis, "field 'etPreis' and method 'onPreisChanged'");
    target.etPreis = Utils.castView(view, R.id.et_preis, "field 'etPreis'", TextInputEditText.class);
    etPreisView = view;
    // Only onTextChanged is forwarded, with the new text; the other two callbacks are left empty.
    etPreisTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPreisChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPreisTextWatcher);
    view = Utils.findRequiredView(source, R.id.spinner_einheit, "field 'spinnerEinheit' and method 'onMeasureChanged'");
    target.spinnerEinheit = Utils.castView(view, R.id.spinner_einheit, "field 'spinnerEinheit'", Spinner.class);
    spinnerEinheitView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onMeasureChanged();
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.tvLabelMenge = Utils.findRequiredViewAsType(source, R.id.tv_label_menge, "field 'tvLabelMenge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_menge, "field 'txtMenge' and method 'onMengeChanged'");
    target.txtMenge = Utils.castView(view, R.id.txt_menge, "field 'txtMenge'", TextInputEditText.class);
    txtMengeView = view;
    txtMengeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onMengeChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(txtMengeTextWatcher);
    target.txtPosDesc = Utils.findRequiredViewAsType(source, R.id.txt_pos_desc, "field 'txtPosDesc'", TextView.class);
    target.headerDescp = Utils.findRequiredViewAsType(source, R.id.header_descp, "field 'headerDescp'", TextView.class);
    target.txtLagerortHeader = Utils.findRequiredViewAsType(source, R.id.txt_lagerort_header, "field 'txtLagerortHeader'", TextView.class);
    target.txtLagerort = Utils.findRequiredViewAsType(source, R.id.txt_lagerort, "field 'txtLagerort'", TextView.class);
    target.txtLagerortBestandHeader = Utils.findRequiredViewAsType(source, R.id.txt_lagerort_bestand_header, "field 'txtLagerortBestandHeader'", TextView.class);
    target.txtLagerortBestand = Utils.findRequiredViewAsType(source, R.id.txt_lagerort_bestand, "field 'txtLagerortBestand'", TextView.class);
    target.txtLagerortBestandEinheit = Utils.findRequiredViewAsType(source, R.id.txt_lagerort_bestand_einheit, "field 'txtLagerortBestandEinheit'", TextView.class);
    target.ivPositionType = Utils.findRequiredViewAsType(source, R.id.iv_position_type, "field 'ivPositionType'", ImageView.class);
    target.llImages = Utils.findRequiredViewAsType(source, R.id.ll_images, "field 'llImages'", LinearLayout.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.cvFromGallery = Utils.findRequiredViewAsType(source, R.id.cv_from_gallery, "field 'cvFromGallery'", CardView.class);
    target.llDocuments = Utils.findRequiredViewAsType(source, R.id.ll_documents, "field 'llDocuments'", LinearLayout.class);
    target.rvDocuments = Utils.findRequiredViewAsType(source, R.id.rv_documents, "field 'rvDocuments'", RecyclerView.class);
    // This view only carries a click handler and is not stored on the fragment; the handler
    // receives the clicked view.
    view = Utils.findRequiredView(source, R.id.ib_speech_position_search, "method 'onSearchCatalogWithSpeechClicked'");
    speechSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchCatalogWithSpeechClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionsEditorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call fails at the check above instead of running
    // again.
    this.target = null;

    target.txtQuery = null;
    target.etName = null;
    target.etPreis = null;
    target.spinnerEinheit = null;
    target.tvLabelMenge = null;
    target.txtMenge = null;
    target.txtPosDesc = null;
    target.headerDescp = null;
    target.txtLagerortHeader = null;
    target.txtLagerort = null;
    target.txtLagerortBestandHeader = null;
    target.txtLagerortBestand = null;
    target.txtLagerortBestandEinheit = null;
    target.ivPositionType = null;
    target.llImages = null;
    target.rvImages = null;
    target.cvFromGallery = null;
    target.llDocuments = null;
    target.rvDocuments = null;

    // Listeners are removed from the stored views, not from the fragment's fields, which are
    // already null here.
    txtQueryView.setOnClickListener(null);
    txtQueryView = null;
    ((TextView) etPreisView).removeTextChangedListener(etPreisTextWatcher);
    etPreisTextWatcher = null;
    etPreisView = null;
    ((AdapterView<?>) spinnerEinheitView).setOnItemSelectedListener(null);
    spinnerEinheitView = null;
    ((TextView) txtMengeView).removeTextChangedListener(txtMengeTextWatcher);
    txtMengeTextWatcher = null;
    txtMengeView = null;
    speechSearchView.setOnClickListener(null);
    speechSearchView = null;
  }
}
