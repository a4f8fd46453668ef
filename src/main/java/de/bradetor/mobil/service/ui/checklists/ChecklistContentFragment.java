/*
 * Shows the answers to one checklist question as a RecyclerView list, with one row per answer and
 * an editor widget that depends on the answer type. A loader delivers the question and an answer
 * cursor. onLoadFinished builds one AnswerController per cursor row and swaps the cursor into
 * AnswerAdapter. Each row widget keeps its adapter position in its tag and reports edits through
 * setValue or clearValue, which update the matching controller. save() writes only the changed
 * controllers through AnswerEditor. The fragment listens for UPDATE_UI broadcasts to refresh its
 * read-only state, and sends UPDATE_NAVIGATION_PANEL to move on to the next question.
 */
package de.bradetor.mobil.service.ui.checklists;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.RecyclerModelAdapter;
import de.bradetor.mobil.service.data.ResourceWrapperAdapter;
import de.bradetor.mobil.service.data.editor.AnswerEditor;
import de.bradetor.mobil.service.data.wrapper.AnswerDropdownWrapper;
import de.bradetor.mobil.service.data.wrapper.AnswerWrapper;
import de.bradetor.mobil.service.ui.base.BaseFragment;
import de.bradetor.mobil.service.ui.base.BaseViewHolder;
import de.bradetor.mobil.service.ui.custom.DividerItemDecoration;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.util.SpeechToTextUtil;
import de.bradetor.mobil.service.util.TimeUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Hosted by DetailActivity, which supplies the read-only flag and the finishing state. The
 * fragment also serves as the target that receives dates picked in DatePickerFragment.
 */
public class ChecklistContentFragment extends BaseFragment<DetailActivity> implements LoaderManager.LoaderCallbacks<ChecklistAnswerProvider.AnswerData>, DatePickerDialog.OnDateSetListener {
    /**
     * Local broadcast action; receiving it makes the fragment re-read the controller's read-only
     * state.
     */
    public static final String UPDATE_UI = "Update-UI";
    /**
     * Local broadcast action sent by proceedToNextQuestion once an answer has been saved and the
     * question is complete.
     */
    public static final String UPDATE_NAVIGATION_PANEL = "Update-Navigation-Panel";
    /**
     * Argument key for the checklist id, read back in onCreateLoader.
     */
    private static final String CHECKLIST_ID = "ChecklistID";
    /**
     * Loader id, restarted on every resume.
     */
    public static final int ANSWERCURSOR_ID = 5657;
    private static final String QUESTION_ID = "QuestionId";
    @BindView(R.id.answer_container)
    RecyclerView answerContainer;
    @BindView(R.id.txt_header)
    TextView txtHeader;
    private AnswerAdapter adapter;
    /**
     * Holds one controller per answer cursor row, so a list index equals a RecyclerView adapter
     * position. It stays null until the first load, and until then save() returns false.
     */
    private ArrayList<AnswerController> answers;
    /**
     * Local copy of the controller's read-only flag, refreshed in updateUI and read by every
     * bindData.
     */
    private boolean readOnly;
    /**
     * Adapter position of the text row that should get focus or speech input, or -1 for none. A
     * bind that matches it takes the focus and resets it to -1.
     */
    private int lastSelectedEditTextPosition;
    /**
     * Hops to the main looper because updateUI touches the adapter and the views.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> updateUI());
        }
    };

    /**
     * Passes the row position and the displayed text to the picker. When no date is set, the text
     * is the "please choose" placeholder, the picker fails to parse it and starts at today.
     */
    public View.OnClickListener onDateClick = view -> {
        DialogFragment newFragment = new DatePickerFragment();
        Bundle args = new Bundle();
        args.putInt("position", (int) view.getTag());
        args.putString("date", ((TextView) view).getText().toString());
        newFragment.setTargetFragment(this, 0);
        newFragment.setArguments(args);
        newFragment.show(getFragmentManager(), "datePicker");
    };
    /**
     * For DONE, the fragment moves on only when save() wrote something. For NEXT, it only saves.
     * Returning false leaves the keyboard's default handling in place, such as moving focus or
     * closing it.
     */
    private TextView.OnEditorActionListener onOkPress = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView exView, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                AnswerController ac = answers.get((int) exView.getTag());
                if (ChecklistContentFragment.this.save()) {
                    proceedToNextQuestion();
                }
            } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                ChecklistContentFragment.this.save();
            }
            return false;
        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Divider between answer rows; the false argument is passed through to
        // DividerItemDecoration unchanged.
        answerContainer.addItemDecoration(new DividerItemDecoration(this.getContext(), false));
        answerContainer.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AnswerAdapter();
        answerContainer.setAdapter(adapter);
        // This receiver is unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(getController()).registerReceiver(mMessageReceiver,
                new IntentFilter(UPDATE_UI));
    }

    /**
     * Returns early while the host is finishing or detached, so getController() is never
     * dereferenced when it is null.
     */
    private void updateUI() {
        if (isFinishing()) return;
        // The change check must run before readOnly is overwritten; otherwise rows bound with the
        // old flag would never be rebound.
        boolean changed = readOnly != getController().isReadOnly();
        readOnly = getController().isReadOnly();
        // Bound rows read readOnly only when bound, so a change rebinds them.
        if (changed && adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before the loader restart so that rows bound from the new data already see the
        // current read-only flag.
        updateUI();
        // restartLoader, not initLoader, so that each resume reloads the answers from storage. The
        // arguments bundle carries both ids to onCreateLoader.
        if (!isFinishing())
            LoaderManager.getInstance(this).restartLoader(ANSWERCURSOR_ID, this.getArguments(), this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Saves only on a switch from visible to hidden while resumed. getUserVisibleHint still
        // returns the old value here because super is called afterwards.
        if (isResumed() && getUserVisibleHint()) {
            if (!isVisibleToUser) {
                // Save my self
                this.save();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onViewCreated, so the receiver cannot call updateUI after
        // the views are gone.
        LocalBroadcastManager.getInstance(getController()).unregisterReceiver(mMessageReceiver);
        super.onDestroyView();
    }

    /**
     * The ids travel in the arguments bundle so the fragment can be recreated by the system and
     * still reload the same question.
     */
    public static ChecklistContentFragment newInstance(long checklistId, long questionId) {
        Bundle arguments = new Bundle();
        ChecklistContentFragment frag = new ChecklistContentFragment();
        arguments.putLong(CHECKLIST_ID, checklistId);
        arguments.putLong(QUESTION_ID, questionId);
        frag.setArguments(arguments);
        return frag;
    }

    @Override
    public Loader<ChecklistAnswerProvider.AnswerData> onCreateLoader(int id, Bundle args) {
        long checklistId = args.getLong(CHECKLIST_ID);
        long questionId = args.getLong(QUESTION_ID);
        // The question id is narrowed to int for the provider.
        return new ChecklistAnswerProvider(getContext(), checklistId, (int) questionId);
    }

    @Override
    public void onLoadFinished(Loader<ChecklistAnswerProvider.AnswerData> loader, ChecklistAnswerProvider.AnswerData data) {
        if (isFinishing()) return;
        // Skips the update when the loader found no question; the old rows and header then stay as
        // they were.
        if (data != null && data.question != null) {
            resetAnswerUI(data.answerCursor);
            txtHeader.setText(data.question.getText());
        }
    }


    @Override
    public void onLoaderReset(Loader<ChecklistAnswerProvider.AnswerData> loader) {
        // Drops the cursor so the adapter stops reading from it after the loader releases it.
        adapter.swapCursor(null);
    }

    /**
     * Treats a detached fragment (null controller) as finishing, and also checks the activity's
     * own isFinishing field next to Activity.isFinishing().
     */
    private boolean isFinishing() {
        return this.getController() == null || getController().isFinishing() || getController().isFinishing;
    }

    /**
     * Returns true if at least one answer was written. For example, with three answers where only
     * the second changed, the result is true. When readOnly is set or before the first load,
     * nothing is written and the result is false.
     */
    public boolean save() {
        if (!readOnly && answers != null) {
            boolean success = false;
            for (AnswerController answerController : answers) {
                // The call comes before || so every controller is saved, even after one has
                // already returned true.
                success = answerController.save() || success;
            }
            return success;
        }
        return false;
    }

    /**
     * TEXT and NUMERIC values are only recorded here and are saved later, by IME actions,
     * visibility loss or reload. Other types are saved at once. Example: two boolean answers, the
     * first already set; when the second is picked, isAllChoose stays true, save() returns true
     * and the navigation broadcast is sent.
     */
    public void setValue(int pos, Object val) {
        AnswerController answerController = answers.get(pos);
        answerController.setValue(val);
        if (answerController.getType() != DataContract.Answer.Type.TEXT && answerController.getType() != DataContract.Answer.Type.NUMERIC) {
            boolean isAllChoose = true;
            for (AnswerController ac : answers) {
                //set a flag, for check to pass the next navigation events. Some exceptions are: TEXT,NUMERIC
                isAllChoose = ac.isValueSet() && isAllChoose;
            }
            boolean isSaved = save();
            if (isSaved && isAllChoose)
                proceedToNextQuestion();
        }
    }

    /**
     * The bounds check covers events from rows bound before answers was rebuilt. Nothing is
     * written here; with both values null, save() treats the answer as unchanged.
     */
    private void clearValue(int pos) {
        if (answers.size() > pos) {
            AnswerController answerController = answers.get(pos);
            answerController.clearValue();
        }
    }

    /**
     * Sent as a local broadcast, so whoever hosts the navigation panel decides what happens next.
     */
    private void proceedToNextQuestion() {
        Intent intent = new Intent(UPDATE_NAVIGATION_PANEL);
        LocalBroadcastManager.getInstance(getController()).sendBroadcast(intent);
    }

    /**
     * Remembers the focused text row so that its rebind can take the focus back. It then saves
     * pending edits before the controllers holding them are replaced.
     */
    private void resetAnswerUI(Cursor cursor) {
        View focusedView = getActivity().getCurrentFocus();
        lastSelectedEditTextPosition = -1;
        if (focusedView instanceof EditText && focusedView.getTag() instanceof Integer) {
            lastSelectedEditTextPosition = (Integer) focusedView.getTag();
        }
        save();
        answers = new ArrayList<>();
        if (cursor != null) {
            // One wrapper reads whichever row the cursor is on. Each AnswerController copies its
            // fields in the constructor, so they can share the same wrapper.
            AnswerWrapper ac = new AnswerWrapper(cursor);
            while (cursor.moveToNext()) {
                AnswerController answer = new AnswerController(ac);
                answers.add(answer);
            }
        }
        adapter.swapCursor(cursor);
    }

    /**
     * month is zero-based, as the DatePicker gives it. Only year, month and day are set, so the
     * time of day stays at the current time. The DatePicker tag holds the row position, set by
     * DatePickerFragment when the dialog is shown.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, dayOfMonth);
        this.setValue(((int) view.getTag()), c.getTime());

    }

    @Override
    public void onSpeechRecognized(int viewId, String textResult) {
        super.onSpeechRecognized(viewId, textResult);
        if (viewId == R.id.ib_speech_answer && answerContainer != null) {
            // lastSelectedEditTextPosition is used as an adapter position of the RecyclerView here.
            RecyclerView.ViewHolder viewHolder = answerContainer.findViewHolderForAdapterPosition(lastSelectedEditTextPosition);
            if (viewHolder != null) {
                if (viewHolder instanceof TextViewHolder) {
                    EditText editText = ((TextViewHolder) viewHolder).etxText;
                    SpeechToTextUtil.replaceText(editText, textResult);
                }
            }
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.checklist_content_item;
    }

    /**
     * Row for free-text answers, with a speech-input button next to the field.
     */
    class TextViewHolder extends AnswerBaseViewHolder {
        @BindView(R.id.etx_text)
        EditText etxText;
        @BindView(R.id.ib_speech_answer)
        ImageButton ibSpeechAnswer;
        private AnswerWatcher watcher;

        @OnClick(R.id.ib_speech_answer)
        void onRecognizeSpeechClicked(View v) {
            // Records this row so that onSpeechRecognized knows where to put the result.
            lastSelectedEditTextPosition = getAdapterPosition();
            SpeechToTextUtil.startSpeechIntent(ChecklistContentFragment.this, v);
        }

        TextViewHolder(ViewGroup parent) {
            super(parent, R.layout.answer_text_entry);
        }

        @Override
        public void bindData(AnswerWrapper answerWrapper, int position) {
            super.bindData(answerWrapper, position);
            // The old watcher is removed before setText. Otherwise the recycled row's previous
            // watcher would report the new text for its old position.
            if (watcher != null)
                etxText.removeTextChangedListener(watcher);
            etxText.setText(answerWrapper.isValueSet() ? answerWrapper.getValueAsText() : "");
            etxText.setTag(position);
            // A new watcher is created per bind because the position it reports is fixed in the
            // constructor.
            watcher = new AnswerWatcher(position, DataContract.Answer.Type.TEXT);
            etxText.addTextChangedListener(watcher);
            etxText.setEnabled(!readOnly);
            etxText.setOnEditorActionListener(onOkPress);
            ibSpeechAnswer.setEnabled(!readOnly);
            // Restores focus after a reload, with the cursor at the end of the text.
            if (lastSelectedEditTextPosition == position) {
                lastSelectedEditTextPosition = -1;
                etxText.requestFocus();
                etxText.setSelection(etxText.getText().length());
            }
        }
    }

    /**
     * Row for numeric answers; the value is handled as a String throughout.
     */
    class NumericViewHolder extends AnswerBaseViewHolder {
        @BindView(R.id.etx_numeric)
        EditText etxNumeric;
        private AnswerWatcher watcher;

        NumericViewHolder(ViewGroup parent) {
            super(parent, R.layout.answer_numeric_entry);
        }

        @Override
        public void bindData(AnswerWrapper answerWrapper, int position) {
            super.bindData(answerWrapper, position);
            if (watcher != null)
                etxNumeric.removeTextChangedListener(watcher);
            etxNumeric.setText(answerWrapper.isValueSet() ? answerWrapper.getValueAsNumeric() : "");
            etxNumeric.setTag(position);
            watcher = new AnswerWatcher(position, DataContract.Answer.Type.NUMERIC);
            etxNumeric.addTextChangedListener(watcher);
            etxNumeric.setEnabled(!readOnly);
            etxNumeric.setOnEditorActionListener(onOkPress);
            // The last row gets DONE, so onOkPress saves and moves on. Every other row gets NEXT,
            // which only saves.
            if (position == answers.size() - 1)
                etxNumeric.setImeOptions(EditorInfo.IME_ACTION_DONE);
            else
                etxNumeric.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            if (lastSelectedEditTextPosition == position) {
                lastSelectedEditTextPosition = -1;
                etxNumeric.requestFocus();
                etxNumeric.setSelection(etxNumeric.getText().length());
            }
        }
    }

    /**
     * Fallback row for any answer type without its own case; it shows only the label set by the
     * base class.
     */
    class DummyViewHolder extends AnswerBaseViewHolder {
        DummyViewHolder(ViewGroup parent) {
            super(parent, R.layout.answer_dummy);
        }
    }

    /**
     * Row for choice answers. Spinner position 0 is a "no input" entry, and the real options
     * follow from position 1.
     */
    class DropdownViewHolder extends AnswerBaseViewHolder {
        @BindView(R.id.spin_dropdown)
        Spinner spinner;
        /**
         * Merged options cursor of the current bind, kept so it can be closed when the row is
         * bound again.
         */
        private Cursor optionsCursor;

        DropdownViewHolder(ViewGroup parent) {
            super(parent, R.layout.answer_dropdown_entry);
        }

        @Override
        public void bindData(AnswerWrapper answerWrapper, int position) {
            super.bindData(answerWrapper, position);
            spinner.setPrompt("Bitte wählen");
            spinner.setTag(position);
            spinner.setEnabled(!readOnly);
            // A new adapter per bind, so a recycled row never shows the options of another answer.
            ResourceWrapperAdapter<AnswerDropdownWrapper> adapter = new ResourceWrapperAdapter<AnswerDropdownWrapper>(getActivity(), R.layout.checklist_spinner_item) {
                @Override
                public void bindView(View view, Context context, AnswerDropdownWrapper item) {
                    ((TextView) view.findViewById(android.R.id.text1)).setText(item.getText());
                }
            };
            adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
            spinner.setAdapter(adapter);
            // Prepend a "no input" entry with id -1 to the dropdown options
            Cursor cursor = AnswerDropdownWrapper.prepareQuery(getActivity(), answerWrapper.getId()).toCursor();
            // Built with the option query's column names so MergeCursor can stack it above the
            // options. The row only provides values for the first two columns.
            MatrixCursor matrixCursor = new MatrixCursor(cursor.getColumnNames(), 1);
            matrixCursor.addRow(new Object[]{-1, "Keine Eingabe"});
            // Closes the merged cursor from the previous bind before it is replaced.
            if (optionsCursor != null)
                optionsCursor.close();
            optionsCursor = new MergeCursor(new Cursor[]{matrixCursor, cursor});
            adapter.swapCursor(optionsCursor);
            // The listener is removed before setSelection, so restoring the saved choice is not
            // reported back as a new answer.
            spinner.setOnItemSelectedListener(null);
            // The stored index counts real options from zero, so 1 is added to skip the
            // placeholder. For example, a stored 2 selects spinner position 3. A count above 1
            // means at least one real option exists.
            if (adapter.getCount() > 1 && answerWrapper.isValueSet()) {
                spinner.setSelection((answerWrapper.getValueAsDropdownIndex() + 1));
            }
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    // The position is read from the tag at event time, which is the position of
                    // the latest bind.
                    int cPos = (int) parent.getTag();
                    // The placeholder's id of -1 clears the answer. Any other choice is stored as
                    // pos - 1; for example, position 3 is stored as index 2.
                    if (id == -1) {
                        clearValue(cPos);
                    } else {
                        setValue(cPos, pos - 1);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    /**
     * Row for date answers; a tap on the date text opens DatePickerFragment through onDateClick.
     */
    class DateViewHolder extends AnswerBaseViewHolder {

        @BindView(R.id.txt_date)
        TextView txtDate;

        DateViewHolder(ViewGroup parent) {
            super(parent, R.layout.answer_date_entry);
        }

        @Override
        public void bindData(AnswerWrapper answerWrapper, int position) {
            super.bindData(answerWrapper, position);
            // Shows a placeholder string when no date is set. DatePickerFragment cannot parse it
            // and starts at today.
            txtDate.setText(answerWrapper.isValueSet() ? TimeUtil.DATE_FMT.format(answerWrapper.getValueAsDate()) : getString(R.string.please_choose_date));
            txtDate.setTag(position);
            txtDate.setEnabled(!readOnly);
            txtDate.setOnClickListener(onDateClick);
        }
    }

    /**
     * Static, so the FragmentManager can recreate it. All its state comes from the arguments
     * bundle and from the target fragment.
     */
    public static class DatePickerFragment extends DialogFragment {

        public int pos;
        public String dateString;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments();
            pos = args.getInt("position");
            dateString = args.getString("date");
            Date currentTime;
            try {
                // Any text that does not match DATE_FMT, including the placeholder, falls back to
                // the current date.
                currentTime = TimeUtil.DATE_FMT.parse(dateString);
            } catch (ParseException e) {
                currentTime = new Date();
            }
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentTime);

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // The target fragment is cast and used as the OnDateSetListener, so the result reaches
            // ChecklistContentFragment.onDateSet.
            final DatePickerDialog picker = new DatePickerDialog(getContext(), R.style.PickerDialogThemeMaterial, (ChecklistContentFragment) getTargetFragment(), year, month, day);
            // onDateSet receives only the DatePicker, so the row position travels in its tag, set
            // once the dialog is shown.
            picker.setOnShowListener((arg) -> picker.getDatePicker().setTag(pos));
            return picker;
        }
    }

    /**
     * Row for yes/no answers as two radio buttons; when no value is set, neither is checked.
     */
    class BooleanViewHolder extends AnswerBaseViewHolder {

        @BindView(R.id.radio_yes)
        RadioButton radioYes;
        @BindView(R.id.radio_group)
        RadioGroup radioGroup;
        @BindView(R.id.radio_no)
        RadioButton radioNo;

        BooleanViewHolder(ViewGroup parent) {
            super(parent, R.layout.answer_boolean_entry);
        }

        @Override
        public void bindData(AnswerWrapper answerWrapper, int position) {
            super.bindData(answerWrapper, position);
            // The listener is cleared before clearCheck and setChecked, so restoring the stored
            // value does not call setValue.
            radioGroup.setOnCheckedChangeListener(null);
            radioGroup.clearCheck();
            if (answerWrapper.isValueSet()) {
                if (answerWrapper.getValueAsBoolean())
                    radioYes.setChecked(true);
                else
                    radioNo.setChecked(true);
            }
            radioYes.setEnabled(!readOnly);
            radioNo.setEnabled(!readOnly);
            radioGroup.setTag(position);
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                // The position is read from the tag at event time, not captured at bind time.
                int cPos = (int) radioGroup.getTag();
                ChecklistContentFragment.this.setValue(cPos, checkedId == R.id.radio_yes);
            });
        }
    }


    /**
     * Wrapper for answering editing
     */
    private class AnswerController {
        private DataContract.Answer.Type type;
        /**
         * The stored or last saved value, or null when the answer has no value.
         */
        private Object oldValue;
        /**
         * Pending edit not yet written, or null when untouched or cleared.
         */
        private Object newValue;
        private long _id;
        private String title;
        private long questionId;

        /**
         * Snapshots the wrapper's current row. For an unset answer or a type without a case,
         * oldValue stays null.
         */
        public AnswerController(AnswerWrapper answer) {
            this.type = answer.getType();
            this._id = answer.getId();
            this.title = answer.getTitle();
            this.questionId = answer.getQuestionId();
            if (answer.isValueSet()) {
                switch (this.type) {
                    case BOOLEAN:
                        this.oldValue = answer.getValueAsBoolean();
                        break;
                    case DATE:
                        this.oldValue = answer.getValueAsDate();
                        break;
                    case DROPDOWN:
                        this.oldValue = answer.getValueAsDropdownIndex();
                        break;
                    case TEXT:
                        this.oldValue = answer.getValueAsText();
                        break;
                    case NUMERIC:
                        this.oldValue = answer.getValueAsNumeric();
                        break;
                }
            }
        }

        public void setValue(Object val) {
            this.newValue = val;
        }

        /**
         * Compares with equals on the boxed values; for example, text "5" against a stored "5" is
         * unchanged. A null newValue never counts as a change.
         */
        public boolean hasChanged() {
            return this.newValue != null && !this.newValue.equals(this.oldValue);
        }

        /**
         * Writes the new value under this answer's id in the form of its type, then copies it into
         * oldValue. A second call without a new edit therefore returns false.
         */
        public boolean save() {
            if (!hasChanged())
                return false;
            AnswerEditor editor = AnswerEditor.update(getActivity(), this._id);
            switch (this.type) {
                case BOOLEAN:
                    editor.setValueAsBoolean((boolean) newValue);
                    break;
                case DATE:
                    editor.setValueAsDate((Date) newValue);
                    break;
                case DROPDOWN:
                    editor.setValueAsDropdownIndex((int) newValue);
                    break;
                case TEXT:
                    editor.setValueAsText((String) newValue);
                    break;
                case NUMERIC:
                    editor.setValueAsNumeric((String) newValue);
                    break;
            }
            editor.commit();
            this.oldValue = this.newValue;
            return true;
        }

        public long getQuestionId() {
            return this.questionId;
        }

        public long getId() {
            return _id;
        }

        public DataContract.Answer.Type getType() {
            return type;
        }

        /**
         * True if either a stored or a pending value exists; dropdown and boolean rows use this to
         * decide when the question is complete.
         */
        public boolean isValueSet() {
            return this.oldValue != null || this.newValue != null;
        }

        public String getTitle() {
            return this.title;
        }

        /**
         * Clears only the in-memory state; nothing is sent to AnswerEditor.
         */
        public void clearValue() {
            this.newValue = null;
            this.oldValue = null;
        }
    }

    /**
     * Feeds text and numeric edits into the fragment for one fixed row position.
     */
    public class AnswerWatcher implements TextWatcher {

        public int pos;
        private DataContract.Answer.Type type;

        public AnswerWatcher(int pos, DataContract.Answer.Type type) {
            this.pos = pos;
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Both TEXT and NUMERIC pass the text as a String, which matches the String casts in
         * AnswerController.save. Empty text clears the answer instead.
         */
        @Override
        public void afterTextChanged(Editable s) {
            switch (this.type) {
                case NUMERIC:
                case TEXT:
                    if (s.length() > 0) {
                        ChecklistContentFragment.this.setValue(pos, s.toString());
                    } else {
                        ChecklistContentFragment.this.clearValue(pos);
                    }
                default:
                    break;
            }
        }
    }


    /**
     * Base row that sets the answer label and tags the row view with its adapter position.
     */
    abstract class AnswerBaseViewHolder extends BaseViewHolder {

        @BindView(R.id.txt_label)
        TextView txtTitle;

        AnswerBaseViewHolder(ViewGroup parent, int layout) {
            super(parent, layout);
        }

        /**
         * A null wrapper leaves the label from the previous bind in place, but the position tag is
         * still updated.
         */
        public void bindData(AnswerWrapper answerWrapper, int position) {
            if (answerWrapper != null) {
                txtTitle.setText(answerWrapper.getTitle());
            }
            itemView.setTag(position);
        }
    }

    /**
     * Chooses a row type per answer from the cursor model and hands the model and position to the
     * row's bindData.
     */
    class AnswerAdapter extends RecyclerModelAdapter<AnswerWrapper, AnswerBaseViewHolder> {

        @Override
        protected void bindViewHolder(AnswerBaseViewHolder holder, int position, AnswerWrapper answerWrapper) {
            holder.bindData(answerWrapper, position);
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the answer type's ordinal, which onCreateViewHolder turns back into
            // a type through Type.fromId. With no model, or if reading the type fails, the result
            // is NONE.
            AnswerWrapper answer = getModel(position);
            if (answer != null) {
                try {
                    return answer.getType().ordinal();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            swapCursor(null);
            return DataContract.Answer.Type.NONE.ordinal();
        }

        @Override
        public AnswerBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any type without its own case, NONE included, gets a DummyViewHolder.
            DataContract.Answer.Type type = DataContract.Answer.Type.fromId(viewType);
            switch (type) {
                case NUMERIC: return new NumericViewHolder(parent);
                case TEXT: return new TextViewHolder(parent);
                case DROPDOWN: return new DropdownViewHolder(parent);
                case BOOLEAN: return new BooleanViewHolder(parent);
                case DATE: return new DateViewHolder(parent);
                default: return new DummyViewHolder(parent);
            }
        }
    }
}
