/*
 * Shows a modal dialog where the user picks an e-mail address from a radio list or types one. The
 * choice and a caller-supplied position go back through a callback. The constructor builds
 * everything: the radio list from the given addresses, the buttons and the text watcher.
 * chosenEmail is the one value the radios, the text field and the choose button share. Picking a
 * radio clears the text field and typing clears the radios, each detaching the other's listener
 * during its reset, and a non-empty address must match the platform e-mail pattern before it is
 * accepted.
 */
package de.bradetor.mobil.service.ui.jobs.finish;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.util.Email;
import de.bradetor.mobil.service.util.MailBuilder;

import java.util.ArrayList;
import java.util.List;

public class EmailDialog extends Dialog {

    @BindView(R.id.et_email) EditText etEmail;
    @BindView(R.id.predefined_emails) RadioGroup predefinedEmails;
    @BindView(R.id.btn_cancel) Button btnCancel;
    @BindView(R.id.btn_choose) Button btnChoose;

    /**
     * Runs parallel to the radio buttons: the Email at index i belongs to the button with id i,
     * and index 0 is an empty Email for "no recipient".
     */
    private final ArrayList<Email> emailAddresses = new ArrayList<>();
    private final EmailDialogCallback callback;
    private Email chosenEmail;
    private RadioGroup.OnCheckedChangeListener radioChangeListener;
    private TextWatcher textWatcher;
    /**
     * Passed back unchanged in onEmailAddressChosen.
     */
    private final int position;

    public EmailDialog(AppCompatActivity activity,
                 EmailDialogCallback callback,
                 List<Email> emailAddresses,
                 Email chosenEmail,
                 int position) {
        super(activity, R.style.DialogStyle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_email);

        ButterKnife.bind(this);

        this.chosenEmail = chosenEmail;
        this.callback = callback;
        this.position = position;

        // Order matters: buildRadioList may fill the text field before initEditText attaches the
        // watcher, so that initial text does not clear the radios.
        buildRadioList(emailAddresses);
        initButtons();
        initEditText();

        // Hides the keyboard on show when an address is preselected, since nothing needs typing
        // then.
        setOnShowListener(dialog -> {
            if (predefinedEmails.getCheckedRadioButtonId() != -1) {
                hideKeyboard();
            }
        });
    }

    public EmailDialog(AppCompatActivity activity,
                       List<Email> emailAddresses,
                       Email chosenEmail,
                       int position) {
        // The activity itself must implement EmailDialogCallback, or the cast throws
        // ClassCastException.
        this(activity, (EmailDialogCallback) activity, emailAddresses, chosenEmail, position);
    }

    public interface EmailDialogCallback {
        void onEmailAddressChosen(Email email, int position);
    }

    private void buildRadioList(List<Email> all) {
        emailAddresses.add(new Email(""));

        RadioButton button = createRadioButton(getContext().getString(R.string.no_recipient),
                                               null);

        // A null or empty chosen address selects the "no recipient" entry.
        if (chosenEmail == null || TextUtils.isEmpty(chosenEmail.data)) {
            button.setChecked(true);
        }

        MailBuilder builder = new MailBuilder(getContext());
        // The same list is appended to emailAddresses and turned into buttons in the same order,
        // so each button id stays equal to its index.
        List<Email> uniqueAddresses = builder.getUniqueAddresses(all);
        emailAddresses.addAll(uniqueAddresses);

        for (Email data : uniqueAddresses) {
            RadioButton curButton = createRadioButton(data.data, data.note);

            // Matching uses the address string only, not the note.
            if (chosenEmail != null && data.data.equals(chosenEmail.data)) {
                curButton.setChecked(true);
            }
        }

        // Attached after the initial checks, so preselecting a button does not clear the text
        // field; the checked id indexes emailAddresses directly.
        radioChangeListener = (group, checkedId) -> {
            chosenEmail = emailAddresses.get(checkedId);
            resetManualEmail();
            hideKeyboard();
        };
        predefinedEmails.setOnCheckedChangeListener(radioChangeListener);

        if (predefinedEmails.getCheckedRadioButtonId() == -1) {
            // Reached only when chosenEmail is non-null and its address is not in the list,
            // because a null or empty one checks the "no recipient" button above.
            etEmail.setText(chosenEmail.data);
        }
    }

    private RadioButton createRadioButton(String email, String note) {
        RadioButton button = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.item_list_radio_button,
                                                                       predefinedEmails,
                                                                       false);

        SpannableString spannedEmail = null;
        SpannableString spannedNote = null;

        if (!TextUtils.isEmpty(email)) {
            spannedEmail = createSpan(email, R.dimen.textsize_basebody, R.color.text_color_zeplin_greydark);
        }

        if (!TextUtils.isEmpty(note)) {
            spannedNote = createSpan(note,
                                     R.dimen.textsize_basecaption,
                                     R.color.text_color_zeplin_greylight);
        }

        // With both parts present, the address and the note are joined by two line breaks shrunk
        // to 6 dp, which gives a small gap instead of full blank lines. A button with only a note,
        // or neither, gets no text here.
        if (spannedEmail != null && spannedNote != null) {
            SpannableString spannedBreak = new SpannableString("\n\n");
            spannedBreak.setSpan(new AbsoluteSizeSpan(6, true),
                                 0,
                                 spannedBreak.length(),
                                 Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            CharSequence chars = TextUtils.concat(spannedEmail, spannedBreak, spannedNote);
            button.setText(chars);
        } else if (spannedEmail != null) {
            button.setText(spannedEmail);
        }

        // The button id doubles as the index into emailAddresses
        button.setId(predefinedEmails.getChildCount());
        predefinedEmails.addView(button, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                     ViewGroup.LayoutParams.WRAP_CONTENT));

        return button;
    }

    /**
     * Wraps the whole string in a size span and a colour span. The size comes in pixels from the
     * dimension resource, the colour from the colour resource.
     */
    private SpannableString createSpan(String email, int textSize, int color) {
        SpannableString emailSpan = new SpannableString(email);
        int textSizeInPixels = getContext().getResources().getDimensionPixelSize(textSize);
        int colorInIntegers = ContextCompat.getColor(getContext(), color);

        emailSpan.setSpan(new AbsoluteSizeSpan(textSizeInPixels),
                          0,
                          email.length(),
                          Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        emailSpan.setSpan(new ForegroundColorSpan(colorInIntegers),
                          0,
                          email.length(),
                          Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return emailSpan;
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(etEmail.getWindowToken(), 0);
    }

    private void initButtons() {
        btnCancel.setOnClickListener(v -> dismiss());

        btnChoose.setOnClickListener(v -> {
            // A non-empty address that fails the pattern shows a toast and keeps the dialog open.
            // A null or empty one passes as no recipient, so the callback can receive null if the
            // dialog opened with null and nothing changed.
            if (chosenEmail != null && !TextUtils.isEmpty(chosenEmail.data) && !isEmailValid(chosenEmail.data)) {
                Toast.makeText(getContext(), R.string.invalid_email_address, Toast.LENGTH_LONG)
                     .show();
                return;
            }

            if (callback != null) {
                callback.onEmailAddressChosen(chosenEmail, position);
            }

            dismiss();
        });
    }

    /**
     * Matches the whole string against the platform e-mail pattern, not just a part of it.
     */
    boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private void initEditText() {
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                resetRadioGroup();
                // Each change replaces chosenEmail with a new Email holding only the typed text,
                // so no note carries over.
                Email email = new Email();
                email.data = editable.toString();
                chosenEmail = email;
            }
        };

        etEmail.addTextChangedListener(textWatcher);
    }

    /**
     * The radio listener is detached during clearCheck, so it does not fire and empty the text
     * being typed.
     */
    private void resetRadioGroup() {
        predefinedEmails.setOnCheckedChangeListener(null);
        predefinedEmails.clearCheck();
        predefinedEmails.setOnCheckedChangeListener(radioChangeListener);
    }

    /**
     * The watcher is detached while clearing, so the emptied text does not undo the radio choice
     * just made.
     */
    private void resetManualEmail() {
        etEmail.removeTextChangedListener(textWatcher);
        etEmail.setText("");
        etEmail.addTextChangedListener(textWatcher);
    }
}
