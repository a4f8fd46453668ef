/*
 * Shows a dialog for adding or editing one communication channel item, which is passed in through
 * the arguments Bundle. onCreateDialog unparcels the item and builds the form through getView,
 * which fills the spinners and text fields from it. On OK it writes the form back into the item,
 * updates its state and hands it to UnitEditManager, then tells the host activity that a contact
 * changed. Text watchers and a show listener keep OK enabled only while the data field has text.
 * Spoken input from the speech button replaces the note text.
 */
package de.bradetor.mobil.service.ui.units.edit.contacts;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.ui.base.BaseDialogFragment;
import de.bradetor.mobil.service.ui.units.base.RefreshableStructActivity;
import de.bradetor.mobil.service.ui.units.edit.UnitEditManager;
import de.bradetor.mobil.service.util.SpeechToTextUtil;

public class EditComChannelFragment extends BaseDialogFragment {
    public static final String TAG = "EditComChannelFragment.tag";

    /**
     * Argument key under which getInstance stores the parcelled item.
     */
    private static final String COM_CHANNEL_ITEM = "EditComChannelFragment.comChannelItem";
    private static final String QUEUE_ID = "EditComChannelFragment.queueId";

    @BindView(R.id.sp_type)
    Spinner spType;
    @BindView(R.id.sp_category)
    Spinner spCategory;
    @BindView(R.id.etx_data)
    EditText etxData;
    @BindView(R.id.etx_note)
    EditText etxNote;

    /**
     * Kept so the text watchers can reach the OK button; it is null until onCreateDialog assigns
     * it, which happens after getView returns.
     */
    private AlertDialog ad;
    private ComChannelItem comChannel;

    /**
     * Starts speech input; onSpeechRecognized acts only on results carrying this button's id.
     */
    @OnClick(R.id.ib_speech_remarks)
    void onRecognizeSpeechClicked(View view) {
        SpeechToTextUtil.startSpeechIntent(this, view);
    }

    /**
     * Stores the item in the arguments rather than a field, so the fragment can read it again when
     * it is recreated.
     */
    public static EditComChannelFragment getInstance(ComChannelItem item) {
        EditComChannelFragment fragment = new EditComChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(COM_CHANNEL_ITEM, item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must have been set, as getInstance does; otherwise this throws
        // NullPointerException.
        comChannel = getArguments().getParcelable(COM_CHANNEL_ITEM);

        View view = getView(savedInstanceState);
        ad = new AlertDialog.Builder(getActivity())
                .setTitle("Kontaktdaten " + (comChannel.getState() == State.NEW ? "hinzufügen" : "editieren"))
                .setView(view)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Spinner positions become enums through fromId, the inverse of the
                    // setSelection(toId()) calls in getView, so the label arrays must stay in id
                    // order.
                    comChannel.setCategory(DataContract.ComChannel.Category.fromId(spCategory.getSelectedItemPosition()));
                    comChannel.setType(DataContract.ComChannel.Type.fromId(spType.getSelectedItemPosition()));
                    comChannel.setData(etxData.getText().toString());
                    comChannel.setNote(etxNote.getText().toString());
                    // A NEW item stays NEW and an already MODIFIED one is left as it is; only
                    // UNCHANGED moves on.
                    if (comChannel.getState() == State.UNCHANGED) {
                        comChannel.setState(State.MODIFIED);
                    }

                    // The host activity must be a RefreshableStructActivity, or this cast throws
                    // ClassCastException.
                    RefreshableStructActivity refreshableActivity = ((RefreshableStructActivity) getActivity());
                    // Items the server knows are recorded as edits under their serverId. Others go
                    // to the new-channel queue with their current queue id, and the id it returns
                    // is kept on the item.
                    if (comChannel.getServerId() != null) {
                        UnitEditManager.getInstance().addEditComChannel(comChannel.getServerId(), comChannel);
                    } else {
                        String queueId = UnitEditManager.getInstance().addNewComChannel(comChannel.getQueueId(), comChannel);
                        comChannel.setQueueId(queueId);
                    }
                    // Called last, so the activity refreshes only after the manager holds the
                    // change.
                    refreshableActivity.notifyContactChanged();
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        // On show, OK is enabled only if the data field is non-empty. Later text changes in
        // either field recheck this.
        ad.setOnShowListener(dialog ->
            ad.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(etxData.getText().length() > 0)
        );
        return ad;
    }

    /**
     * Inflates and binds the form, wires the listeners, then loads the item's values; it runs
     * inside onCreateDialog before ad is set.
     */
    private View getView(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.edit_com_channel, null);
        ButterKnife.bind(this, v);

        // Each label's index is the id passed to Type.fromId, e.g. position 0 is fromId(0).
        String[] typeItems = new String[]{"Festnetz", "Mobil", "E-Mail", "Fax", "Web"};
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, typeItems);
        typeAdapter.setDropDownViewResource(R.layout.simple_list_item);
        spType.setAdapter(typeAdapter);
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sets the keyboard for the chosen type: a phone pad for phone, mobile and fax,
                // and email or URI text otherwise. A type not listed leaves the input type
                // unchanged. Adding the class and variation constants gives the same value as
                // OR-ing them, because their bits do not overlap.
                DataContract.ComChannel.Type type = DataContract.ComChannel.Type.fromId(position);
                switch (type) {
                    case PHONE:
                    case MOBILE:
                    case FAX:
                        etxData.setInputType(InputType.TYPE_CLASS_PHONE);
                        break;
                    case EMAIL:
                        etxData.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        break;
                    case WEBSITE:
                        etxData.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_URI);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // nop
            }
        });

        // Each label's index is the id passed to Category.fromId.
        String[] categoryItems = new String[]{"Privat", "Geschäftlich", "Sonstige"};
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, categoryItems);
        categoryAdapter.setDropDownViewResource(R.layout.simple_list_item);
        spCategory.setAdapter(categoryAdapter);

        etxData.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // nop
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // nop
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also runs for the setText calls at the end of getView, when ad is still null.
                // getButton can also return null before the dialog is shown, hence both checks.
                if (ad != null && ad.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
                    ad.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(etxData.getText().length() > 0);
                }
            }
        });

        etxNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // nop
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // nop
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits to the note only trigger the recheck; the rule still looks at the data
                // field alone.
                if (ad != null && ad.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
                    ad.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(etxData.getText().length() > 0);
                }
            }
        });
        // Loaded after the listeners are attached, so the type listener applies the input type
        // that matches the item's type.
        spType.setSelection(comChannel.getType().toId());
        spCategory.setSelection(comChannel.getCategory().toId());
        etxData.setText(comChannel.getData());
        etxNote.setText(comChannel.getNote());

        return v;
    }

    @Override
    public void onSpeechRecognized(int speechRequestId, String text) {
        // Only results for the remarks button are applied; the recognized text replaces the note
        // field's text.
        if (speechRequestId == R.id.ib_speech_remarks) {
            SpeechToTextUtil.replaceText(etxNote, text);
        }
    }
}
