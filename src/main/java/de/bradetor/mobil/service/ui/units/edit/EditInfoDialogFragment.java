/*
 * Lets the user create or edit one info field of a unit, showing a text, decimal, date, image,
 * document or combo editor for the field type and writing the entered value into an InfoUpdate
 * queued through UnitEditManager. The newInstance form with a field list shows a type spinner for
 * a new field, while the others carry a queue id or an item id that choose between addNewInfo and
 * addEditInfo. onCreateDialog must read the arguments before calling getView, because getView
 * renders from change, fieldTypes and showTypePicker. Pictures arrive through onActivityResult and
 * onImageReceived, and the document UUID and current value are saved and restored across
 * recreation.
 */
package de.bradetor.mobil.service.ui.units.edit;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.ui.base.BaseDialogFragment;
import de.bradetor.mobil.service.ui.units.base.RefreshableStructActivity;
import de.bradetor.mobil.service.ui.units.edit.infos.InfoUpdate;
import de.bradetor.mobil.service.util.SpeechToTextUtil;
import de.bradetor.mobil.service.util.TimeUtil;
import de.bradetor.mobil.service.util.fileIpc.FileIPC;
import de.bradetor.mobil.service.util.fileIpc.InfoFileIPC;
import de.bradetor.mobil.service.util.pictureIpc.InfoPictureIPC;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class EditInfoDialogFragment extends BaseDialogFragment implements InfoPictureIPC.OnImageReceivedCallback {

    private static final String FIELD_OPTIONS = "FIELD_OPTIONS";
    private static final String CHANGE = "CHANGE";
    private static final String QUEUE_ID = "QUEUE_ID";
    private static final String ITEM_ID = "ITEM_ID";
    /**
     * Saved-state keys, written in onSaveInstanceState and read back in getView.
     */
    public static final String DOCUMENT_UUID = "DOCUMENT_UUID";
    public static final String SELECTED_INFO_FIELD_TYPE = "SELECTED_INFO_FIELD_TYPE";
    public static final String CONTENT_VALUE = "CONTENT_TEXT_VALUE";
    /**
     * The info being edited; its type definition decides both what renderValue shows and how
     * getValue reads it back.
     */
    private InfoUpdate change;
    /**
     * Taken from the arguments and replaced by the id UnitEditManager returns when OK is pressed.
     */
    private String queueId;
    /**
     * Null when no ITEM_ID argument was given; a non-null value marks the edit of an existing
     * info.
     */
    private Long itemId;
    @BindView(R.id.content_text)
    public EditText contentText;
    @BindView(R.id.content_date)
    public DatePicker contentDate;
    @BindView(R.id.info_type)
    public Spinner typePicker;
    @BindView(R.id.content_take_photo)
    public View contentTakePhoto;
    @BindView(R.id.content_choose_image)
    public View contentChooseImage;
    @BindView(R.id.content_image)
    public ViewGroup contentImage;
    @BindView(R.id.preview_view)
    public ImageView preview;
    @BindView(R.id.content_document)
    public View contentDocument;
    @BindView(R.id.content_combo)
    public Spinner contentCombo;

    /**
     * True only when a field list was passed, i.e. when a new field is created and its type must
     * be picked.
     */
    private boolean showTypePicker;
    private AlertDialog ad;
    /**
     * Last type picked in the spinner, used to detect a switch to a different kind of field.
     */
    private InfoFieldType currentSelectedInfoFeldType;
    private InfoFileIPC fipc;
    /**
     * UUID of the attached image or document; null until a picture is received, a document is
     * created or the value is restored.
     */
    private String documentUUID;
    private List<InfoFieldType> fieldTypes;

    @BindView(R.id.ib_speech_description)
    ImageView speechButton;

    @OnClick(R.id.ib_speech_description)
    public void onRecognizeSpeechClicked(View iv) {
        SpeechToTextUtil.startSpeechIntent(this, iv);
    }

    public static EditInfoDialogFragment newInstance(List<InfoFieldType> fields, InfoUpdate value) {
        Bundle b = new Bundle();
        // The bundle needs an ArrayList, so any other list type is copied into one.
        b.putParcelableArrayList(FIELD_OPTIONS, fields instanceof ArrayList ? (ArrayList) fields : new ArrayList<>(fields));
        b.putParcelable(CHANGE, value);
        EditInfoDialogFragment f = new EditInfoDialogFragment();
        f.setArguments(b);
        return f;
    }

    public static EditInfoDialogFragment newInstance(InfoUpdate value, String queueId) {
        Bundle b = new Bundle();
        b.putParcelable(CHANGE, value);
        b.putString(QUEUE_ID, queueId);
        EditInfoDialogFragment f = new EditInfoDialogFragment();
        f.setArguments(b);
        return f;
    }

    public static EditInfoDialogFragment newInstance(InfoUpdate value, long itemId) {
        Bundle b = new Bundle();
        b.putParcelable(CHANGE, value);
        b.putLong(ITEM_ID, itemId);
        EditInfoDialogFragment f = new EditInfoDialogFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getShowsDialog())
            return super.onCreateView(inflater, container, savedInstanceState);
        else
            return getView(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(DOCUMENT_UUID, documentUUID);
        outState.putParcelable(SELECTED_INFO_FIELD_TYPE, currentSelectedInfoFeldType);
        outState.putString(CONTENT_VALUE, getValue());
        super.onSaveInstanceState(outState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        fieldTypes = getArguments().getParcelableArrayList(FIELD_OPTIONS);
        showTypePicker = fieldTypes != null;
        change = getArguments().getParcelable(CHANGE);
        queueId = getArguments().getString(QUEUE_ID);
        // The containsKey check keeps a missing item id as null rather than the 0 getLong would
        // return.
        itemId = getArguments().containsKey(ITEM_ID) ? getArguments().getLong(ITEM_ID) : null;
        fipc = new InfoFileIPC(getActivity());

        View v = getView(savedInstanceState);
        String title = showTypePicker ? "Neues Feld anlegen" : "Feld bearbeiten";
        // standard AlertDialog, positive and negative button
        ad = new AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setView(v)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    boolean editExisting = itemId != null;
                    // True only for a document field with no stored value yet, so a new document
                    // is created before the change is queued.
                    boolean isDocument = change.getTypeDefinition().getType() == DataContract.Info.Type.DOCUMENT && TextUtils.isEmpty(change.getValue());
                    if (isDocument) {
                        InfoPictureIPC ipic = new InfoPictureIPC(getActivity());
                        documentUUID = ipic.createDocument();
                    }
                    UnitEditManager manager = UnitEditManager.getInstance();
                    // The value is written before queueing so the manager receives the current
                    // editor content.
                    change.setValue(getValue());
                    // An item id means the existing info is edited; otherwise the info is added
                    // under the queue id from the arguments, which may be null.
                    if (editExisting) {
                        queueId = manager.addEditInfo(change);
                    } else {
                        queueId = manager.addNewInfo(queueId, change);
                    }
                    getRefreshableStructActivity().notifyInfoChanged();
                    // After queueing, the newly created document is opened for editing; a
                    // FileException here does not stop the dialog from closing.
                    if (isDocument)
                        try {
                            DataContract.Info.Type type = change.getTypeDefinition().getType();
                            if (type == DataContract.Info.Type.DOCUMENT)
                                new InfoFileIPC(getActivity()).editWithViewAction(documentUUID);
                            else
                                new InfoFileIPC(getActivity()).edit(documentUUID);
                        } catch (FileIPC.FileException e) {
                        }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    // Cancel deletes any file attached during this dialog, so the attached picture
                    // does not remain registered.
                    resetDocument();
                    dismiss();
                })
                .create();
        // The button starts enabled, and this listener only disables it: with no type yet, or for
        // an image field whose documentUUID has no thumbnail.
        ad.setOnShowListener(dialog -> {
            if (change.getTypeDefinition() == null
                    || (change.getTypeDefinition().getType() == DataContract.Info.Type.IMAGE
                    && fipc.getThumbnail(documentUUID) == null)) {
                setOKEnabled(false);
            }
        });
        return ad;
    }

    private RefreshableStructActivity getRefreshableStructActivity() {
        return ((RefreshableStructActivity) getActivity());
    }

    // called for both dialog & fragment version
    private View getView(Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.edit_info_dialog, null, false);
        ButterKnife.bind(this, v);
        // In new-field mode the first option is preselected and rendered; for an image or document
        // type the attachment state is reset as well.
        if (showTypePicker) {
            typePicker.setAdapter(new ArrayAdapter(requireActivity(), R.layout.multiline_spinner_dropdown_item, fieldTypes));
            typePicker.setSelection(0);
            typePicker.setOnItemSelectedListener(onTypeSelectListener);
            if (!fieldTypes.isEmpty() && fieldTypes.get(0) != null) {
                renderValue(fieldTypes.get(0));
                if (fieldTypes.get(0).getType() == DataContract.Info.Type.IMAGE
                        || fieldTypes.get(0).getType() == DataContract.Info.Type.DOCUMENT)
                    resetDocument();
            }
        } else {
            // In edit mode the type cannot change, so its row is hidden and the existing
            // definition is rendered.
            if (change.getTypeDefinition() != null)
                renderValue(change.getTypeDefinition());
            v.findViewById(R.id.type_row).setVisibility(View.GONE);
        }

        contentTakePhoto.setOnClickListener(view -> {
            InfoPictureIPC fmipc = new InfoPictureIPC(getActivity());
            fmipc.takePictureWithCamera();
        });

        contentChooseImage.setOnClickListener(view -> {
            InfoPictureIPC fmipc = new InfoPictureIPC(getActivity());
            fmipc.takePictureFromGallery();
        });

        // Restores an attached picture: a thumbnail found for the saved UUID is shown again and OK
        // is enabled.
        if (savedInstanceState != null) {
            documentUUID = savedInstanceState.getString(DOCUMENT_UUID);
            if (!TextUtils.isEmpty(documentUUID)) {
                Bitmap preloadedImg = fipc.getThumbnail(documentUUID);
                if (preloadedImg != null) {
                    preview.setImageBitmap(preloadedImg);
                    setOKEnabled(true);
                }
            }
            String value = savedInstanceState.getString(CONTENT_VALUE);
            // A restored value is re-rendered, which needs the change to have a type definition.
            if (!TextUtils.isEmpty(value)) {
                change.setValue(value);
                renderValue(change.getTypeDefinition());
            }
        }
        return v;
    }

    /**
     * Clears the preview and deletes the currently attached file, then enables OK only for a known
     * non-image type, so an image field needs a new picture first.
     */
    private void resetDocument() {
        preview.setImageBitmap(null);
        if (documentUUID != null)
            fipc.unregisterAndDeleteFile(documentUUID);
        setOKEnabled(change.getTypeDefinition() != null && change.getTypeDefinition().getType() != DataContract.Info.Type.IMAGE);
        toggleSpeechVisibility(change.getTypeDefinition());
    }

    /**
     * Speech input is hidden for date, image, combo and document fields and shown for text and
     * decimal; a null type leaves it unchanged.
     */
    private void toggleSpeechVisibility(InfoFieldType infoFieldType) {
        if (infoFieldType != null) {
            DataContract.Info.Type type = infoFieldType.getType();
            speechButton.setVisibility(type == DataContract.Info.Type.DATE || type == DataContract.Info.Type.IMAGE || type == DataContract.Info.Type.COMBO || type == DataContract.Info.Type.DOCUMENT ? View.GONE : View.VISIBLE);
        }
    }

    private void setOKEnabled(boolean b) {
        // Does nothing until onCreateDialog has assigned ad, so the calls made while getView first
        // runs have no effect.
        if (ad != null)
            ad.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(b);
    }

    @Override
    public void onImageReceived(String uuid) {
        // resetDocument still sees the previous UUID here, so the old file is deleted before the
        // new one is adopted.
        resetDocument();
        documentUUID = uuid;
        preview.setImageBitmap(fipc.getThumbnail(uuid));
        setOKEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes this fragment as the callback, so a received picture ends in onImageReceived.
        new InfoPictureIPC(getActivity()).handleActivityResult(requestCode, resultCode, data, EditInfoDialogFragment.this);
    }

    /**
     * Shows exactly one editor for the type, fills it from change's value and enables OK; getValue
     * reads the same editors back.
     */
    private void renderValue(InfoFieldType typeDefinition) {
        toggleSpeechVisibility(typeDefinition);
        setOKEnabled(true);
        switch (typeDefinition.getType()) {
            case TEXT:
                contentText.setVisibility(View.VISIBLE);
                contentDate.setVisibility(View.GONE);
                contentImage.setVisibility(View.GONE);
                contentText.setText(change.getValue());
                contentDocument.setVisibility(View.GONE);
                contentCombo.setVisibility(View.GONE);
                contentText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case DATE:
                contentText.setVisibility(View.GONE);
                contentDate.setVisibility(View.VISIBLE);
                contentImage.setVisibility(View.GONE);
                contentDocument.setVisibility(View.GONE);
                contentCombo.setVisibility(View.GONE);
                // A null parse result keeps the calendar at now; an unparsable value sets it to
                // the current time too.
                GregorianCalendar gc = new GregorianCalendar();
                try {
                    Date d = TimeUtil.INFO_DATE_FMT.parse(change.getValue());
                    if (d != null) {
                        gc.setTime(d);
                    }
                } catch (ParseException e) {
                    gc.setTimeInMillis(System.currentTimeMillis());
                }
                contentDate.updateDate(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH), gc.get(Calendar.DAY_OF_MONTH));
                break;
            case DECIMAL:
                contentText.setVisibility(View.VISIBLE);
                contentDate.setVisibility(View.GONE);
                contentImage.setVisibility(View.GONE);
                contentDocument.setVisibility(View.GONE);
                contentCombo.setVisibility(View.GONE);
                // Stored decimals use a comma and the editor uses a dot, e.g. "3,5" is shown as
                // "3.5".
                contentText.setText(change.getValue().replace(",", "."));
                contentText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case IMAGE:
                contentText.setVisibility(View.GONE);
                contentDate.setVisibility(View.GONE);
                contentImage.setVisibility(View.VISIBLE);
                contentDocument.setVisibility(View.GONE);
                contentCombo.setVisibility(View.GONE);
                break;
            case DOCUMENT:
                contentText.setVisibility(View.GONE);
                contentDate.setVisibility(View.GONE);
                contentImage.setVisibility(View.GONE);
                contentDocument.setVisibility(View.VISIBLE);
                contentCombo.setVisibility(View.GONE);
                break;
            case COMBO:
                contentText.setVisibility(View.GONE);
                contentDate.setVisibility(View.GONE);
                contentImage.setVisibility(View.GONE);
                contentDocument.setVisibility(View.GONE);
                contentCombo.setVisibility(View.VISIBLE);
                ArrayList<String> list = new ArrayList<>();
                // The first entry is selected, then the entry equal to the stored value if any, so
                // an unknown or null value keeps index 0; with no combo values the spinner gets an
                // empty list.
                if (change != null && change.getTypeDefinition() != null && change.getTypeDefinition().getComboValues() != null) {
                    list = change.getTypeDefinition().getComboValues();
                    contentCombo.setAdapter(new ArrayAdapter(requireActivity(),
                            R.layout.multiline_spinner_dropdown_item, list));
                    // if saved value is null -> in initial render, auto-load the first item.
                    contentCombo.setSelection(0);
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).equals(change.getValue())) {
                            contentCombo.setSelection(i);
                            break;
                        }
                    }
                } else
                    contentCombo.setAdapter(new ArrayAdapter(requireActivity(),
                            R.layout.multiline_spinner_dropdown_item, list));
                break;
        }
    }

    private String getValue() {
        switch (change.getTypeDefinition().getType()) {
            case TEXT:
                return contentText.getText().toString();
            case DATE:
                // DatePicker and GregorianCalendar both count months from zero, so the month
                // passes through unchanged.
                Date d = new GregorianCalendar(contentDate.getYear(),
                        contentDate.getMonth(),
                        contentDate.getDayOfMonth()).getTime();
                return TimeUtil.INFO_DATE_FMT.format(d);
            case DECIMAL:
                try {
                    // The text is checked with dots and returned with commas: "3.5" gives "3,5",
                    // while "abc" or "1,2,3" fail to parse and give "0,00".
                    Float.parseFloat(contentText.getText().toString().replace(",", "."));
                    return contentText.getText().toString().replace(".", ",");
                } catch (NumberFormatException e) {
                    return "0,00";
                }
            case IMAGE:
            case DOCUMENT:
                // For image and document fields the value is the attached document UUID, or the
                // stored value if nothing was attached.
                return documentUUID != null ? documentUUID : change.getValue();
            case COMBO:
                // Returns the selected entry, or null when the spinner's list is empty.
                return (String) contentCombo.getSelectedItem();
            default:
                return "";
        }
    }

    @Override
    public void onSpeechRecognized(int speechRequestId, String text) {
        if (speechRequestId == R.id.ib_speech_description)
            SpeechToTextUtil.replaceText(contentText, text);
    }

    /**
     * When the picked type differs from the previous one, the old value is cleared and the old
     * editor and attachment are reset before the new type is rendered; the first pick, with no
     * previous type, skips that.
     */
    private final AdapterView.OnItemSelectedListener onTypeSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            InfoFieldType selectedType = (InfoFieldType) typePicker.getSelectedItem();
            if (currentSelectedInfoFeldType != null
                    && selectedType != null
                    && selectedType.getType() != currentSelectedInfoFeldType.getType()) {
                change.setValue("");
                renderValue(currentSelectedInfoFeldType);
                resetDocument();
            }
            change.setTypeDefinition(selectedType);
            if (selectedType != null) {
                currentSelectedInfoFeldType = selectedType;
                renderValue(selectedType);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
}
