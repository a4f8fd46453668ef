/*
 * Collects a name and a unit type for a new child unit under the parent whose UUID arrives in the
 * arguments, and hands the result to the hosting activity. newInstance stores that UUID.
 * onCreateDialog wraps the view from getView in an AlertDialog, and getView looks up the parent
 * unit so that the object option is disabled below a technical unit. The OK button stays disabled
 * while the name is empty, both when the dialog first shows and after each text change. Speech
 * results replace the name text through onSpeechRecognized.
 */
package de.bradetor.mobil.service.ui.units.edit;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.UnitWrapper;
import de.bradetor.mobil.service.ui.base.BaseDialogFragment;
import de.bradetor.mobil.service.ui.units.base.RefreshableStructActivity;
import de.bradetor.mobil.service.util.SpeechToTextUtil;
import de.bradetor.mobil.service.util.structure.CreateUnitLoader;

public class AddUnitDialogFragment extends BaseDialogFragment {

    /**
     * Argument key for the parent UUID, read both by the OK handler and by getView's parent
     * lookup.
     */
    private static final String PARENT_UUID = "PARENT_UUID";
    /**
     * Kept so the text watcher and the show listener can reach the positive button; it is null
     * until onCreateDialog assigns it.
     */
    private AlertDialog ad;

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.unit_type)
    RadioGroup unitType;

    /**
     * The button's view id doubles as the speech request id that onSpeechRecognized checks.
     */
    @OnClick(R.id.ib_speech_name)
    void onRecognizeSpeechClicked(View iv) {
        SpeechToTextUtil.startSpeechIntent(this, iv);
    }

    public static AddUnitDialogFragment newInstance(String parentUuid) {
        Bundle b = new Bundle();
        b.putString(PARENT_UUID, parentUuid);
        AddUnitDialogFragment f = new AddUnitDialogFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // As a dialog the content comes from onCreateDialog; embedded as a plain fragment, the
        // same view is inflated here directly.
        if (getShowsDialog())
            return super.onCreateView(inflater, container, savedInstanceState);
        else
            return getView(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = getView(savedInstanceState);
        String title = getResources().getString(R.string.add_unit);
        // standard AlertDialog, positive and negative button
        ad = new AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setView(v)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    Bundle args = getArguments();
                    // Missing arguments fall back to an empty parent UUID instead of null.
                    String parent = args != null ? args.getString(PARENT_UUID, "") : "";
                    // TECHNICAL_UNIT is chosen only when that radio button is checked, so any
                    // other selection or none gives OBJECT; the host activity must be a
                    // RefreshableStructActivity or the cast fails.
                    CreateUnitLoader.CreateUnitParams params = new CreateUnitLoader.CreateUnitParams(
                            parent,
                            name.getText().toString(),
                            (unitType.getCheckedRadioButtonId() == R.id.type_technical_unit) ? DataContract.Unit.Type.TECHNICAL_UNIT : DataContract.Unit.Type.OBJECT
                    );
                    ((RefreshableStructActivity) getActivity()).createUnit(params);
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        // The button exists only once the dialog is shown, so the initial state is set here: an
        // empty name leaves OK disabled.
        ad.setOnShowListener(dialog -> {
            ad.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(!name.getText().toString().isEmpty());
        });
        return ad;
    }

    // called for both dialog & fragment version
    private View getView(Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.add_unit_dialog, null, false);
        ButterKnife.bind(this, v);
        // Reads the arguments without a null check, so the fragment must be created through
        // newInstance.
        Cursor parc = UnitWrapper.prepareSingleElementByUuidQuery(getActivity(), getArguments().getString(PARENT_UUID)).toCursor();
        UnitWrapper parentUnitW = new UnitWrapper(parc);
        // The wrapper reads the cursor's current row, so it must be moved first; with no matching
        // parent row both types stay enabled.
        if (parc.moveToFirst()) {
            if (parentUnitW.getType() == DataContract.Unit.Type.TECHNICAL_UNIT) {
                v.findViewById(R.id.type_object).setEnabled(false);
            }
        }
        parc.close();
        // Keeps the OK button in step with the name: any non-empty text enables it.
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // getView runs before ad is assigned and text can change before the dialog shows,
                // so both checks skip updates until the button exists.
                if (ad != null && ad.getButton(AlertDialog.BUTTON_POSITIVE) != null)
                    ad.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(!TextUtils.isEmpty(s));
            }
        });
        return v;
    }

    @Override
    public void onSpeechRecognized(int speechRequestId, String text) {
        // Only results for the name's speech button are applied; other request ids are ignored.
        if (speechRequestId == R.id.ib_speech_name) {
            SpeechToTextUtil.replaceText(name, text);
        }
    }
}
