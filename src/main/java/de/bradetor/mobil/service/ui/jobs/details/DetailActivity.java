/*
 * Shows one job and drives its time tracking. onCreate reads the intent, builds the tabs, bottom
 * navigation and floating-button label, and starts a loader whose result fills the header and may
 * start work or driving once. showPart swaps the content fragment for the selected navigation
 * item, and the position editor goes into the same container or into a dialog. The work and drive
 * buttons add reports through the shared TimeUtil, the last stored report decides whether they
 * start or stop, and updateTimeUI redraws after each change and on each minute tick while the
 * screen is resumed.
 */
package de.bradetor.mobil.service.ui.jobs.details;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.data.wrapper.PositionWrapper;
import de.bradetor.mobil.service.data.wrapper.ReportWrapper;
import de.bradetor.mobil.service.ui.base.BaseActivity;
import de.bradetor.mobil.service.ui.checklists.ChecklistsFragment;
import de.bradetor.mobil.service.ui.custom.BottomNavigationBehavior;
import de.bradetor.mobil.service.ui.jobs.SingleJobProvider;
import de.bradetor.mobil.service.ui.jobs.finish.JobProvider;
import de.bradetor.mobil.service.ui.jobs.notes.NoteFragment;
import de.bradetor.mobil.service.ui.lieferschein.LieferscheinActivity;
import de.bradetor.mobil.service.ui.positions.EditPositionData;
import de.bradetor.mobil.service.ui.positions.PositionManager;
import de.bradetor.mobil.service.ui.positions.PositionsEditSlideInFragment;
import de.bradetor.mobil.service.ui.positions.PositionsListFragment;
import de.bradetor.mobil.service.ui.positions.TestStepsListFragment;
import de.bradetor.mobil.service.ui.reports.AddReportDialog;
import de.bradetor.mobil.service.ui.reports.NewTimeFragment;
import de.bradetor.mobil.service.ui.units.UnitInfoActivity;
import de.bradetor.mobil.service.ui.units.change.ChangeUnitEditorActivity;
import de.bradetor.mobil.service.util.Device;
import de.bradetor.mobil.service.util.TimeUtil;

/**
 * Details of one job (extra "jobId"): a header with the job's name, number and planned dates,
 * the work and drive time of the job with buttons to start and pause them, and a bottom
 * navigation between details, positions (and test steps), notes, times and checklists.
 * Extras: "startWork" / "startDrive" / "quickstart" start the work or drive of a new job on the
 * first start, "action" (ordinal of Action) picks the part shown first, and
 * "navigateBackInsteadOfUp" makes up leave like back.
 */
public class DetailActivity extends BaseActivity implements PositionManager, TimeUtil.ITimeUtilProvider,
        LoaderManager.LoaderCallbacks<SingleJobProvider.JobData> {

    /** The part of the job shown first when the screen opens. */
    public enum Action {
        /**
         * The ordinal of each constant travels in the "action" extra, so reordering the constants
         * changes what callers open.
         */
        KEINE,
        POSITIONEN,
        NOTIZEN
    }

    /**
     * Bundle keys for the navigation item and the tab, written in onSaveInstanceState and read
     * back in onCreate.
     */
    private static final String KEY_SELECTED_ITEM = "DetailActivity.selectedItem";
    private static final String KEY_SELECTED_TAB = "DetailActivity.selectedTab";
    /**
     * Tag of the position editor in both its forms; closeEditor and isEditorInline find it by this
     * tag.
     */
    private static final String EDITOR_TAG = "PositionsEditSlideInFragment";
    /**
     * Loader id in this activity's LoaderManager; initLoader with the same id reuses the existing
     * loader after recreation.
     */
    private static final int JOB_LOADER = 4711;

    /**
     * Views of the layout. Several exist only in some layouts, which is why the header, the time
     * rows, the toolbar layout and the fading container are checked for null before use.
     */
    public AppBarLayout appbar;
    public CoordinatorLayout parent;
    public CollapsingToolbarLayout toolbarLayout;
    public TextView txtName;
    public TextView txtNumber;
    public TextView txtPlanning;
    public RelativeLayout actionContainer;
    public TextView txtTimeHour;
    public TextView txtTimeMin;
    public TextView txtAction;
    public ImageButton imgTimeGo;
    public ImageButton imgTimePlayPause;
    public LinearLayout timeContainer;
    public RelativeLayout relTimeWork;
    public TextView txtTitleWork;
    public TextView txtTimeWork;
    public RelativeLayout relTimeDrive;
    public TextView txtTitleDrive;
    public TextView txtTimeDrive;
    public RelativeLayout relTimeTotal;
    public TextView txtTitleTotal;
    public TextView txtTimeTotal;
    public FrameLayout fragmentContainer;
    public FloatingActionMenu fabMenu;
    public FloatingActionButton singleFab;
    public View hideableDetailsContainer;
    public BottomNavigationView bottomNavigationView;
    public TabLayout tabLayoutPositionsTestSteps;
    /**
     * Pixels of app bar collapse over which the header details fade out; 0 or less turns the fade
     * off.
     */
    public int fadeDistance;

    /** Set once the screen is being left, so late callbacks of fragments do nothing. */
    public boolean isFinishing;

    /**
     * The job shown, from the "jobId" extra; it stays INVALID_ID when the extra is missing.
     */
    private long jobId = DataContract.INVALID_ID;
    /**
     * Latest job from the loader; null until the first load and after a reset, which makes
     * isReadOnly true.
     */
    private JobWrapper job;
    private TimeUtil timeUtil;
    /**
     * -1 means no checklist to preselect.
     */
    private long nextSelectedChecklistId = -1;
    private int selectedItemId = R.id.detail_nav_details;
    private int selectedTab;
    /**
     * Start requests from the intent of a fresh start, kept until the job has loaded and cleared
     * in onLoadFinished so they act only once.
     */
    private boolean pendingStartWork;
    private boolean pendingStartDrive;

    /**
     * ACTION_TIME_TICK arrives once a minute; each tick advances the running times and redraws
     * them.
     */
    private final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (timeUtil != null) {
                timeUtil.tick();
                updateTimeUI();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        jobId = getIntent().getLongExtra("jobId", DataContract.INVALID_ID);
        // TimeUtil needs the job id, so it is created right after the id is read and before
        // anything calls updateTimeUI.
        timeUtil = new TimeUtil(this, jobId);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (toolbarLayout != null) {
            toolbarLayout.setTitleEnabled(false);
        }
        // With fadeDistance 60, an offset of -30 gives alpha 1 - 30/60 = 0.5, and any offset past
        // -60 is capped so alpha stays 0 instead of going negative.
        if (hideableDetailsContainer != null && fadeDistance > 0) {
            // The header details fade out while the app bar collapses over fadeDistance pixels.
            appbar.addOnOffsetChangedListener((bar, offset) ->
                    hideableDetailsContainer.setAlpha(1f - Math.min(Math.abs(offset), fadeDistance) / (float) fadeDistance));
        }

        // The menu is inflated only when the layout has not declared it, so its items never appear
        // twice.
        if (bottomNavigationView.getMenu().size() == 0) {
            bottomNavigationView.inflateMenu(R.menu.ui_detail_navigation);
        }
        // The scroll behaviour is attached only inside a CoordinatorLayout and only when the
        // layout set none, so a behaviour given in XML is kept.
        if (bottomNavigationView.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomNavigationView.getLayoutParams();
            if (params.getBehavior() == null) {
                params.setBehavior(new BottomNavigationBehavior());
            }
        }

        // The tabs are rebuilt on every create so their order is fixed: index 0 is positions and
        // index 1 is test steps, the order showPart relies on.
        tabLayoutPositionsTestSteps.removeAllTabs();
        tabLayoutPositionsTestSteps.addTab(tabLayoutPositionsTestSteps.newTab().setText(R.string.positions));
        tabLayoutPositionsTestSteps.addTab(tabLayoutPositionsTestSteps.newTab().setText(R.string.test_steps));

        // The floating buttons' library shows labels only beside an open menu's items: the word
        // beside the shown floating button names it. While one shows, the content ends above it
        // (the label is as tall as a floating button), so that it covers nothing one can tap.
        TextView fabLabel = findViewById(R.id.txt_fab_label);
        fabLabel.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            boolean single = singleFab.getVisibility() == View.VISIBLE;
            boolean menu = fabMenu.getVisibility() == View.VISIBLE;
            // The label comes from singleFab when it shows, otherwise from the menu button while
            // the menu shows and is closed; with an open menu its items carry their own labels, so
            // the word is empty.
            String label = single ? singleFab.getLabelText() : menu && !fabMenu.isOpened() ? fabMenu.getMenuButtonLabelText() : null;
            label = label == null ? "" : label;
            // Setting the text requests another layout, which runs this listener again; setting it
            // only when it changes ends that cycle.
            if (!label.contentEquals(fabLabel.getText())) {
                fabLabel.setText(label);
            }
            // INVISIBLE rather than GONE keeps the label's measured height, which the padding
            // below reads.
            fabLabel.setVisibility(label.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            fragmentContainer.setPadding(0, 0, 0, single || menu ? fabLabel.getHeight() : 0);
        });
        // Opening and closing the menu shows and hides its items without a layout pass: the word follows the menu then too.
        fabMenu.setOnMenuToggleListener(opened -> fabLabel.requestLayout());

        // Both buttons decide from the last stored report whether to start or to stop (see
        // toggleWork and toggleDrive).
        imgTimePlayPause.setOnClickListener(v -> toggleWork());
        imgTimeGo.setOnClickListener(v -> toggleDrive());

        // On recreation the saved item and tab win over the intent, and the start requests stay
        // false, so a rotation never adds another report.
        if (savedInstanceState != null) {
            selectedItemId = savedInstanceState.getInt(KEY_SELECTED_ITEM, R.id.detail_nav_details);
            selectedTab = savedInstanceState.getInt(KEY_SELECTED_TAB, 0);
        } else {
            // An unknown ordinal leaves the details part selected.
            int action = getIntent().getIntExtra("action", Action.KEINE.ordinal());
            if (action == Action.POSITIONEN.ordinal()) {
                selectedItemId = R.id.detail_nav_positions;
            } else if (action == Action.NOTIZEN.ordinal()) {
                selectedItemId = R.id.detail_nav_notes;
            }
            // "quickstart" counts as a request to start work.
            pendingStartWork = getIntent().getBooleanExtra("startWork", false)
                    || getIntent().getBooleanExtra("quickstart", false);
            pendingStartDrive = getIntent().getBooleanExtra("startDrive", false);
        }

        // Selected before the listener is added, so restoring the tab does not build a part here.
        tabLayoutPositionsTestSteps.selectTab(tabLayoutPositionsTestSteps.getTabAt(selectedTab));
        tabLayoutPositionsTestSteps.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
                // Switching tabs rebuilds the positions part with the list of the new tab.
                showPart(R.id.detail_nav_positions);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Selected before the listener is set: selecting fires it, which would build the part once
        // more on a fresh start and replace the restored part on recreation; the part is shown below.
        bottomNavigationView.setSelectedItemId(selectedItemId);
        // Returning true lets the tapped item show as selected.
        bottomNavigationView.setOnItemSelectedListener(item -> {
            showPart(item.getItemId());
            return true;
        });
        // After recreation the fragment manager has already put the shown fragment back, so only
        // the tab row's visibility is set again to match the item.
        if (savedInstanceState == null || getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            showPart(selectedItemId);
        } else {
            tabLayoutPositionsTestSteps.setVisibility(selectedItemId == R.id.detail_nav_positions ? View.VISIBLE : View.GONE);
        }

        // On a fresh start this creates the loader; after recreation the existing loader delivers
        // its last result to onLoadFinished again.
        LoaderManager.getInstance(this).initLoader(JOB_LOADER, null, this);
        // The times come from timeUtil, not from the loaded job, so they can be drawn before the
        // job arrives.
        updateTimeUI();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SELECTED_ITEM, selectedItemId);
        outState.putInt(KEY_SELECTED_TAB, selectedTab);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the front clears the flag that an onPause on a finishing screen may have
        // set.
        isFinishing = false;
        if (timeUtil != null) {
            // Reports may have changed while the screen was away, so the times are recalculated
            // before drawing.
            timeUtil.recalculateTimes();
        }
        updateTimeUI();
        // Ticks are received only between onResume and onPause; onPause unregisters before calling
        // super.
        registerObservers();
    }

    @Override
    protected void onPause() {
        unregisterObservers();
        // Only a pause that ends the screen sets the flag; an ordinary pause leaves it as it was.
        if (isFinishing()) {
            isFinishing = true;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Also covers a destruction that isFinishing() did not report during onPause, such as
        // recreation after a configuration change.
        isFinishing = true;
        super.onDestroy();
    }

    /** Keeps the shown work and drive time up to date while the screen is in front. */
    protected void registerObservers() {
        registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    protected void unregisterObservers() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, which this call tolerates.
            unregisterReceiver(timeTickReceiver);
        } catch (IllegalArgumentException notRegistered) {
            // Nothing was registered.
        }
    }

    /**
     * Shows the part of the job that belongs to the bottom navigation item; positions and test
     * steps share one item and are switched by the tabs.
     */
    private void showPart(int itemId) {
        // Remembered so onSaveInstanceState saves it and recreation shows the same part.
        selectedItemId = itemId;
        tabLayoutPositionsTestSteps.setVisibility(itemId == R.id.detail_nav_positions ? View.VISIBLE : View.GONE);
        Fragment fragment;
        if (itemId == R.id.detail_nav_positions) {
            // Tab 1 shows the test steps; any other tab index shows the positions.
            fragment = selectedTab == 1
                    ? TestStepsListFragment.newInstance(jobId, false)
                    : PositionsListFragment.newInstance(jobId, false);
        } else if (itemId == R.id.detail_nav_notes) {
            // These fragments get the job only through the "jobId" argument that withJobId sets.
            fragment = withJobId(new NoteFragment());
        } else if (itemId == R.id.detail_nav_time) {
            fragment = withJobId(new NewTimeFragment());
        } else if (itemId == R.id.detail_nav_checklists) {
            fragment = withJobId(new ChecklistsFragment());
        } else {
            // Any other item id falls back to the details.
            fragment = withJobId(new DetailFragment());
        }
        // replace removes whatever the container held, including an inline position editor.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, getTag(fragment))
                .commit();
    }

    /**
     * Gives the fragment a new argument bundle holding only "jobId"; any arguments set before are
     * replaced.
     */
    private Fragment withJobId(Fragment fragment) {
        Bundle args = new Bundle();
        args.putLong("jobId", jobId);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Loader<SingleJobProvider.JobData> onCreateLoader(int id, @Nullable Bundle args) {
        // The loader loads the job with the id read in onCreate.
        return new JobProvider(this, jobId);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<SingleJobProvider.JobData> loader, SingleJobProvider.JobData data) {
        // A null job means nothing was found for the id; the header and the start requests are
        // then left alone.
        job = data.job;
        if (job == null) {
            return;
        }
        setupTitleView(null, job);
        if (pendingStartWork || pendingStartDrive) {
            // Work wins when both were requested; both flags are cleared before starting, so a
            // later reload cannot start a second time.
            boolean work = pendingStartWork;
            pendingStartWork = false;
            pendingStartDrive = false;
            // Only a new job is started; for a job in any other state the requests are dropped.
            if (job.getState() == DataContract.Job.State.NEW) {
                if (work) {
                    startWork();
                } else {
                    startDrive();
                }
            }
        }
        // Each load recalculates the times, since a reloaded job may come with changed reports.
        timeUtil.recalculateTimes();
        updateTimeUI();
    }

    @Override
    public void onLoaderReset(@NonNull Loader<SingleJobProvider.JobData> loader) {
        job = null;
    }

    public long getJobId() {
        return jobId;
    }

    /** Only an active job can be changed. */
    public boolean isReadOnly() {
        // Also true while no job has loaded, so nothing can be changed before the state is known.
        return job == null || job.getState() != DataContract.Job.State.ACTIVE;
    }

    @Override
    public TimeUtil getCurrentTimeUtil() {
        return timeUtil;
    }

    public void startWork() {
        // The report is stored first, then the times are recalculated from the reports, then
        // drawn; updateTimeUI reads both the times and the last report.
        timeUtil.addNewReport(TimeUtil.Button.PLAY);
        timeUtil.recalculateTimes();
        updateTimeUI();
    }

    public void startDrive() {
        timeUtil.addNewReport(TimeUtil.Button.DRIVE_PLAY);
        timeUtil.recalculateTimes();
        updateTimeUI();
    }

    /** Working goes to a pause (asked for its reason); otherwise work starts or goes on. */
    private void toggleWork() {
        // The last stored report is the current state: a start or an unpause means work is
        // running.
        DataContract.Report.Type last = getLastReportType();
        if (last == DataContract.Report.Type.JOB_START || last == DataContract.Report.Type.JOB_UNPAUSE) {
            // A running work period is paused through AddReportDialog rather than by adding a
            // report here.
            new AddReportDialog().show(getSupportFragmentManager(), "AddReportDialog");
        } else if (job != null && (job.getState() == DataContract.Job.State.NEW || job.getState() == DataContract.Job.State.ACTIVE)) {
            startWork();
        }
    }

    /** Driving stops; otherwise driving starts. */
    private void toggleDrive() {
        // Without a loaded job, or for a job that is neither new nor active, the tap does nothing.
        if (job == null || (job.getState() != DataContract.Job.State.NEW && job.getState() != DataContract.Job.State.ACTIVE)) {
            return;
        }
        // A last report of type JOB_DRIVE means driving is under way, so this tap adds a drive
        // pause.
        if (getLastReportType() == DataContract.Report.Type.JOB_DRIVE) {
            timeUtil.addNewReport(TimeUtil.Button.DRIVE_PAUSE);
            timeUtil.recalculateTimes();
            updateTimeUI();
        } else {
            startDrive();
        }
    }

    @Nullable
    private DataContract.Report.Type getLastReportType() {
        // Only rows with technicianId = 1 and isObsolete = 0 count, and the row the cursor holds
        // last decides the type.
        Cursor reports = ReportWrapper.prepareQuery(this, jobId).where("technicianId = 1 AND isObsolete = 0").toCursor();
        try {
            // Null when the query gives no cursor or no rows, which callers treat as neither
            // working nor driving.
            return reports != null && reports.moveToLast() ? new ReportWrapper(reports).getType() : null;
        } finally {
            // The cursor is closed on every path, also when reading the type throws.
            if (reports != null) {
                reports.close();
            }
        }
    }

    private void updateTimeUI() {
        // Reached from onCreate, onResume and the tick receiver; without timeUtil there is nothing
        // to draw.
        if (timeUtil == null) {
            return;
        }
        // The header shows the time of the display type timeUtil picks; the separate work, drive
        // and total rows are filled only in layouts that have them.
        TimeUtil.DisplayType displayType = timeUtil.getDisplayType();
        timeUtil.setupTime(displayType, txtTimeHour, txtTimeMin);
        if (txtTimeWork != null) {
            timeUtil.setupTime(TimeUtil.DisplayType.WORK, txtTimeWork);
        }
        if (txtTimeDrive != null) {
            timeUtil.setupTime(TimeUtil.DisplayType.DRIVE, txtTimeDrive);
        }
        if (txtTimeTotal != null) {
            timeUtil.setupTime(TimeUtil.DisplayType.ALL, txtTimeTotal);
        }
        // Same rule as toggleWork: a start or unpause is working, JOB_DRIVE is driving, and any
        // other type or no report at all is idle.
        DataContract.Report.Type last = getLastReportType();
        boolean working = last == DataContract.Report.Type.JOB_START || last == DataContract.Report.Type.JOB_UNPAUSE;
        boolean driving = last == DataContract.Report.Type.JOB_DRIVE;
        txtAction.setText(working ? R.string.detail_action_working : driving ? R.string.detail_action_driving : R.string.detail_action_idle);
        imgTimePlayPause.setImageResource(working ? R.drawable.ic_history_pause : R.drawable.ic_play_white_24dp);
        // The drive button keeps one image; only its activated state marks driving.
        imgTimeGo.setImageResource(R.drawable.ic_fahrt_start);
        imgTimeGo.setActivated(driving);
    }

    /**
     * Fills the header with the job's name, number and planned dates. Layouts whose header sits
     * in the fragment (large tablets) have these views in the given fragment view instead.
     */
    public void setupTitleView(@Nullable View fragmentView, JobWrapper job) {
        if (job == null) {
            return;
        }
        // Each header view is the activity's own when it exists or when no fragment view is given;
        // otherwise it is looked up in the fragment view and may still be null.
        TextView name = txtName != null || fragmentView == null ? txtName : fragmentView.findViewById(R.id.txt_name);
        TextView number = txtNumber != null || fragmentView == null ? txtNumber : fragmentView.findViewById(R.id.txt_number);
        TextView planning = txtPlanning != null || fragmentView == null ? txtPlanning : fragmentView.findViewById(R.id.txt_planning);
        if (name != null) {
            name.setText(job.getAddressName());
        }
        if (number != null) {
            number.setText(job.getNumber());
        }
        if (planning != null) {
            // With only a begin date the text is that date; with only a finish date it starts with
            // " - "; with neither it is empty.
            StringBuilder dates = new StringBuilder();
            if (job.getBeginDate() != null) {
                dates.append(TimeUtil.DATETIME_FMT.format(job.getBeginDate()));
            }
            if (job.getFinishDate() != null) {
                dates.append(" - ").append(TimeUtil.DATETIME_FMT.format(job.getFinishDate()));
            }
            planning.setText(dates.toString());
        }
    }

    public void setToolbarTitle(@StringRes int title) {
        setToolbarTitle(getString(title));
    }

    /**
     * Does nothing when there is no support action bar.
     */
    public void setToolbarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Nullable
    public CollapsingToolbarLayout getToolbarLayout() {
        return toolbarLayout;
    }

    /** The checklist to show when the checklists open; -1 for none. It is handed out once. */
    public long getAndForgetNextSelectedChecklistId() {
        // Reset to -1 on read, so a second call returns -1 until a new id is set.
        long id = nextSelectedChecklistId;
        nextSelectedChecklistId = -1;
        return id;
    }

    public void showLieferscheine() {
        // LieferscheinActivity needs the job's server id, so nothing opens before the job has
        // loaded.
        if (job != null) {
            startActivity(LieferscheinActivity.newIntent(jobId, job.getServerId()));
        }
    }

    public void openChangeUnitEditor(long selectedUnitId) {
        startActivity(ChangeUnitEditorActivity.newIntent(jobId, selectedUnitId));
    }

    public void openStructureActivity() {
        Intent intent = new Intent(this, UnitInfoActivity.class);
        // UnitInfoActivity gets the job id under the key "_id", not "jobId".
        intent.putExtra("_id", jobId);
        startActivity(intent);
    }

    @Override
    public FloatingActionMenu getFabMenu() {
        return fabMenu;
    }

    @Override
    public FloatingActionButton getSingleFab() {
        return singleFab;
    }

    @Override
    public void scanNewPosition() {
        // Scan and search open the editor for a new position at different first steps;
        // editPosition opens it on an existing position.
        openEditor(new EditPositionData(jobId, PositionsEditSlideInFragment.EditPositionStep.SCAN));
    }

    @Override
    public void searchNewPosition() {
        openEditor(new EditPositionData(jobId, PositionsEditSlideInFragment.EditPositionStep.SEARCH));
    }

    @Override
    public void editPosition(PositionWrapper positionW) {
        openEditor(new EditPositionData(jobId, positionW));
    }

    /**
     * On a smartphone the editor stands in the content under the details' toolbar, which holds its
     * save and delete actions; elsewhere it is shown as a dialog. The tag finds it in both cases.
     */
    private void openEditor(EditPositionData data) {
        PositionsEditSlideInFragment editor = PositionsEditSlideInFragment.newInstance(data);
        if (Device.isSmartphone()) {
            // The inline editor takes the place of the current part; closeEditor puts the
            // positions list back.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, editor, EDITOR_TAG).commit();
            return;
        }
        editor.show(getSupportFragmentManager(), EDITOR_TAG);
    }

    @Override
    public void closeEditor() {
        Fragment editor = getSupportFragmentManager().findFragmentByTag(EDITOR_TAG);
        // A dialog editor is dismissed, an inline one is replaced by the positions part, and
        // without an editor nothing happens.
        if (editor instanceof PositionsEditSlideInFragment && ((PositionsEditSlideInFragment) editor).getShowsDialog()) {
            ((PositionsEditSlideInFragment) editor).dismiss();
        } else if (editor != null) {
            // the inline editor gives way to the positions list, which sets up the floating buttons again
            showPart(R.id.detail_nav_positions);
        }
    }

    private boolean isEditorInline() {
        Fragment editor = getSupportFragmentManager().findFragmentByTag(EDITOR_TAG);
        // False when no editor is shown or when it is shown as a dialog.
        return editor instanceof PositionsEditSlideInFragment && !((PositionsEditSlideInFragment) editor).getShowsDialog();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Returning false lets the activity pass the item on to its fragments, where the inline
        // editor handles it.
        if (item.getItemId() == android.R.id.home && isEditorInline()) {
            // Up in the inline editor is the editor page's: it closes the editor.
            return false;
        }
        if (item.getItemId() == android.R.id.home && !getIntent().getBooleanExtra("navigateBackInsteadOfUp", false)) {
            // Up goes to the job list, not to whatever screen opened the details.
            Intent up = new Intent(this, de.bradetor.mobil.service.ui.jobs.menu.JobActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings a running JobActivity to the front and closes the
            // screens above it instead of starting another copy; this screen then finishes.
            up.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(up);
            finish();
            return true;
        }
        // With "navigateBackInsteadOfUp" set, up falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
