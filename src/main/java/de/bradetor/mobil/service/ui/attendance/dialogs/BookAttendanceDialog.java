/*
 * Base screen for booking attendance for several technicians at once, shown either as a dialog
 * with its own header and done button or inside an activity with an action-bar apply item.
 * onCreateView reads the time-editing setting, picks the layout and builds the view. A loader then
 * delivers a technician cursor and a report-text cursor, which fill the checkbox list and the text
 * spinner and decide whether applying is offered. On apply, the booking time and the checked
 * technicians are validated before the subclass's report method runs. Subclasses supply the title,
 * button label, technician query, pause texts and the booking itself.
 */
package de.bradetor.mobil.service.ui.attendance.dialogs;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.loader.app.LoaderManager;
import androidx.loader.app.LoaderManager.LoaderCallbacks;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.data.ResourceWrapperAdapter;
import de.bradetor.mobil.service.data.wrapper.TechnicianWrapper;
import de.bradetor.mobil.service.data.wrapper.TextWrapper;
import de.bradetor.mobil.service.ui.attendance.RecyclerViewDivider;
import de.bradetor.mobil.service.ui.attendance.dialogs.BookingProvider.BookingData;
import de.bradetor.mobil.service.ui.base.SlideInFragment;
import de.bradetor.mobil.service.util.TimeUtil;

import java.util.Calendar;

public abstract class BookAttendanceDialog extends SlideInFragment implements LoaderCallbacks<BookingData> {

    /**
     * Bundle keys under which the checked technician ids and the booking time survive recreation.
     */
    protected static final String KEY_CHECKED_IDS = "checked_ids";
    protected static final String KEY_SET_DATE = "set_date";
    @BindView(R.id.sp_texts)
    AppCompatSpinner spTexts;
    @BindView(R.id.fab_done)
    FloatingActionButton fabDone;
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_modify_datetime)
    LinearLayout layoutModifyDatetime;
    @BindView(R.id.btn_date)
    Button btnDate;
    @BindView(R.id.btn_time)
    Button btnTime;
    @BindView(R.id.tv_texts)
    TextView tvTexts;
    @BindView(R.id.tv_technicians_info)
    TextView tvTechniciansInfo;
    @BindView(R.id.rvTechnicians)
    RecyclerView rvTechnicians;
    /**
     * Booking time, set to the moment of creation; the pickers edit it and onSaveInstanceState
     * stores it as milliseconds.
     */
    protected Calendar setDate = Calendar.getInstance();
    private BookTechnicianAdapter techniciansAdapter;
    /**
     * Ids the adapter starts with checked; empty unless preset for the special bookings or
     * restored from saved state.
     */
    private long[] checkedIds = new long[0];
    /**
     * Set from shared preferences on every onCreateView; decides whether the date and time pickers
     * are shown.
     */
    protected boolean canModifyTimes;

    /**
     * These three flags are combined in enableApplyButton: the apply action is offered only while
     * all three are true.
     */
    private boolean isApplyButtonEnabled = true;
    private boolean isInfoAvailable = true;
    private boolean isTechnicianAvailable = true;

    @Override
    protected int getLayoutID() {
        //not needed as we are overriding onCreateView
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A missing setting defaults to true, so times are editable unless the preference turns
        // this off.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
        canModifyTimes = sharedPreferences.getBoolean("App.canModifyTimes", true);

        int layoutID;
        // In dialog form the header layout brings its own close and done buttons, so no options
        // menu is needed; inside an activity, the apply action lives in the action bar instead.
        if (getShowsDialog()) {
            setHasOptionsMenu(false);
            layoutID = R.layout.dialog_book_attendance_with_header;
        } else {
            setHasOptionsMenu(true);
            layoutID = R.layout.dialog_book_attendance;
        }

        return getView(savedInstanceState, layoutID);
    }

    /**
     * Collects the current choices: the ids checked in the list and the row id of the selected
     * report text.
     */
    public void report() {
        report(techniciansAdapter.getCheckedIds(), spTexts.getSelectedItemId());
    }

    public abstract void report(long[] selectedTechnicanIds, long selectedReportTextId);

    /**
     * The steps run in a fixed order: views are bound first so the fields exist, preset ids are
     * computed next and then replaced by any saved ids, and only then is the adapter built from
     * them, so a rotation keeps the user's choices instead of the presets.
     */
    protected View getView(@Nullable Bundle savedInstanceState, int layoutID) {
        View view = LayoutInflater.from(getContext()).inflate(layoutID, null);

        ButterKnife.bind(this, view);

        // The title view exists only in the dialog layout, so it is touched only in that form.
        if (getShowsDialog()) {
            tvTitle.setText(getTitle(getContext()));
        }

        /*
        SpecialBookingDialog needs to preset the technicians, but also give the user the option to choose which of
         the technicians should be included.
         In order to use the same RecyclerView, the checked boxes need to be preset with the technicians' Ids.
         */
        if (this instanceof SpecialBookingDialog || this instanceof SpecialBookingForJobDialog) {
            // Example: if getTechnicians returns three rows, checkedIds becomes a three-element
            // array holding their ids in cursor order; the cursor is closed right after it is
            // read.
            Cursor technicians = getTechnicians();
            if (technicians != null) {
                checkedIds = new long[technicians.getCount()];
                int i = 0;
                while (technicians.moveToNext()) {
                    TechnicianWrapper tw = new TechnicianWrapper(technicians);
                    checkedIds[i] = tw.getId();
                    i++;
                }
                technicians.close();
            }
        }

        if (savedInstanceState != null) {
            // Saved ids replace any presets computed above.
            checkedIds = (long[]) savedInstanceState.getSerializable(KEY_CHECKED_IDS);
            long tmpSetDate = savedInstanceState.getLong(KEY_SET_DATE, 0);
            // A stored value of 0 counts as absent, which leaves the booking time at the creation
            // moment.
            if (tmpSetDate != 0) {
                setDate.setTimeInMillis(tmpSetDate);
            }
        }

        rvTechnicians.addItemDecoration(new RecyclerViewDivider(getContext(), 20));
        // The adapter copies the ids into its own set, so later changes to checkedIds here do not
        // reach it.
        techniciansAdapter = new BookTechnicianAdapter(checkedIds);
        rvTechnicians.setAdapter(techniciansAdapter);

        // Without time editing the picker row is hidden, and the booking time stays at the
        // creation moment.
        if (canModifyTimes) {
            layoutModifyDatetime.setVisibility(View.VISIBLE);
            initDateTime();
        } else {
            layoutModifyDatetime.setVisibility(View.GONE);
        }

        spTexts.setAdapter(new TextAdapter());
        // initLoader reuses an existing loader with id 17 after recreation and delivers its last
        // result instead of querying again.
        LoaderManager.getInstance(this).initLoader(17, null, this);

        // Called last, so subclasses add their views to a layout that is already set up.
        addPauseTexts(view);

        return view;
    }

    /**
     * Current attendants plus the row with _id 1; used to preset the checked ids in the special
     * booking dialogs.
     */
    public Cursor getTechnicians() {
        return TechnicianWrapper.prepareQuery(getContext())
                .where("isAttendant = 1 OR _id = 1")
                .toCursor();
    }

    /**
     * The listeners write the picked values into setDate and refresh the button labels; each
     * picker is built once, starting from the values setDate holds when the view is created.
     */
    private void initDateTime() {
        TimePickerDialog.OnTimeSetListener timeSetListener = (TimePicker view, int hour, int minute) -> {
            setDate.set(Calendar.HOUR_OF_DAY, hour);
            setDate.set(Calendar.MINUTE, minute);
            btnTime.setText(TimeUtil.TIME_FMT.format(setDate.getTimeInMillis()));
        };
        DatePickerDialog.OnDateSetListener dateSetListener = (view, year, month, dayOfMonth) -> {
            setDate.set(Calendar.YEAR, year);
            // Calendar and DatePickerDialog both count months from 0, so the value is stored
            // unchanged.
            setDate.set(Calendar.MONTH, month);
            setDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            btnDate.setText(TimeUtil.DATE_FMT.format(setDate.getTimeInMillis()));
        };

        btnDate.setText(TimeUtil.DATE_FMT.format(setDate.getTimeInMillis()));
        btnTime.setText(TimeUtil.TIME_FMT.format(setDate.getTimeInMillis()));

        // The trailing true opens the time picker in 24-hour mode.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(),
                R.style.PickerDialogThemeMaterial,
                timeSetListener,
                setDate.get(Calendar.HOUR_OF_DAY),
                setDate.get(Calendar.MINUTE),
                true);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                R.style.PickerDialogThemeMaterial,
                dateSetListener,
                setDate.get(Calendar.YEAR),
                setDate.get(Calendar.MONTH),
                setDate.get(Calendar.DAY_OF_MONTH));

        btnTime.setOnClickListener(v -> timePickerDialog.show());
        btnDate.setOnClickListener(v -> datePickerDialog.show());
    }

    /**
     * Runs only in the activity form, where setHasOptionsMenu(true) was set; the apply item takes
     * the same label as the dialog's button.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.actionbar_attendance_booking, menu);
        menu.findItem(R.id.action_apply).setTitle(getPositiveButtonTitle(getContext()));
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Visibility follows isApplyButtonEnabled; enableApplyButton invalidates the menu so this
        // runs again after each loader result.
        menu.findItem(R.id.action_apply).setVisible(isApplyButtonEnabled);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_apply:
                applyChangesAndDismiss();
                return true;
            // The up arrow closes the screen the same way as the close button.
            case android.R.id.home:
                dismissDialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Marked optional because ib_close exists only in the header layout; the click is wired only
     * when that view is found.
     */
    @OnClick(R.id.ib_close)
    @Optional
    void dismissDialog() {
        // In dialog form only the dialog is dismissed; inside an activity, the hosting activity is
        // finished.
        if (getShowsDialog()) {
            dismiss();
        } else {
            getActivity().finish();
        }
    }

    @OnClick(R.id.fab_done)
    @Optional
    void applyChangesAndDismiss() {
        // The booking must lie strictly before now, and at least one technician must be checked.
        // Example: with no technician checked, the no-technician hint appears whatever the time;
        // with two checked and a time five minutes ahead, the invalid-time hint appears.
        if (setDate.getTimeInMillis() < Calendar.getInstance().getTimeInMillis() && techniciansAdapter.getCheckedIds().length > 0) {
            report();
            // Reporting happens before dismissing, while the adapter and spinner are still
            // available.
            dismissDialog();
        } else if (techniciansAdapter.getCheckedIds().length == 0) {
            showNoTechnicianChoosenDialog();
        } else {
            showNonValidDateTimeDialog();
        }
    }

    private void showNonValidDateTimeDialog() {

        new AlertDialog.Builder(getContext())
                .setTitle(R.string.invalid_time)
                .setMessage(R.string.no_future_booking_possible)
                .setNeutralButton(android.R.string.ok, (dialog, which) -> {
                })
                .setIcon(R.drawable.ic_action_clock)
                .show();
    }

    private void showNoTechnicianChoosenDialog() {

        new AlertDialog.Builder(getContext())
                .setTitle(R.string.no_choice)
                .setMessage(R.string.choose_at_least_one_technician)
                .setNeutralButton(android.R.string.ok, null)
                .setIcon(R.drawable.ic_person_add_black_24dp)
                .show();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The adapter's set is saved rather than checkedIds, so toggles made since creation are
        // kept.
        outState.putSerializable(KEY_CHECKED_IDS, techniciansAdapter.getCheckedIds());
        outState.putLong(KEY_SET_DATE, setDate.getTimeInMillis());
    }

    public abstract String getTitle(Context context);

    public abstract QueryBuilder getTechniciansQueryBuilder();

    public abstract void addPauseTexts(View view);

    public abstract String getPositiveButtonTitle(Context context);

    @NonNull
    @Override
    public Loader<BookingData> onCreateLoader(int id, @Nullable Bundle args) {
        // The technician list comes from the subclass's query, so each dialog shows its own
        // selection of technicians.
        return new BookingProvider(getContext(), getTechniciansQueryBuilder(), -1L);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<BookingData> loader, BookingData data) {
        // Both cursors are handled on each load, and each handler re-evaluates the apply action.
        setupTechnicianRecycler(data.getTechnicianCursor());
        setupTextSpinner(data.getSpecialReportCursor());
    }

    protected void setupTextSpinner(Cursor textCursor) {
        // With no report texts the spinner is replaced by an info text and applying is blocked,
        // since no text could be selected.
        if (textCursor.getCount() == 0) {
            spTexts.setVisibility(View.GONE);
            tvTexts.setVisibility(View.VISIBLE);
            isInfoAvailable = false;
            enableApplyButton(false);
        } else {
            spTexts.setVisibility(View.VISIBLE);
            tvTexts.setVisibility(View.GONE);
            isInfoAvailable = true;
            enableApplyButton(true);
            ((ResourceWrapperAdapter) spTexts.getAdapter()).swapCursor(textCursor);
        }
    }

    protected void setupTechnicianRecycler(Cursor technicianCursor) {
        // An empty technician list likewise shows its info text and blocks applying.
        if (technicianCursor.getCount() == 0) {
            rvTechnicians.setVisibility(View.GONE);
            tvTechniciansInfo.setVisibility(View.VISIBLE);
            isTechnicianAvailable = false;
            enableApplyButton(false);
        } else {
            rvTechnicians.setVisibility(View.VISIBLE);
            tvTechniciansInfo.setVisibility(View.GONE);
            isTechnicianAvailable = true;
            enableApplyButton(true);
            techniciansAdapter.updateCursor(technicianCursor);
        }
    }

    /**
     * The flag for the list just handled is updated before this call, so the action appears only
     * if the other list loaded too. Example: empty texts set isInfoAvailable to false; a later
     * non-empty technician list calls this with true, yet the button stays hidden.
     */
    private void enableApplyButton(boolean enable) {
        if (getShowsDialog()) {
            if (enable && isInfoAvailable && isTechnicianAvailable) {
                fabDone.setVisibility(View.VISIBLE);
            } else {
                fabDone.setVisibility(View.GONE);
            }
        } else {
            if (enable && isInfoAvailable && isTechnicianAvailable) {
                isApplyButtonEnabled = enable;
            } else {
                isApplyButtonEnabled = false;
            }
            // Invalidating makes onPrepareOptionsMenu run again with the new flag.
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<BookingData> loader) {
        // The loader's data is going away, so both adapters drop their cursors; the spinner is
        // checked first because its view may already be unbound.
        techniciansAdapter.updateCursor(null);
        if (spTexts != null && spTexts.getAdapter() != null) {
            ((ResourceWrapperAdapter) spTexts.getAdapter()).swapCursor(null);
        }
    }

    /**
     * Spinner adapter over report texts; the closed spinner and its drop-down use different row
     * layouts.
     */
    protected class TextAdapter extends ResourceWrapperAdapter<TextWrapper> {

        LayoutInflater inflater;


        public TextAdapter() {
            super(BookAttendanceDialog.this.getActivity(), R.layout.simple_spinner_closed_item);
            inflater = LayoutInflater.from(BookAttendanceDialog.this.getContext());
        }

        @Override
        public void bindView(View view, Context context, TextWrapper textWrapper) {
            ((TextView) view).setText(textWrapper.getText());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getAndBindView(R.layout.simple_spinner_closed_item, position, parent, convertView);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getAndBindView(R.layout.simple_spinner_dropdown_item, position, parent, convertView);
        }

        private View getAndBindView(int layoutID, int position, ViewGroup parent, View convertView) {
            // Moves the cursor to the row first, and returns no view when there is no cursor or
            // the position is out of range. A recycled view is reused; otherwise one is inflated
            // from the given layout.
            if (getCursor() != null && getCursor().moveToPosition(position)) {
                TextView view;
                if (convertView != null) {
                    view = (TextView) convertView;
                } else {
                    view = (TextView) inflater.inflate(layoutID, parent, false);
                }
                bindView(view, BookAttendanceDialog.this.getContext(), getCursor());
                return view;
            } else {
                return null;
            }
        }
    }
}
