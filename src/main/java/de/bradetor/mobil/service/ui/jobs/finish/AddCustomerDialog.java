/*
 * Lets the user pick a customer name from a radio list or type one, then reports the choice
 * through a callback. The customer list and the current selection arrive as fragment arguments,
 * and the radio list is built once the view exists. selectedCustomer is the single value that the
 * radios, the text field and the choose button all read or write. Picking a radio clears the text
 * field and typing clears the radios; each side detaches the other's listener while it resets, so
 * the two never undo each other.
 */
package de.bradetor.mobil.service.ui.jobs.finish;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.base.BaseDialogFragment;
import de.bradetor.mobil.service.util.Device;
import de.bradetor.mobil.service.util.SpeechToTextUtil;

import java.util.ArrayList;

public class AddCustomerDialog extends BaseDialogFragment {

    @BindView(R.id.et_customer) EditText etCustomer;
    @BindView(R.id.predefined_customer) RadioGroup predefinedCustomers;
    @BindView(R.id.btn_cancel) Button btnCancel;
    @BindView(R.id.btn_choose) Button btnChoose;

    public static final String ALL_CUSTOMERS = "ALL_CUSTOMERS";
    public static final String SELECTED_CUSTOMER = "SELECTED_CUSTOMER";
    public static final String CUSTOMERS = "CUSTOMERS";

    /**
     * Holds the name that will be reported; an empty string stands for the "no recipient" entry.
     */
    private String selectedCustomer;
    private AddCustomerDialogCallback callback;
    /**
     * Runs parallel to the radio buttons: the entry at index i belongs to the button whose id is
     * i, and index 0 is the empty "no recipient" entry.
     */
    private ArrayList<PersonData> customers;
    private RadioGroup.OnCheckedChangeListener radioChangeListener;
    private TextWatcher textWatcher;
    private ArrayList<PersonData> allCustomers;

    @OnClick(R.id.ib_speech_customer)
    public void onRecognizeSpeechClicked(View iv) {
        SpeechToTextUtil.startSpeechIntent(this, iv);
    }

    public interface AddCustomerDialogCallback {
        void onCustomerChosen(String customer);
    }

    public void setCallback(AddCustomerDialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Both values travel in the arguments bundle, so they are available again when the system
     * recreates the fragment.
     */
    public static AddCustomerDialog newInstance(ArrayList<PersonData> allCustomers,
                                              String selected) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(ALL_CUSTOMERS, allCustomers);
        bundle.putString(SELECTED_CUSTOMER, selected);

        AddCustomerDialog fragment = new AddCustomerDialog();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);

        if (getArguments() != null) {
            allCustomers = getArguments().getParcelableArrayList(ALL_CUSTOMERS);
            selectedCustomer = getArguments().getString(SELECTED_CUSTOMER, "");
        }

        // A selection saved before recreation overrides the one from the arguments; if the saved
        // bundle lacks the key, the argument value is kept.
        if (savedInstanceState != null) {
            selectedCustomer = savedInstanceState.getString(SELECTED_CUSTOMER, selectedCustomer);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_customers, null, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: the radios are built and the text field may be filled before initEditText
        // attaches the text watcher, so that initial setText does not clear the radio group or
        // overwrite the selection.
        buildRadioList(allCustomers);

        initButtons();
        initEditText();

        // When a predefined entry is already checked there is nothing to type, so the soft
        // keyboard is hidden.
        if (predefinedCustomers.getCheckedRadioButtonId() > -1) {
            Device.hideKeyboard(etCustomer);
        }
    }

    private void buildRadioList(ArrayList<PersonData> all) {
        customers = new ArrayList<>();
        // The empty entry sits at index 0 to match the "no recipient" button, whose id is 0 when
        // the group starts empty.
        customers.add(new PersonData("", ""));

        RadioButton button = createRadioButton(getContext().getString(R.string.no_recipient), "");

        if (selectedCustomer.isEmpty()) {
            button.setChecked(true);
        }

        for (PersonData data : all) {
            // Duplicate names are skipped in the list and the buttons together, which keeps ids
            // and indices aligned. For example, names A, B, A give customers "", A, B and button
            // ids 0, 1, 2. A person with an empty name is skipped as well, since the empty entry
            // already matches it.
            if (!containsName(customers, data.getName())) {
                customers.add(data);
                RadioButton curButton = createRadioButton(data.getName(), data.getType());

                if (data.getName().equals(selectedCustomer)) {
                    curButton.setChecked(true);
                }
            }
        }

        // Attached only after the initial checks, so preselecting a button does not clear the text
        // field; the checked id is used directly as an index into customers.
        radioChangeListener = (group, checkedId) -> {
            selectedCustomer = customers.get(checkedId).getName();
            resetManualCustomer();
            Device.hideKeyboard(etCustomer);
        };

        predefinedCustomers.setOnCheckedChangeListener(radioChangeListener);

        // No button matched, so the selection was typed earlier and is shown in the text field
        // instead.
        if (predefinedCustomers.getCheckedRadioButtonId() == -1) {
            etCustomer.setText(selectedCustomer);
        }
    }

    private boolean containsName(ArrayList<PersonData> data, String name) {
        if (data != null) {

            for (PersonData person : data) {
                if (person.getName().equals(name)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Inflates a radio row into the group and gives it the group's current child count as its id,
     * so ids run 0, 1, 2 in creation order.
     */
    private RadioButton createRadioButton(String name, String type) {
        RadioButton button = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.item_list_radio_button,
                                                                       predefinedCustomers,
                                                                       false);

        if (type.isEmpty()) {
            button.setText(name);
        } else {
            // The type goes on a second line. The colour span runs from the end of the name to the
            // end of the text, covering the newline and the type; for name "ABC" and type "Kunde"
            // it spans 3 to 9.
            SpannableStringBuilder text = new SpannableStringBuilder(name + "\n" + type);
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_primary)),
                         name.length(),
                         text.length(),
                         Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            button.setText(text);
        }

        // The button id doubles as the index into the customers list
        button.setId(predefinedCustomers.getChildCount());
        predefinedCustomers.addView(button, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                        ViewGroup.LayoutParams.WRAP_CONTENT));

        return button;
    }

    private void initButtons() {
        btnCancel.setOnClickListener(v -> dismiss());

        // Reports selectedCustomer as it stands, which may be empty for no recipient; without a
        // callback the dialog simply closes.
        btnChoose.setOnClickListener(v -> {
            if (callback != null) {
                callback.onCustomerChosen(selectedCustomer);
            }

            dismiss();
        });
    }

    private void initEditText() {
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing drops any radio selection, and the typed text becomes the selection on
                // every change.
                resetRadioGroup();
                selectedCustomer = s.toString();
            }
        };

        etCustomer.addTextChangedListener(textWatcher);
    }

    /**
     * The radio listener is detached while clearing; otherwise clearCheck would fire it, and its
     * reset would empty the text field being typed in.
     */
    private void resetRadioGroup() {
        predefinedCustomers.setOnCheckedChangeListener(null);
        predefinedCustomers.clearCheck();
        predefinedCustomers.setOnCheckedChangeListener(radioChangeListener);
    }

    /**
     * The text watcher is detached while clearing; otherwise the emptied text would clear the
     * radio choice just made and set the selection to empty.
     */
    private void resetManualCustomer() {
        etCustomer.removeTextChangedListener(textWatcher);
        etCustomer.setText("");
        etCustomer.addTextChangedListener(textWatcher);
    }

    /**
     * Writes the customer list and the current selection under their keys; onCreate reads the
     * selection back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelableArrayList(CUSTOMERS, customers);
        outState.putString(SELECTED_CUSTOMER, selectedCustomer);
    }

    /**
     * Only results for the customer speech button are handled, and the recognized text goes into
     * the customer field; other request ids are ignored.
     */
    @Override
    public void onSpeechRecognized(int speechRequestId, String text) {
        switch (speechRequestId) {
            case R.id.ib_speech_customer:
                SpeechToTextUtil.replaceText(etCustomer, text);
                break;
        }
    }
}
