/*
 * Connects EditComChannelFragment's fields to views in an inflated layout, routes speech-button
 * clicks to its handler, and undoes this on unbind. The constructor looks up each view by id and
 * fails if one is missing or has the wrong type. unbind clears the fragment's fields and the click
 * listener, and may be called only once.
 */
package de.bradetor.mobil.service.ui.units.edit.contacts;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class EditComChannelFragment_ViewBinding implements Unbinder {
    private EditComChannelFragment target;

    private View viewIbSpeechRemarks;

    public EditComChannelFragment_ViewBinding(final EditComChannelFragment target, View source) {
        this.target = target;

        target.spType = Utils.findRequiredViewAsType(source, R.id.sp_type, "field 'spType'", Spinner.class);
        target.spCategory = Utils.findRequiredViewAsType(source, R.id.sp_category, "field 'spCategory'", Spinner.class);
        target.etxData = Utils.findRequiredViewAsType(source, R.id.etx_data, "field 'etxData'", EditText.class);
        target.etxNote = Utils.findRequiredViewAsType(source, R.id.etx_note, "field 'etxNote'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.ib_speech_remarks, "method 'onRecognizeSpeechClicked'");
        viewIbSpeechRemarks = view;
        // A debounced listener, so rapid repeated taps do not start several speech requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecognizeSpeechClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditComChannelFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spType = null;
        target.spCategory = null;
        target.etxData = null;
        target.etxNote = null;

        viewIbSpeechRemarks.setOnClickListener(null);
        viewIbSpeechRemarks = null;
    }
}
