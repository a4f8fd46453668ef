/*
 * Lets the user change a job's begin and end timestamps with date and time pickers, then writes
 * back only the values that changed, through JobEditor. onCreate loads the job row for the id in
 * the launching intent. init then fills the working dates and the original job dates, and the
 * picker listeners keep newBeginDate, newEndDate and the duration delta in step. Moving the begin
 * shifts the end by delta, so the job keeps its length; a new end is accepted only if it is not
 * before the begin, and it then resets delta. The two picker-selection flags and all four dates
 * survive recreation through the saved-instance bundle.
 */
package de.bradetor.mobil.service.ui.jobs.details;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.editor.JobEditor;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.ui.AppCompatActivityGA;
import de.bradetor.mobil.service.util.Device;
import de.bradetor.mobil.service.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class ModifyDatesActivity extends AppCompatActivityGA {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_subtitle_line_1) TextView subtitleOne;
    @BindView(R.id.tv_subtitle_line_2) TextView subtitleTwo;
    @BindView(R.id.begin_header) LinearLayout beginHeader;
    @BindView(R.id.begin_datepicker) DatePicker beginDatePicker;
    @BindView(R.id.begin_timepicker) TimePicker beginTimePicker;
    @BindView(R.id.end_header) LinearLayout endHeader;
    @BindView(R.id.end_datepicker) DatePicker endDatePicker;
    @BindView(R.id.end_timepicker) TimePicker endTimePicker;

    @BindView(R.id.tv_date_from) TextView tvDateFrom;
    @BindView(R.id.tv_date_to) TextView tvDateTo;
    @BindView(R.id.tv_time_from) TextView tvTimeFrom;
    @BindView(R.id.tv_time_to) TextView tvTimeTo;

    @BindView(R.id.iv_arrow_from) ImageView ivArrowFrom;
    @BindView(R.id.iv_arrow_to) ImageView ivArrowTo;

    /**
     * Bundle keys written by onSaveInstanceState and read back in onCreate and init; the date
     * entries hold epoch milliseconds.
     */
    public static final String KEY_BEGINN = "begin";
    public static final String KEY_END = "end";
    public static final String KEY_BEGINN_JOB = "begin_job";
    public static final String KEY_END_JOB = "end_job";
    public static final String KEY_FROM_ENABLED = "from_enabled";
    public static final String KEY_DATE_ENABLED = "date_enabled";
    /**
     * Used by updateHeader only for layouts that have the separate from/to text views; the German
     * locale sets the weekday abbreviations printed by the EE pattern.
     */
    public static final SimpleDateFormat SDF_TIME = new SimpleDateFormat("HH:mm", Locale.GERMANY);
    public static final SimpleDateFormat SDF_DATE_TABLET = new SimpleDateFormat("EE, dd.MM.yyyy", Locale.GERMANY);

    /**
     * Stays -1 when the launching intent carries no JOB_ID extra.
     */
    private long jobId = -1;
    /**
     * Job length in milliseconds, end minus begin cut to whole seconds; begin changes add it to
     * place the end, e.g. begin 08:00:00 and end 10:30:00 give 9,000,000.
     */
    private long delta;

    /**
     * Working values edited by the pickers; onDone compares them with jobBeginDate and jobEndDate,
     * the values loaded at start, to decide what to write.
     */
    private Date newBeginDate;
    private Date newEndDate;
    private Date jobBeginDate;
    private Date jobEndDate;
    /**
     * true selects the begin side over the end side; isDateEnabled selects the date picker over
     * the time picker on smartphones.
     */
    private boolean isFromEnabled = true;
    private boolean isDateEnabled = true;

    public static final String JOB_ID = "ModifyDatesActivity.jobId";

    /**
     * The location and id extras are read back by setSubtitle as the two subtitle lines on
     * smartphones.
     */
    public static Intent getIntent(Context ctx, long jobId, String addressName, String projectNumber) {

        Intent intent = new Intent(ctx, ModifyDatesActivity.class);
        intent.putExtra(JOB_ID, jobId);
        intent.putExtra("location", addressName);
        intent.putExtra("id", projectNumber);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        setContentView(R.layout.activity_modify_dates);

        setSupportActionBar(toolbar);

        // requireNonNull throws here if the layout's toolbar did not yield an action bar, instead
        // of failing later at setTitle.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Flags are restored early but applied only at the end of onCreate, after init has set the
        // dates the pickers show.
        if (savedInstance != null) {
            isFromEnabled = savedInstance.getBoolean(KEY_FROM_ENABLED, true);
            isDateEnabled = savedInstance.getBoolean(KEY_DATE_ENABLED, true);
        }

        if (Device.isSmartphone()) {
            getSupportActionBar().setTitle("");
            setSubtitle();
        } else {
            getSupportActionBar().setTitle(getString(R.string.change_date));
        }

        beginTimePicker.setIs24HourView(true);
        endTimePicker.setIs24HourView(true);

        if (getIntent() != null) {
            jobId = getIntent().getLongExtra(JOB_ID, -1);
        }

        Cursor cursor = JobWrapper.prepareQuery(this, jobId).toCursor();

        // init runs only when a job row matches jobId; otherwise the screen closes.
        if (cursor.moveToFirst()) {

            JobWrapper job = new JobWrapper(cursor);
            init(job, savedInstance);
        } else {
            cursor.close();
            finish();
            return;
        }
        cursor.close();

        // Without saved state this uses the field defaults, so the begin date picker is the first
        // one shown.
        setPickerVisibility(isFromEnabled, isDateEnabled);
    }

    /**
     * On recreation every date comes from the bundle, with 0 for a missing key; otherwise both
     * pairs come from the job with the sub-second part removed, so the working and original dates
     * start out equal.
     */
    private void init(JobWrapper job, Bundle savedInstance) {
        if (savedInstance != null) {

            newBeginDate = new Date();
            newEndDate = new Date();

            newBeginDate.setTime(savedInstance.getLong(KEY_BEGINN, 0));
            newEndDate.setTime(savedInstance.getLong(KEY_END, 0));
            jobBeginDate = new Date(savedInstance.getLong(KEY_BEGINN_JOB, 0));
            jobEndDate = new Date(savedInstance.getLong(KEY_END_JOB, 0));
        } else {
            // Subtracting the remainder modulo 1000 drops milliseconds, e.g. 12,345,678 becomes
            // 12,345,000.
            jobBeginDate = new Date(job.getBeginDate().getTime() - job.getBeginDate().getTime() % 1000);
            jobEndDate = new Date(job.getFinishDate().getTime() - job.getFinishDate().getTime() % 1000);

            newBeginDate = job.getBeginDate();
            newBeginDate.setTime(newBeginDate.getTime() - newBeginDate.getTime() % 1000);

            newEndDate = job.getFinishDate();
            newEndDate.setTime(newEndDate.getTime() - newEndDate.getTime() % 1000);

        }
        // delta must be set before the listeners installed by updatePickers can fire, because the
        // begin listeners add it to place the end.
        updateDelta();
        updateHeader();
        updatePickers();

        // Selects the begin side; a click while the begin side is already shown flips between its
        // date and time pickers, and a click while the end side is shown opens the begin date
        // picker.
        beginHeader.setOnClickListener(v -> setPickerVisibility(true, !isFromEnabled || !isDateEnabled));

        // Mirror of the begin header: coming from the begin side opens the end date picker,
        // otherwise it flips between the end date and end time pickers.
        endHeader.setOnClickListener(v -> setPickerVisibility(false, isFromEnabled || !isDateEnabled));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(KEY_FROM_ENABLED, isFromEnabled);
        outState.putBoolean(KEY_DATE_ENABLED, isDateEnabled);
        outState.putLong(KEY_BEGINN, newBeginDate.getTime());
        outState.putLong(KEY_END, newEndDate.getTime());
        outState.putLong(KEY_BEGINN_JOB, jobBeginDate.getTime());
        outState.putLong(KEY_END_JOB, jobEndDate.getTime());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_modify_dates, menu);

        // On non-smartphones the save action is hidden, so only the fab_done click, when the
        // layout has that button, reaches onDone.
        if (!Device.isSmartphone()) {
            menu.findItem(R.id.actionbar_save).setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home: {
                // Up navigation closes the screen without saving any edits.
                finish();
                return true;
            }
            case R.id.actionbar_save: {
                onDone();
                return true;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Compares epoch milliseconds and opens an editor only if something differs; only the changed
     * dates are set before commit. The screen finishes in every case.
     */
    private void onDone() {

        boolean startIsChanged = newBeginDate.getTime() != jobBeginDate.getTime();
        boolean endIsChanged = newEndDate.getTime() != jobEndDate.getTime();

        if (startIsChanged || endIsChanged) {
            JobEditor mEditor = JobEditor.update(this, jobId);

            if (startIsChanged) {
                mEditor.setBeginDate(newBeginDate);
            }

            if (endIsChanged) {
                mEditor.setFinishDate(newEndDate);
            }
            mEditor.commit();
        }

        finish();
    }

    @Optional
    @OnClick(R.id.fab_done)
    public void onFabDoneClick() {
        onDone();
    }

    /**
     * The remainder step cuts to whole seconds toward zero, e.g. 5,400,999 becomes 5,400,000.
     */
    private void updateDelta() {
        delta = newEndDate.getTime() - newBeginDate.getTime();
        delta = delta - delta % 1000;
    }

    /**
     * Re-seeds all four pickers from the working dates, so a change on one side, such as the end
     * moved by a begin edit, shows on the other.
     */
    private void updatePickers() {

        setBeginDatePicker();
        setBeginTimePicker();
        setEndDatePicker();
        setEndTimePicker();
    }

    private void setBeginDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // A non-positive time, such as the 0 read for a missing bundle key, falls back to the
        // current moment.
        calendar.setTime(newBeginDate.getTime() > 0 ? newBeginDate : new Date());

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        // DatePicker.init sets the date and the listener together.
        beginDatePicker.init(year, month, day, onBeginDateChangedListener);
    }

    private void setBeginTimePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(newBeginDate.getTime() > 0 ? newBeginDate : new Date());

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // The listener is detached while hour and minute are set, so these calls do not fire
        // onBeginTimeChangedListener, which would call updatePickers again.
        beginTimePicker.setOnTimeChangedListener(null);
        beginTimePicker.setHour(hour);
        beginTimePicker.setMinute(minute);
        beginTimePicker.setOnTimeChangedListener(onBeginTimeChangedListener);
    }

    private void setEndDatePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(newEndDate.getTime() > 0 ? newEndDate : new Date());

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        endDatePicker.init(year, month, day, onEndDateChangedListener);
    }

    private void setEndTimePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(newEndDate.getTime() > 0 ? newEndDate : new Date());

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        endTimePicker.setOnTimeChangedListener(null);
        endTimePicker.setHour(hour);
        endTimePicker.setMinute(minute);
        endTimePicker.setOnTimeChangedListener(onEndTimeChangedListener);
    }

    /**
     * Runs only when the layout has the first subtitle view. An empty location leaves that line's
     * text unchanged, while an empty reference hides the second line.
     */
    private void setSubtitle() {
        if (subtitleOne != null) {
            String location = getIntent().getStringExtra("location");
            if (location != null && !location.isEmpty())
                subtitleOne.setText(location);

            String reference = getIntent().getStringExtra("id");
            if (subtitleTwo != null) {
                if (reference != null && !reference.isEmpty())
                    subtitleTwo.setText(reference);
                else
                    subtitleTwo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the selection, recolours the headers and re-seeds the pickers. On smartphones exactly
     * one of the four pickers stays visible; otherwise both pickers of the selected side are
     * shown.
     */
    private void setPickerVisibility(boolean isFrom, boolean isDate) {

        isFromEnabled = isFrom;
        isDateEnabled = isDate;

        setFromHeaderEnabled(isFrom);
        updatePickers();
        if (Device.isSmartphone()) {

            if (isFrom) {
                endDatePicker.setVisibility(View.GONE);
                endTimePicker.setVisibility(View.GONE);
                if (isDate) {
                    beginDatePicker.setVisibility(View.VISIBLE);
                    beginTimePicker.setVisibility(View.GONE);
                } else {
                    beginDatePicker.setVisibility(View.GONE);
                    beginTimePicker.setVisibility(View.VISIBLE);
                }
            } else {
                beginDatePicker.setVisibility(View.GONE);
                beginTimePicker.setVisibility(View.GONE);
                if (isDate) {
                    endDatePicker.setVisibility(View.VISIBLE);
                    endTimePicker.setVisibility(View.GONE);
                } else {
                    endDatePicker.setVisibility(View.GONE);
                    endTimePicker.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (isFrom) {
                beginDatePicker.setVisibility(View.VISIBLE);
                beginTimePicker.setVisibility(View.VISIBLE);
                endDatePicker.setVisibility(View.GONE);
                endTimePicker.setVisibility(View.GONE);
            } else {
                beginDatePicker.setVisibility(View.GONE);
                beginTimePicker.setVisibility(View.GONE);
                endDatePicker.setVisibility(View.VISIBLE);
                endTimePicker.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The light colour marks the selected header and the dark colour marks the other one.
     */
    private void setFromHeaderEnabled(boolean isEnabled) {
        if (isEnabled) {
            beginHeader.setBackgroundColor(ContextCompat.getColor(this, R.color.finish_light));
            endHeader.setBackgroundColor(ContextCompat.getColor(this, R.color.finish_dark));
        } else {
            beginHeader.setBackgroundColor(ContextCompat.getColor(this, R.color.finish_dark));
            endHeader.setBackgroundColor(ContextCompat.getColor(this, R.color.finish_light));
        }
        setFromArrowEnabled(isEnabled);
    }

    private void setFromArrowEnabled(boolean isEnabled) {
        // The arrow views are optional in the layout; when both exist, the visible one points to
        // the selected side.
        if (ivArrowFrom != null && ivArrowTo != null) {
            if (isEnabled) {
                ivArrowFrom.setVisibility(View.VISIBLE);
                ivArrowTo.setVisibility(View.INVISIBLE);
            } else {
                ivArrowFrom.setVisibility(View.INVISIBLE);
                ivArrowTo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Layouts whose begin header contains txt_date are filled by TimeUtil; otherwise the four text
     * views are filled, but only when all four exist, and if neither case applies nothing is
     * written.
     */
    private void updateHeader() {
        if (beginHeader.findViewById(R.id.txt_date) != null) {
            TimeUtil.fillDatetimeUI(beginHeader, newBeginDate);
            TimeUtil.fillDatetimeUI(endHeader, newEndDate);
        } else if (tvDateFrom != null && tvTimeFrom != null && tvDateTo != null && tvTimeTo != null ) {
            tvDateFrom.setText(SDF_DATE_TABLET.format(newBeginDate));
            tvTimeFrom.setText(SDF_TIME.format(newBeginDate));
            tvDateTo.setText(SDF_DATE_TABLET.format(newEndDate));
            tvTimeTo.setText(SDF_TIME.format(newEndDate));
        }
    }

    /**
     * Joins the picked day with the begin time picker's hour and minute, with seconds and
     * milliseconds zeroed, and moves the end by delta. Example: delta two hours and 09:15 on the
     * picked day put the end at 11:15 on that day.
     */
    private final DatePicker.OnDateChangedListener onBeginDateChangedListener = (view, year, monthOfYear, dayOfMonth) -> {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(year, monthOfYear, dayOfMonth, beginTimePicker.getHour(), beginTimePicker.getMinute());

        newBeginDate = calendar.getTime();
        newEndDate = new Date(newBeginDate.getTime() + delta);

        updateHeader();
        updatePickers();

        // Half a second later the view switches to the begin time picker so the time can be set
        // next.
        new Handler().postDelayed(() -> setPickerVisibility(true, false), 500L);
    };

    /**
     * Same calculation as the begin date listener, but it takes the date from the begin date
     * picker and does not switch pickers.
     */
    private final TimePicker.OnTimeChangedListener onBeginTimeChangedListener = (view, hourOfDay, minute) -> {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(beginDatePicker.getYear(), beginDatePicker.getMonth(),
                beginDatePicker.getDayOfMonth(), hourOfDay, minute);

        newBeginDate = calendar.getTime();
        newEndDate = new Date(newBeginDate.getTime() + delta);

        updateHeader();
        updatePickers();
    };

    /**
     * The end may equal the begin, which makes delta 0; an earlier end is refused with a toast.
     * updatePickers then resets the end pickers to the stored end, so a refused choice disappears
     * from the screen.
     */
    private final DatePicker.OnDateChangedListener onEndDateChangedListener = (view, year, monthOfYear, dayOfMonth) -> {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(year, monthOfYear, dayOfMonth, endTimePicker.getHour(), endTimePicker.getMinute());

        Date selectedEnd = calendar.getTime();
        if (selectedEnd.getTime() >= newBeginDate.getTime()) {
            newEndDate = selectedEnd;
            updateDelta();

            // Only an accepted date switches to the end time picker after half a second.
            new Handler().postDelayed(() -> setPickerVisibility(false, false), 500L);
        } else {
            Toast.makeText(this, R.string.wrong_end_date, Toast.LENGTH_SHORT).show();
        }

        updateHeader();
        updatePickers();
    };

    /**
     * A refused time leaves newEndDate unchanged, e.g. begin 10:00 and a chosen end of 09:30 on
     * the same day. Only the end time picker is re-seeded, which restores its previous value; the
     * begin is unchanged, so its pickers need no refresh.
     */
    private final TimePicker.OnTimeChangedListener onEndTimeChangedListener = (view, hourOfDay, minute) -> {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(endDatePicker.getYear(), endDatePicker.getMonth(),
                endDatePicker.getDayOfMonth(), hourOfDay, minute);

        Date selectedEnd = calendar.getTime();
        if (selectedEnd.getTime() >= newBeginDate.getTime()) {
            newEndDate = selectedEnd;
            updateDelta();
        } else {
            Toast.makeText(this, R.string.wrong_end_date, Toast.LENGTH_SHORT).show();
        }

        updateHeader();
        setEndTimePicker();
    };
}
