/*
 * Shows the job list: a RecyclerView fed by a loader that builds the rows through AllJobsProvider,
 * using the sort, filter and search settings of SortFilterProvider, with header rows between
 * groups. Search changes, filter changes and quickstart choices all restart the same loader, so
 * the list is always rebuilt by a new query. Checking a row adds its id to selectedJobIds, and
 * that set drives a bottom sheet holding JobActionsFragment. The sheet's EventBus events come back
 * here and act on the whole selection. onCreate also registers AppActionHandler callbacks that
 * open details, start driving or work, set a one-day filter or switch navigation items.
 */
package de.bradetor.mobil.service.ui.jobs.menu;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;

import de.velvorio.ms.util.trampolin.Trampolin;
import de.bradetor.mobil.commons.actions.AppActionHandler;
import de.bradetor.mobil.commons.sync.changesets.service.AenderungInfo;
import de.bradetor.mobil.commons.utils.PDSCrashManager;
import de.bradetor.mobil.commons.utils.WarnungMindestvoraussetzungDialogUtil;
import de.bradetor.mobil.service.PDSBaseApplication;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.headeradapter.RecyclerModelWithHeaderAdapter;
import de.bradetor.mobil.service.data.room.model.Buchung;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.data.wrapper.WrapperExtensionsKt;
import de.bradetor.mobil.service.gears.Launch;
import de.bradetor.mobil.service.gears.OpenNotdienstauftragDialog;
import de.bradetor.mobil.service.gears.StartAnfahrt;
import de.bradetor.mobil.service.gears.StartAuftragsbeginn;
import de.bradetor.mobil.service.gears.UpsertBuchung;
import de.bradetor.mobil.service.gears.ViewArtikelauskunft;
import de.bradetor.mobil.service.gears.ViewAuftraegeOfToday;
import de.bradetor.mobil.service.gears.ViewAuftrag;
import de.bradetor.mobil.service.gears.ViewPoolauftraege;
import de.bradetor.mobil.service.gears.ViewSammelbearbeitung;
import de.bradetor.mobil.service.gears.ViewServiceauftrag;
import de.bradetor.mobil.service.gears.zeiterfassung.ZeiterfassungService;
import de.bradetor.mobil.service.sync.ComService;
import de.bradetor.mobil.service.sync.NotdienstAuftragAnlegenFehlerEvent;
import de.bradetor.mobil.service.sync.changesets.NachgeladeneDatenAenderungsInfo;
import de.bradetor.mobil.service.sync.changesets.NachgeladeneDatenFinished;
import de.bradetor.mobil.service.ui.base.BaseViewHolder;
import de.bradetor.mobil.service.ui.base.DrawerActivity;
import de.bradetor.mobil.service.ui.customcaptions.CustomCaptionManager;
import de.bradetor.mobil.service.ui.customcaptions.CustomCaptionMapper;
import de.bradetor.mobil.service.ui.customcaptions.CustomCaptionStorage;
import de.bradetor.mobil.service.ui.filter.FilterClosedEvent;
import de.bradetor.mobil.service.ui.filter.FilterFragment;
import de.bradetor.mobil.service.ui.init.InitFork;
import de.bradetor.mobil.service.ui.jobs.MapActivity;
import de.bradetor.mobil.service.ui.jobs.RejectionDialog;
import de.bradetor.mobil.service.ui.jobs.actions.JobActionsFragment;
import de.bradetor.mobil.service.ui.jobs.actions.events.ClearSelectionEvent;
import de.bradetor.mobil.service.ui.jobs.actions.events.PutToPoolEvent;
import de.bradetor.mobil.service.ui.jobs.actions.events.RejectEvent;
import de.bradetor.mobil.service.ui.jobs.create.CreateJobActivity;
import de.bradetor.mobil.service.ui.jobs.create.CreateJobFragment;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.finish.PrintActivity;
import de.bradetor.mobil.service.ui.positions.NpaLinearLayoutManager;
import de.bradetor.mobil.service.util.Capabilities;
import de.bradetor.mobil.service.util.Device;
import de.bradetor.mobil.service.util.GoogleAnalyticsUtil;
import de.bradetor.mobil.service.util.HashSetUtil;
import de.bradetor.mobil.service.util.OnboardingDialogUtil;
import de.bradetor.mobil.service.util.PrintUtilA4;
import de.bradetor.mobil.service.util.SearchQueryUIManager;
import de.bradetor.mobil.service.util.SortFilterProvider;
import de.bradetor.mobil.service.util.TimeUtil;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import toothpick.Toothpick;

/**
 * The activity is its own loader callback, job-created listener, sort/filter client and search
 * controller. The loader, CreateJobFragment, FilterFragment and SearchQueryUIManager therefore all
 * call back into this instance.
 */
public class JobActivity extends DrawerActivity
        implements LoaderManager.LoaderCallbacks<AllJobsProvider.JobsData>, CreateJobFragment.OnJobCreated, FilterFragment.SortFilterClient, SearchQueryUIManager.SearchQueryController {

    /**
     * These are the Bundle keys for the selection and for the bottom sheet state.
     * onSaveInstanceState writes them and onCreate reads them back. The selection is kept as one
     * string in HashSetUtil's joined form.
     */
    private static final String KEY_SELECTED_JOB_IDS = "KEY_SELECTED_JOB_IDS";
    private static final String KEY_SHEET_ACTIONS_STATE = "KEY_SHEET_ACTIONS_STATE";

    /**
     * Set by Toothpick.inject as the first step after super.onCreate. It is used only by
     * saveBuchungenAndNavigateToDetails, and there from a background thread.
     */
    @Inject
    public ZeiterfassungService zeiterfassungService;

    /**
     * Rotates the drag handle to 0 degrees when the sheet collapses and to 180 degrees for any
     * other new state. onCreate applies the same rule once by hand to the restored state.
     */
    private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback
            = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Example: dragging or settling also counts as not collapsed, so the handle already
            // shows 180 degrees while the sheet is moving.
            float rotation = newState == BottomSheetBehavior.STATE_COLLAPSED ? 0 : 180;
            ivDragHandle.setRotation(rotation);
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };
    /**
     * Set only on tablets, when startNotauftragActivity shows CreateJobFragment as a dialog.
     * close() dismisses it and clears the field. On phones it stays null, because the separate
     * activity is used instead.
     */
    public CreateJobFragment frag;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;
    @BindView(R.id.job_load_progress)
    public ProgressBar jobLoadProgress;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fab)
    public com.github.clans.fab.FloatingActionButton fab;
    @BindView(R.id.main_toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.drawer_layout)
    public View drawerLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.nachgeladene_daten)
    public View nachgeladeneDaten;
    @BindView(R.id.daten)
    public View datenDetails;
    @BindView(R.id.subject)
    public TextView subject;
    @BindView(R.id.subject_count)
    public TextView subjectCount;
    @BindView(R.id.progress)
    public ProgressBar progress;
    @BindView(R.id.total_progress)
    public TextView totalProgress;
    @BindView(R.id.toggle_nachgeladene_daten)
    public ImageView toggleNachgeladeneDaten;
    @BindView(R.id.fatherLayout)
    public LinearLayout fatherLayout;
    @BindView(R.id.et_search)
    public EditText searchEditText;
    @BindView(R.id.ll_search)
    public LinearLayout searchLayout;
    @BindView(R.id.fl_sheet_actions)
    public View sheetActionsContainer;
    @BindView(R.id.iv_drag_handle)
    public ImageView ivDragHandle;
    /**
     * Tag for FilterFragment in both cases: the phone back-stack transaction and the tablet
     * dialog.
     */
    public static final String FILTER_FRAGMENT = "filter_fragment";
    /**
     * Loader id shared by initLoader in onCreate and every restartLoader call. All of them must
     * use this value so that a restart replaces the job query that is already running.
     */
    private static final int JOB_LOADER = 5123;
    /**
     * Created in onCreate before the loader is started, so onLoadFinished and onLoaderReset always
     * have an adapter to swap data into.
     */
    private JobsAdapter jobsAdapter;
    private SortFilterProvider sortFilterProvider;
    private SearchQueryUIManager searchQueryUIManager;
    private SharedPreferences prefs;
    private CustomCaptionManager customCaptionManager;
    private CustomCaptionMapper customCaptionMapper;
    /**
     * Created on the first event handled by one of the three subscribers below, through
     * ensureNachgeladeneDatenService. It stays null until then, so onDestroy cancels it only if it
     * exists.
     */
    private NachgeladeneDatenService nachgeladeneDatenService;

    /**
     * Null until onCreate gets past the initialization check. onSaveInstanceState, onStart and
     * onStop check for null. showActionsSheet, hideActionsSheet and onDragHandleClicked assume
     * onCreate has completed.
     */
    private BottomSheetBehavior sheetActionsBehavior;

    /**
     * Created lazily by the first NotdienstAuftragAnlegenFehlerEvent. onDestroy cancels it only if
     * that happened.
     */
    private NotdienstAuftragAnlegenFehlerService notdienstAuftragAnlegenFehlerService;
    /**
     * Database ids of the checked rows. The set survives row recycling and configuration changes,
     * and bindModelViewHolder reads it to restore the checkboxes. After every load, ids that are
     * no longer rejectable are dropped. An empty set means the action sheet is hidden.
     */
    private HashSet<Long> selectedJobIds = new HashSet<>();

    /**
     * Builds the launch intent for this screen by passing JobActivity.class to the newIntent
     * overload that takes a class.
     */
    public static Intent newIntent() {
        return newIntent(JobActivity.class);
    }

    /**
     * Opens the sheet fully when it is collapsed or hidden. Every other state, including dragging
     * and settling, collapses it.
     */
    @OnClick(R.id.iv_drag_handle)
    public void onDragHandleClicked() {
        int state = sheetActionsBehavior.getState();
        if (state == BottomSheetBehavior.STATE_COLLAPSED || state == BottomSheetBehavior.STATE_HIDDEN) {
            sheetActionsBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            sheetActionsBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Shows or hides datenDetails and turns the toggle icon over 100 ms. Hiding animates from 180
     * to 0 degrees and showing from 0 to 180, so the icon rests at 180 while the details are
     * visible.
     */
    @OnClick(R.id.toggle_nachgeladene_daten)
    public void toggleNachgeladeneDaten() {
        int start = 180, end = 0;

        if (datenDetails.getVisibility() == View.VISIBLE) {
            datenDetails.setVisibility(View.GONE);
        } else {
            datenDetails.setVisibility(View.VISIBLE);
            start = 0;
            end = 180;
        }

        // The animator is created on every tap. Two quick taps therefore run two animations at
        // once, and the later one sets the final angle.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(100);

        animator.addUpdateListener(animation -> {
            int value = (int) animator.getAnimatedValue();
            toggleNachgeladeneDaten.setRotation(value);
        });

        animator.start();
    }

    /**
     * Speichert den Zustand der Activity für die Drehung des Bildschirms
     * oder für die Wiederherstellung der App im Hintergrund.
     *
     * @param outState Enthält den Zustand der Activity.
     */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // sortFilterProvider is null when onCreate returned early because the app was not
        // initialized. Its state is saved only when it exists.
        if (sortFilterProvider != null) {
            sortFilterProvider.onSaveInstanceState(outState);
        }

        // The id set is turned into one string here. onCreate parses it back with
        // HashSetUtil.toLongHashSet.
        outState.putString(KEY_SELECTED_JOB_IDS,
                HashSetUtil.INSTANCE.joinToString(selectedJobIds));

        // Falls back to collapsed when onCreate never created the behaviour, so onCreate can
        // always restore a valid state.
        outState.putInt(KEY_SHEET_ACTIONS_STATE,
                sheetActionsBehavior != null
                        ? sheetActionsBehavior.getState()
                        : BottomSheetBehavior.STATE_COLLAPSED);

        super.onSaveInstanceState(outState);
    }

    /**
     * Setzt Variablen und Abhängigkeiten bei der Initialisierung.
     *
     * @param savedInstanceState Enthält den zuvor gesicherten Zustand der Activity.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs before the initialization check, so zeiterfassungService is set even when
        // the method returns early below.
        Toothpick.inject(this, Trampolin.getAppScope());
        setContentView(R.layout.job_activity);
        // The same preference file holds the quickstart flags used in bindModelViewHolder and the
        // pool flag read by isPutToPoolAllowed.
        prefs = getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
        InitFork initFork = new InitFork();
        // If the app is not initialized, the method stops here, before views, adapter, loader,
        // sheet and action handlers are set up. sortFilterProvider, jobsAdapter and
        // sheetActionsBehavior then stay null, which is why several later callbacks check them for
        // null.
        if (initFork.assertAppIsInitialized(this)) {
            ((PDSBaseApplication) getApplication()).initCalendarSync();
            WarnungMindestvoraussetzungDialogUtil warnungDialogUtil = Trampolin.getAppScope()
                    .getInstance(WarnungMindestvoraussetzungDialogUtil.class);
            warnungDialogUtil.showOnboardingErhoehungMindestvoraussetzungIfNeeded(this, Trampolin.getAppScope(), getApplication());
        } else {
            return;
        }

        // onCreateLoader calls SortFilterProvider.getInstance(this) again instead of using this
        // field, and the loader works with the settings it gets from there.
        sortFilterProvider = SortFilterProvider.getInstance(this);
        sortFilterProvider.restoreSavedInstance(savedInstanceState);

        // The selection is restored only when the saved state holds the key. On a first start the
        // field keeps its empty set.
        if (savedInstanceState != null &&
                savedInstanceState.containsKey(KEY_SELECTED_JOB_IDS)) {
            selectedJobIds = HashSetUtil.INSTANCE
                    .toLongHashSet(savedInstanceState.getString(KEY_SELECTED_JOB_IDS));
        }

        recyclerView.setLayoutManager(new NpaLinearLayoutManager(this));
        // Starting to drag the list hides the soft keyboard, so an open search keyboard closes
        // once the user scrolls.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Device.hideKeyboard(recyclerView);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // The adapter must be attached before initLoader so that onLoadFinished finds jobsAdapter
        // set.
        jobsAdapter = new JobsAdapter();
        recyclerView.setAdapter(jobsAdapter);
        LoaderManager.getInstance(JobActivity.this).initLoader(JOB_LOADER, null, this);

        // Pull to refresh only schedules a full sync through ComService. The spinner stops
        // immediately instead of waiting for the sync to finish.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            ComService.getInstance().scheduleActions(ComService.SYNC_ALL);
            swipeRefreshLayout.setRefreshing(false);
        });

        // setupUI walks the whole layout tree once at start-up, clearing focus and, on tablets,
        // raising the search field.
        if (fatherLayout != null) {
            setupUI(fatherLayout);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        toolbarTitle.setText(getString(R.string.auftraege));
        customCaptionMapper = new CustomCaptionMapper(this);
        customCaptionManager = new CustomCaptionStorage(this).getManager();

        //Lupe-Icon bei Tablet im Toolbar aktivieren
        if (!Device.isSmartphone()) {
            // Tablets show the search EditText in the layout with a tinted magnifier drawable on
            // its left. Phones hide that layout and use the toolbar's search item set up in
            // onCreateOptionsMenu.
            Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(this,
                    R.drawable.menu_ic_action_search));

            DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.searchIconColor));
            searchEditText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            // a phone searches through the toolbar's search
            searchLayout.setVisibility(View.GONE);
        }
        // the floating button's label starts what the button starts
        findViewById(R.id.txt_fab).setOnClickListener(v -> startNotauftragActivity());

        // Checks only the intent that started the activity; the dialog appears when its action is
        // NOTIFY_TOO_BIG.
        handleJobsTooBigNotification(getIntent());

        ensureSearchQueryManager();

        // Uses the saved sheet state if there is one and collapsed otherwise. The handle is
        // rotated by hand here because the callback is attached only afterwards.
        int state = savedInstanceState != null
                ? savedInstanceState.getInt(KEY_SHEET_ACTIONS_STATE, BottomSheetBehavior.STATE_COLLAPSED)
                : BottomSheetBehavior.STATE_COLLAPSED;

        float rotation = state == BottomSheetBehavior.STATE_COLLAPSED ? 0 : 180;
        ivDragHandle.setRotation(rotation);

        sheetActionsBehavior = BottomSheetBehavior.from(sheetActionsContainer);
        sheetActionsBehavior.addBottomSheetCallback(bottomSheetCallback);
        sheetActionsBehavior.setState(state);

        // Registers one handler per action type with AppActionHandler, each returning a boolean to
        // it. Among these handle calls, only the ViewPoolauftraege handler returns false. The
        // Launch handler does nothing else.
        AppActionHandler.getInstance().handle((Launch action) -> {
            return true;
        });

        AppActionHandler.getInstance().handle((ViewPoolauftraege action) -> {
            goToNavViewItem(R.id.nav_pool, null);
            return false;
        });

        AppActionHandler.getInstance().handle((ViewAuftraegeOfToday action) -> {
            // Sets the time frame to the current local day, from its start until 23:59:59. For
            // example, at any time on a given day the range covers that whole day up to one second
            // before midnight. It then switches the time-frame filter on.
            DateTime today = DateTime.now();
            sortFilterProvider.setTimeFrameFromDate(today.withTimeAtStartOfDay().toDate());
            sortFilterProvider.setTimeFrameUntilDate(today.withTimeAtStartOfDay().withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59).toDate());
            sortFilterProvider.setTimeFrameFilterActive(true);
            return true;
        });

        // ViewAuftrag and ViewServiceauftrag differ only in the last flag, which lets
        // handleFilterAuftragByUuid open the service view for contract-service jobs.
        AppActionHandler.getInstance().handle((ViewAuftrag action) -> {
            handleFilterAuftragByUuid(
                    action.getUuid().getValue(),
                    action.getAuftragsnummer().getValue(),
                    false
            );
            return true;
        });

        AppActionHandler.getInstance().handle((ViewServiceauftrag action) -> {
            handleFilterAuftragByUuid(
                    action.getUuid().getValue(),
                    action.getAuftragsnummer().getValue(),
                    true
            );
            return true;
        });

        AppActionHandler.getInstance().handle((StartAnfahrt action) -> {
            handleStartAnfahrt(action.getUuid().getValue());
            return true;
        });

        AppActionHandler.getInstance().handle((StartAuftragsbeginn action) -> {
            handleAuftragsbeginn(action.getUuid().getValue());
            return true;
        });

        AppActionHandler.getInstance().handle((ViewSammelbearbeitung action) -> {
            goToNavViewItem(R.id.nav_sammel, null);
            return true;
        });

        AppActionHandler.getInstance().handle((ViewArtikelauskunft action) -> {
            goToNavViewItem(R.id.nav_pos, null);
            return true;
        });

        // This route is registered by name through navigateFor rather than by action type. The
        // lambda must return Unit.INSTANCE because the callback is a Kotlin function.
        AppActionHandler.getInstance().navigateFor("monteurbuchungen", (it) ->  {
            goToNavViewItem(R.id.nav_tech, null);
            return Unit.INSTANCE;
        });

        AppActionHandler.getInstance().handle((OpenNotdienstauftragDialog action) -> {
            startNotauftragActivity();
            return true;
        });

        AppActionHandler.getInstance().handle((UpsertBuchung action) -> {
            saveBuchungenAndNavigateToDetails(action.getBuchungen());
            return true;
        });

    }

    /**
     * Sucht den Auftrag per UUID oder Auftragsnummer und öffnet dessen Details bzw. bei Serviceaufträgen die
     * Wartungsansicht. Wird der Auftrag nicht eindeutig gefunden, wird die Auftragsnummer als Suchbegriff gesetzt.
     */
    private void handleFilterAuftragByUuid(String uuid, String jobNumber, boolean isServiceContractAction) {
        long jobId = DataContract.INVALID_ID;
        boolean isContractService = false;

        // A non-null UUID takes precedence. The job number is queried only when uuid is null.
        if (uuid != null) {
            // sqlEscapeString quotes and escapes the value before it is put into the where clause,
            // so quote characters in the uuid cannot break the query.
            Cursor cursor = JobWrapper
                    .prepareQuery(getApplicationContext())
                    .where("jobId = " + DatabaseUtils.sqlEscapeString(uuid))
                    .toCursor();

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    JobWrapper job = new JobWrapper(cursor);
                    jobId = job.getId();
                    isContractService = job.isContractService();
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }

            // An unknown UUID ends here with a toast. The job number is not tried as a fallback,
            // and no search string is set.
            if (jobId == DataContract.INVALID_ID) {
                Toast.makeText(getApplicationContext(), R.string.msg_job_not_exists, Toast.LENGTH_LONG).show();
                return;
            }
        } else if (jobNumber != null) {
            Cursor cursor = JobWrapper
                    .prepareQuery(getApplicationContext())
                    .where("jobNumber = " + DatabaseUtils.sqlEscapeString(jobNumber))
                    .toCursor();

            if (cursor != null) {
                // With several rows for the number, jobId stays invalid, so the number becomes the
                // search string below. isContractService is still taken from the first row.
                if (cursor.moveToFirst()) {
                    JobWrapper job = new JobWrapper(cursor);
                    if (cursor.getCount() == 1) {
                        jobId = job.getId();
                    }
                    isContractService = job.isContractService();
                } else {
                    // No job has this number. The toast is shown, but the method goes on, so the
                    // number is still set as the search string below.
                    Toast.makeText(getApplicationContext(), R.string.msg_job_not_exists, Toast.LENGTH_LONG).show();
                }

                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }

        // Worked cases: a UUID that is found gives a valid jobId and no search string. A number
        // that matches two jobs sets the search string to that number and opens nothing unless the
        // service branch applies.
        if (jobId == DataContract.INVALID_ID && jobNumber != null) {
            sortFilterProvider.setSearchString(jobNumber);
        }

        // The service view is used only when the action asked for it and the job found is a
        // contract service. It receives the job number, which is null when only the UUID was
        // given.
        if (isServiceContractAction && isContractService) {
            Bundle bundle = new Bundle();
            bundle.putString("keyJobNumber", jobNumber);
            goToNavViewItem(R.id.nav_wartung, bundle);
        } else if (jobId != DataContract.INVALID_ID) {
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("jobId", jobId);
            startActivity(intent);
        }
    }

    /**
     * Opens DetailActivity for the job with this UUID and sets startDrive, or shows a toast when
     * no job matches.
     */
    private void handleStartAnfahrt(String uuid) {
        long jobId = getIdByUuid(uuid);

        if (jobId != DataContract.INVALID_ID) {
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("jobId", jobId);
            intent.putExtra("startDrive", true);
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(), R.string.msg_job_not_exists, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same lookup as handleStartAnfahrt, but it sets startWork instead of startDrive.
     */
    private void handleAuftragsbeginn(String uuid) {
        long jobId = getIdByUuid(uuid);

        if (jobId != DataContract.INVALID_ID) {
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("jobId", jobId);
            intent.putExtra("startWork", true);
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(), R.string.msg_job_not_exists, Toast.LENGTH_LONG).show();
        }
    }

    private void saveBuchungenAndNavigateToDetails(List<Buchung> buchungen) {
        if (buchungen != null && !buchungen.isEmpty()) {
            // Only the first entry's vorgangId is used to find the job. The whole list is then
            // passed on together with that job's id and number.
            String vorgangId = buchungen.get(0).getVorgangId();
            Pair<Long, String> result = getIdAndNumberByUuid(vorgangId);
            if (result != null) {
                long jobId = result.first;
                // upsertBuchungen runs on a new single-thread executor, off the UI thread. Its
                // result is posted back with runOnUiThread, because starting an activity and
                // showing a dialog must happen on the UI thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(() -> {
                    boolean success = zeiterfassungService.upsertBuchungen(this, jobId, buchungen, vorgangId, result.second);
                    runOnUiThread(() -> {
                        if (success) {
                            Intent intent = new Intent(this, DetailActivity.class);
                            intent.putExtra("jobId", jobId);
                            intent.putExtra("quickstart", true);
                            startActivity(intent);
                        } else {
                            new AlertDialog.Builder(this)
                                    .setTitle(R.string.error)
                                    .setMessage(R.string.fehler_verarbeitung_zeiterfassungen)
                                    .setPositiveButton(R.string.ok, null)
                                    .create().show();
                        }
                    });
                });
                // shutdown lets the task already submitted finish and then ends the thread. It
                // does not wait for that, so this method returns at once.
                executor.shutdown();
            } else {
                Toast.makeText(getApplicationContext(), R.string.msg_job_not_exists, Toast.LENGTH_LONG).show();
            }
        } else {
            // A null or empty list only produces a short toast, and nothing is saved.
            Toast.makeText(this, "Keine Buchungen vorhanden", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns the database id of the first job whose jobId column equals the uuid, or INVALID_ID
     * when none matches or the cursor is null. String.valueOf turns a null uuid into the text
     * null, so the query still runs and simply finds nothing unless a job has that text.
     */
    private long getIdByUuid(String uuid) {
        long jobId = DataContract.INVALID_ID;
        Cursor cursor = JobWrapper
                .prepareQuery(getApplicationContext())
                .where("jobId = " + DatabaseUtils.sqlEscapeString(String.valueOf(uuid)))
                .toCursor();

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                jobId = new JobWrapper(cursor).getId();
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return jobId;
    }

    /**
     * Like getIdByUuid, but it returns the id together with the job number. The result is null
     * when no job matches.
     */
    private Pair<Long, String> getIdAndNumberByUuid(String uuid) {
        Pair<Long, String> result = null;
        Cursor cursor = JobWrapper
                .prepareQuery(getApplicationContext())
                .where("jobId = " + DatabaseUtils.sqlEscapeString(String.valueOf(uuid)))
                .toCursor();

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                JobWrapper jobWrapper = new JobWrapper(cursor);
                result = new Pair<>(jobWrapper.getId(), jobWrapper.getNumber());
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }


    /**
     * Creates the manager once. It is called from onCreate, onResume and onPause, so the manager
     * exists even when onCreate returned before reaching its own call.
     */
    private void ensureSearchQueryManager() {
        if (searchQueryUIManager == null) {
            searchQueryUIManager = new SearchQueryUIManager(this);
        }
    }

    /**
     * Only an intent with the action NOTIFY_TOO_BIG shows the dialog. Its retry button schedules
     * another ComService action, and OK just closes it.
     */
    private void handleJobsTooBigNotification(Intent intent) {
        if ("NOTIFY_TOO_BIG".equals(intent.getAction())) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.title_notify_jobs_too_big)
                    .setMessage(R.string.msg_notify_jobs_too_big)
                    .setNeutralButton(R.string.ok, null)
                    .setPositiveButton(R.string.try_again, (dialog, which) -> {
                        ComService.getInstance().scheduleActions("ComService.SYNC");
                    })
                    .create()
                    .show();
        }
    }

    /**
     * Handles click events of fab.
     */
    @OnClick(R.id.fab)
    public void startNotauftragActivity() {
        // Tablets show CreateJobFragment as a dialog and keep it in frag. Phones start
        // CreateJobActivity with request code 3736, which onActivityResult checks.
        if (!Device.isSmartphone()) {
            frag = new CreateJobFragment();
            frag.show(getSupportFragmentManager(), "Notdienstauftrag");
        } else {
            startActivityForResult(new Intent(this, CreateJobActivity.class), 3736);
        }
    }

    /**
     * Result Callback
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        Intent
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing newJobId extra yields -1, which means no job was created, so no snackbar is
        // shown.
        if (requestCode == 3736 && data != null) {
            // prüfen ob neuer Auftrag erstellt wurde
            long newJobID = data.getLongExtra("newJobId", -1);
            if (newJobID != -1) {
                onJobCreated(newJobID);
            }
        }
    }

    /**
     * Dismisses the tablet CreateJobFragment only while it is still attached, then drops the
     * reference. It does nothing when frag is null.
     */
    public void close(View view) {
        if (frag != null && frag.isAdded()) {
            frag.dismiss();
            frag = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The manager is ensured first because onCreate may have returned before creating it.
        ensureSearchQueryManager();
        searchQueryUIManager.onResume();
        setupSearchStringOnResume();
    }

    @Override
    protected void onPause() {
        ensureSearchQueryManager();
        searchQueryUIManager.onPause();
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart adds the callback and onStop removes it, so the handle rotates only while the
        // activity is started.
        if (sheetActionsBehavior != null) {
            sheetActionsBehavior.addBottomSheetCallback(bottomSheetCallback);
        }
    }

    @Override
    protected void onStop() {
        // The callback is detached here to match the addBottomSheetCallback in onStart.
        if (sheetActionsBehavior != null) {
            sheetActionsBehavior.removeBottomSheetCallback(bottomSheetCallback);
        }
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.actionbar_jobs, menu);

        //Wenn nicht das Smartphone Device zum Einsatz kommt, dann EditText Feld verwenden, um die Suchanfrage einzugeben.
        if (!Device.isSmartphone()) {
            // On tablets the search manager drives the EditText in the layout. The toolbar search
            // item is used only on phones.
            searchQueryUIManager.bindToEditTextView(searchEditText);
        } else {
            MenuItem searchItem = menu.findItem(R.id.search);

            // When the phone menu has no search item, a managed exception with the smallest screen
            // width is recorded. Binding then continues with the null item.
            if (searchItem == null) {
                Trampolin.getAppScope()
                        .getInstance(PDSCrashManager.class)
                        .saveManagedException(new Exception("JobActivity.onCreateOptionsMenu: menu item is null. Configuration.smallestScreenWidthDp returns " + Device.getSmallestScreenWidthDp()));
            }

            searchQueryUIManager.bindToMenuItem(searchItem);

            if (getCurrentFocus() != null) {
                getCurrentFocus().clearFocus();
            }
        }

        // The active filter item uses an action view, so its click has to be wired here. The
        // inactive item goes through onOptionsItemSelected instead.
        MenuItem filterItem = menu.findItem(R.id.action_filter_active);
        if (filterItem != null) {
            View actionView = filterItem.getActionView();
            if (actionView != null) {
                actionView.setOnClickListener(v -> openFilterFragment());
            }
        }

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(@NonNull Menu menu) {
        // Exactly one of the two filter icons is shown, chosen by isFilterActive(false). If either
        // item or the provider is missing, the menu is left unchanged.
        MenuItem filterItemInactive = menu.findItem(R.id.action_filter_inactive);
        MenuItem filterItemActive = menu.findItem(R.id.action_filter_active);
        if (filterItemInactive == null || filterItemActive == null) return super.onPrepareOptionsMenu(menu);
        if (sortFilterProvider == null) return super.onPrepareOptionsMenu(menu);
        if (sortFilterProvider.isFilterActive(false)) {
            filterItemInactive.setVisible(false);
            filterItemActive.setVisible(true);
        } else {
            filterItemActive.setVisible(false);
            filterItemInactive.setVisible(true);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_filter_inactive) {
            openFilterFragment();
        } else if (id == R.id.map) {
            // -1 tells openMap to start the map without a job id extra.
            openMap(-1);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getSearchQuery() {
        // Returns an empty string while the provider is null, which happens after onCreate stopped
        // early.
        if (sortFilterProvider == null) {
            return "";
        }

        return sortFilterProvider.getSearchString();
    }

    @Override
    public void onSearchQueryChanged(final String sortSearchQuery) {
        // The new text is stored first, because the restarted loader reads it when it builds the
        // query.
        sortFilterProvider.setSearchString(sortSearchQuery);
        LoaderManager.getInstance(this).restartLoader(JOB_LOADER, null, this);
    }

    @Override
    public void onBackPressed() {
        // While the phone FilterFragment is on the back stack, popping it also undoes
        // openFilterFragment's hiding of the fab and its label. It resets the title and drawer as
        // well, which prepareAppbarForSmartphone changes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            fab.setVisibility(View.VISIBLE);
            findViewById(R.id.txt_fab).setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.auftraege);
            showDrawer();
            setupDrawerLayout();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Puts the stored search string back into the search field after a resume. When searchLayout
     * has exactly one EditText child, that child gets the text; otherwise searchEditText does. An
     * empty or null string changes nothing.
     */
    private void setupSearchStringOnResume() {
        if (sortFilterProvider != null && !TextUtils.isEmpty(sortFilterProvider.getSearchString())) {
            if (searchLayout != null && searchLayout.getChildCount() == 1 && searchLayout.getChildAt(0) instanceof EditText) {
                ((EditText) searchLayout.getChildAt(0)).setText(sortFilterProvider.getSearchString());
            } else if (searchEditText != null) {
                searchEditText.setText(sortFilterProvider.getSearchString());
            }
        }
    }

    /**
     * Hides the action sheet first. Phones replace fl_container with the fragment on the back
     * stack and hide the fab and its label. Tablets show it as a dialog. onFilterClosedEvent
     * reopens the sheet if a selection remains.
     */
    private void openFilterFragment() {
        hideActionsSheet();
        FilterFragment filterFrag = new FilterFragment();

        if (Device.isSmartphone()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.replace(R.id.fl_container, filterFrag, FILTER_FRAGMENT);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();

            fab.setVisibility(View.GONE);
            findViewById(R.id.txt_fab).setVisibility(View.GONE);
        } else {
            filterFrag.show(getSupportFragmentManager(), FILTER_FRAGMENT);
        }
    }

    /**
     * Phones only: collapses the app bar without animation, sets the title and hides the drawer.
     * onBackPressed resets title and drawer when the back stack is popped.
     */
    public void prepareAppbarForSmartphone(@StringRes int titleRes) {
        if (Device.isSmartphone()) {
            appbar.setExpanded(false, false);
            toolbarTitle.setText(titleRes);
            hideDrawer();
        }
    }

    /**
     * Recurses depth-first through the view tree. Each call clears the current focus and, on
     * tablets, sets searchLayout's elevation, so both steps run once for every view in the tree.
     */
    public void setupUI(View view) {
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }

        // Auf Tablets wird das Suchfeld erhöht dargestellt
        if (!Device.isSmartphone()) {
            ViewCompat.setElevation(searchLayout, getResources().getDimensionPixelSize(R.dimen.search_elevation));
        }
    }

    /**
     * Instantiate and return a new Loader for the given ID.
     *
     * @param id   The ID whose loader is to be created.
     * @param args Any arguments supplied by the caller.
     * @return Return a new Loader instance that is ready to start loading.
     */
    @Override
    public Loader<AllJobsProvider.JobsData> onCreateLoader(final int id, final Bundle args) {
        // The list is hidden and the spinner shown each time a loader is created, which also
        // happens on every restartLoader. onLoadFinished reverses this.
        recyclerView.setVisibility(View.GONE);
        jobLoadProgress.setVisibility(View.VISIBLE);

        return new AllJobsProvider(JobActivity.this, SortFilterProvider.getInstance(this));
    }

    /**
     * Called when a previously created loader has finished its load.
     *
     * @param loader The Loader that has finished.
     * @param data   The data generated by the Loader.
     */
    @Override
    public void onLoadFinished(final Loader<AllJobsProvider.JobsData> loader,
                               final AllJobsProvider.JobsData data) {
        recyclerView.setVisibility(View.VISIBLE);
        jobLoadProgress.setVisibility(View.GONE);

        // The new data replaces the adapter model first. The selection is then pruned against the
        // same data.
        jobsAdapter.swapModel(data.allJobs);

        updateSelectedJobIdsAndBottomSheetActionsState(data);
    }

    /**
     * Called when a previously created loader is being reset, and thus making its data unavailable.
     * The application should at this point remove any references it has to the Loader's data.
     *
     * @param loader The Loader that is being reset.
     */
    @Override
    public void onLoaderReset(final Loader<AllJobsProvider.JobsData> loader) {
        // A null model drops the adapter's reference to the old data, as the loader reset
        // requires.
        jobsAdapter.swapModel(null);
    }

    @Override
    public SortFilterProvider getSortFilterProvider() {
        return sortFilterProvider;
    }

    @Override
    public void onFilterChanged() {
        // invalidateOptionsMenu makes onPrepareOptionsMenu choose the filter icon again for the
        // new state. The loader restart then applies the filter to the list.
        invalidateOptionsMenu();
        LoaderManager.getInstance(this).restartLoader(JOB_LOADER, null, this);
    }


    /**
     * Enthält die ViewHolder für die Aufträge
     */
    public class JobHolder extends BaseViewHolder {
        @BindView(R.id.prio_marker)
        public View prioMarker;
        @BindView(R.id.txt_first_caption)
        public TextView txtFirstCaption;
        @BindView(R.id.txt_second_caption)
        public TextView txtSecondCaption;
        @BindView(R.id.txt_third_caption)
        public TextView txtThirdCaption;
        /**
         * Nullable fields exist only in some row layouts. The phone branch of bindModelViewHolder
         * uses startDatetime and linearLayout, and the tablet branch uses the four date and time
         * views.
         */
        @Nullable
        @BindView(R.id.start_datetime)
        public View startDatetime;
        @Nullable
        @BindView(R.id.card)
        public CardView card;
        @Nullable
        @BindView(R.id.rel_list_entry)
        public LinearLayout linearLayout;
        @SuppressWarnings("UnusedDeclaration")
        @BindView(R.id.cb_select_job)
        public CheckBox cbSelectJob;
        @SuppressWarnings("UnusedDeclaration")
        @BindView(R.id.menu)
        public ImageButton menu;
        @BindView(R.id.btn_quickstart)
        public Button btnQuickstart;
        @BindView(R.id.extra_captions)
        public TableLayout extraCaptionsTable;
        @Nullable
        @BindView(R.id.divider)
        public View divider;

        @SuppressWarnings("UnusedDeclaration")
        @Nullable
        @BindView(R.id.txt_date_start)
        public TextView dateStart;
        @SuppressWarnings("UnusedDeclaration")
        @Nullable
        @BindView(R.id.txt_date_end)
        public TextView dateEnd;
        @SuppressWarnings("UnusedDeclaration")
        @Nullable
        @BindView(R.id.txt_time_start)
        public TextView timeStart;
        @SuppressWarnings("UnusedDeclaration")
        @Nullable
        @BindView(R.id.txt_time_end)
        public TextView timeEnd;

        /**
         * Inflates job_list_entry for every model row.
         */
        public JobHolder(final ViewGroup parent) {
            super(parent, R.layout.job_list_entry);
        }
    }

    /**
     * Enthält die ViewHolder für die Header.
     */
    public class JobHeaderHolder extends BaseViewHolder {

        /**
         * The only view of a header row. bindHeaderViewHolder sets its text and colour.
         */
        @BindView(R.id.txt_header_title)
        TextView header;

        /**
         * Inflates job_list_header for every header row.
         */
        public JobHeaderHolder(final ViewGroup parent) {
            super(parent, R.layout.job_list_header);
        }
    }

    /**
     * Adapter over a model that mixes headers and jobs: model rows are JobWrapper, header rows are
     * DataContract.Job.UIState values. RecyclerModelWithHeaderAdapter routes each position to the
     * matching create and bind methods here.
     */
    public class JobsAdapter extends
            RecyclerModelWithHeaderAdapter<JobWrapper, DataContract.Job.UIState, JobHolder, JobHeaderHolder> {
        /**
         * Called when RecyclerView needs a new RecyclerView.ViewHolder of the given type to represent
         * an item.
         * <p>
         * This new ViewHolder should be constructed with a new View that can represent the items
         * of the given type. You can either create a new View manually or inflate it from an XML
         * layout file.
         * <p>
         * The new ViewHolder will be used to display items of the adapter using
         * onBindViewHolder(ViewHolder, int, List). Since it will be re-used to display
         * different items in the data set, it is a good idea to cache references to sub views of
         * the View to avoid unnecessary findViewById(int) calls.
         *
         * @param parent   The ViewGroup into which the new View will be added after it is bound to
         *                 an adapter position.
         * @return A new JobHolder
         */
        @Override
        protected JobHolder onCreateModelViewHolder(final ViewGroup parent) {
            return new JobHolder(parent);
        }

        /**
         * Called when RecyclerView needs a new RecyclerView.ViewHolder of the given type to represent
         * an item.
         * <p>
         * This new ViewHolder should be constructed with a new View that can represent the items
         * of the given type. You can either create a new View manually or inflate it from an XML
         * layout file.
         * <p>
         * The new ViewHolder will be used to display items of the adapter using
         * onBindViewHolder(ViewHolder, int, List). Since it will be re-used to display
         * different items in the data set, it is a good idea to cache references to sub views of
         * the View to avoid unnecessary findViewById(int) calls.
         *
         * @param parent         The ViewGroup into which the new View will be added after it is bound to
         *                       an adapter position.
         * @return A new JobHeaderHolder
         */
        @Override
        protected JobHeaderHolder onCreateHeaderViewHolder(final ViewGroup parent) {
            return new JobHeaderHolder(parent);
        }

        /**
         * This is the bind funktion for the job elements.
         *
         * @param holder   The holder to be bound.
         * @param position not used.
         * @param model    The model for the view.
         */
        @Override
        protected void bindModelViewHolder(final JobHolder holder, final int position, final JobWrapper model) {
            // A null model returns at once, so the holder keeps whatever it showed before.
            if (model == null) {
                return;
            }

            // Is needed, because the model can change. The holder references can then be used in two different list
            // entries.
            JobWrapper job = WrapperExtensionsKt.withFrozenCursor(model, JobWrapper::new, null);

            // The priority colour is applied only when the PRIORITIES capability is supported.
            // Otherwise the marker is left as it is.
            if (Capabilities.PRIORITIES.isSupported()) {
                holder.prioMarker.setBackgroundColor(job.getPriorityColor());
            }

            // Each of the three captions shows the job field chosen in customCaptionManager, and
            // the mapper reads it from the frozen job.
            holder.txtFirstCaption.setText(customCaptionMapper.getValue(job, customCaptionManager.getFirstCaption()));
            holder.txtSecondCaption.setText(customCaptionMapper.getValue(job, customCaptionManager.getSecondCaption()));
            holder.txtThirdCaption.setText(customCaptionMapper.getValue(job, customCaptionManager.getThirdCaption()));

            // Phones fill the single start date-time view and raise the row. Tablets fill separate
            // start and end date and time views.
            if (Device.isSmartphone()) {
                TimeUtil.fillDatetimeUI(holder.startDatetime, job.getBeginDate());
                ViewCompat.setElevation(holder.linearLayout, getResources().getDimensionPixelSize(R.dimen.recyclerview_elevation));
            } else {
                TimeUtil.fillTimeUI(holder.timeStart, job.getBeginDate());
                TimeUtil.fillTimeUI(holder.timeEnd, job.getFinishDate());
                TimeUtil.fillDateUI(holder.dateStart, job.getBeginDate());
                TimeUtil.fillDateUI(holder.dateEnd, job.getFinishDate());
            }

            // Sollen zusätliche Felder in der unteren Tabellenzeile angezeigt werden?
            customCaptionMapper.buildTable(holder.extraCaptionsTable, customCaptionManager, job);

            // The checkbox appears only for rejectable jobs. The listener is removed before
            // setChecked, so restoring a recycled row's state does not report a selection change.
            // It is set again afterwards, with the job id kept in the tag.
            holder.cbSelectJob.setVisibility(isJobRejectable(job) ? View.VISIBLE : View.GONE);
            holder.cbSelectJob.setOnCheckedChangeListener(null);
            holder.cbSelectJob.setChecked(selectedJobIds.contains(job.getId()));
            holder.cbSelectJob.setTag(job.getId());
            holder.cbSelectJob.setOnCheckedChangeListener((buttonView, isChecked) ->
                    updateSelectedJobsAndSheetActionsState(isChecked, (Long) buttonView.getTag()));

            // The menu finds its job by adapter position at click time instead of capturing job. A
            // holder that has been rebound to another row therefore opens the job it shows now.
            // That job is frozen again before the dialog uses it.
            holder.menu.setOnClickListener(view -> {
                int pos = holder.getBindingAdapterPosition();

                if (pos != RecyclerView.NO_POSITION) {
                    JobWrapper clickedJob = jobsAdapter.getModel(pos);
                    if (clickedJob != null) {
                        showOptionDialog(WrapperExtensionsKt.withFrozenCursor(clickedJob, JobWrapper::new, null));
                    }
                }
            });

            // Both flags default to true when they were never written.
            boolean isQuickstartActive = prefs.getBoolean("App.showQuickstart", true);
            boolean isQuickstartOnboarding = prefs.getBoolean("App.showOnboardingQuickstart",
                    true);

            // Divider and quickstart button are reset to hidden on every bind, because a recycled
            // holder may still show them from an earlier NEW job.
            holder.divider.setVisibility(View.GONE);
            holder.btnQuickstart.setVisibility(View.GONE);
            if (isQuickstartActive) {
                // Only a job in state NEW, read from the model at the holder's current position,
                // gets the quickstart button.
                int pos = holder.getBindingAdapterPosition();

                if (pos != RecyclerView.NO_POSITION) {
                    JobWrapper currentModel = jobsAdapter.getModel(pos);
                    if (currentModel != null) {
                        if (currentModel.getState() == DataContract.Job.State.NEW) {
                            holder.divider.setVisibility(View.VISIBLE);
                            holder.btnQuickstart.setVisibility(View.VISIBLE);

                            // While onboarding is pending, the button first shows the onboarding
                            // dialog. Its answer stores whether quickstart stays enabled and marks
                            // onboarding as done. If the choice changed, the list is reloaded, and
                            // when the answer is true the details open in quickstart mode.
                            if (isQuickstartOnboarding) {
                                holder.btnQuickstart.setOnClickListener(view ->
                                        OnboardingDialogUtil.showOnboardingQuickStart(
                                                JobActivity.this,
                                                Trampolin.getAppScope(),
                                                JobActivity.this.getApplication(),
                                                bool -> {
                                                    prefs.edit().putBoolean("App.showQuickstart", bool).apply();
                                                    prefs.edit().putBoolean("App.showOnboardingQuickstart", false).apply();
                                                    // Example: quickstart is on and the user answers
                                                    // false. The flag is saved, the loader restarts, and
                                                    // rebinding reads the new false value, so every
                                                    // quickstart button stays hidden.
                                                    if (isQuickstartActive != bool) {
                                                        LoaderManager.getInstance(JobActivity.this).restartLoader(JOB_LOADER, null, JobActivity.this);
                                                    }

                                                    if (bool) {
                                                        goToDetails(holder, true);
                                                    }
                                                }
                                        )
                                );
                            } else {
                                // After onboarding, the button opens the details in quickstart
                                // mode directly.
                                holder.btnQuickstart.setOnClickListener(createClickListener(holder, true));
                            }
                        }
                    }
                }
            }

            // Tapping the row opens the details without quickstart. The listener goes on
            // linearLayout when the layout has it and on card otherwise.
            View.OnClickListener onClickListener = createClickListener(holder, false);

            if (holder.linearLayout != null) {
                holder.linearLayout.setOnClickListener(onClickListener);
            } else {
                holder.card.setOnClickListener(onClickListener);
            }
        }

        /**
         * Erzeugt einen Onclick Listener für einen Auftrags Eintrag
         *
         * @return OnClickListener den einen goToDetails() Methodenaufruf beinhaltet
         */
        private View.OnClickListener createClickListener(JobHolder holder, boolean isQuickstart) {
            return view -> goToDetails(holder, isQuickstart);
        }

        /**
         * Startet DetailActivity für den übergebenen Auftrag
         *
         * @param holder       JobHolder des Auftrags für den die Details geöffnet werden sollen
         * @param isQuickstart Gibt an ob aus quickstart eine Buchung erstellt werden soll
         */
        private void goToDetails(JobHolder holder, boolean isQuickstart) {
            Intent intent = new Intent(JobActivity.this, DetailActivity.class);
            // The job is looked up when the click happens. With no position or a null job nothing
            // starts, and the intent built above is discarded.
            int pos = holder.getBindingAdapterPosition();

            if (pos != RecyclerView.NO_POSITION) {
                JobWrapper job = jobsAdapter.getModel(pos);

                if (job != null) {
                    intent.putExtra("jobId", job.getId());
                    if (isQuickstart) {
                        intent.putExtra("quickstart", true);
                    }

                    // Start DetailActivity
                    startActivity(intent);
                }
            }
        }


        private void showOptionDialog(JobWrapper job) {
            final Dialog dialog = new Dialog(JobActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Once the dialog is shown, its window is resized to wrap its content in both
            // directions.
            dialog.setOnShowListener(dialogInterface -> dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(R.layout.jobs_dialog);

            RelativeLayout layoutRejectJob = (RelativeLayout) dialog.findViewById(R.id.rr_ablehnen);
            RelativeLayout layoutPutInPool = (RelativeLayout) dialog.findViewById(R.id.rl_in_auftrags_pool);
            RelativeLayout layoutPrint = (RelativeLayout) dialog.findViewById(R.id.rr_drucken);
            RelativeLayout layoutPrintA4 = (RelativeLayout) dialog.findViewById(R.id.rr_drucken_a4);
            RelativeLayout layoutMap = (RelativeLayout) dialog.findViewById(R.id.rr_karte);

            // State and id are read once here and captured by all the click listeners below.
            final DataContract.Job.State jobState = job.getState();
            final long jobId = job.getId();

            // Ablehnen
            if (isJobRejectable(job)) {
                layoutRejectJob.setVisibility(View.VISIBLE);
                if (isPutToPoolAllowed()) {
                    layoutPutInPool.setVisibility(View.VISIBLE);
                    layoutPutInPool.setOnClickListener(v -> {
                        openRejectionDialog(jobId, jobState == DataContract.Job.State.ACTIVE, true);
                        dialog.dismiss();
                    });
                }
            } else {
                layoutRejectJob.setVisibility(View.GONE);
            }

            // Drucken
            if (jobState == DataContract.Job.State.FINISHED || jobState == DataContract.Job.State.FINISHED_SYNCED) {
                layoutPrint.setVisibility(View.VISIBLE);
                layoutPrintA4.setVisibility(View.VISIBLE);
            } else {
                layoutPrint.setVisibility(View.GONE);
                layoutPrintA4.setVisibility(View.GONE);
            }

            // Listeners are set even on hidden rows. A hidden row cannot be tapped, so only the
            // visible rows take effect.
            layoutRejectJob.setOnClickListener(v -> {
                openRejectionDialog(jobId, jobState == DataContract.Job.State.ACTIVE, false);
                dialog.dismiss();
            });

            layoutPrint.setOnClickListener(v -> {
                openPrintView(jobId);
                dialog.dismiss();
            });

            layoutPrintA4.setOnClickListener(v -> {
                PrintUtilA4.printJob(JobActivity.this, job);
                dialog.dismiss();
            });

            // Unlike the other rows, the map row leaves the dialog open.
            layoutMap.setOnClickListener((v) -> {
                openMap(jobId);
            });

            dialog.show();
        }

        /**
         * Single-job form: passes job_id and whether the job is ACTIVE. The set form further down
         * passes the joined ids instead and no active flag.
         */
        public void openRejectionDialog(long jobId, boolean activeState, boolean putInPool) {
            RejectionDialog rejectionDialog = new RejectionDialog();
            Bundle bundle = new Bundle();
            bundle.putLong("job_id", jobId);
            bundle.putBoolean("RejectionDialog.isActive", activeState);
            bundle.putBoolean("RejectionDialog.putInPool", putInPool);
            rejectionDialog.setArguments(bundle);

            FragmentManager fm = getSupportFragmentManager();
            rejectionDialog.show(fm, "rejection_dialog");
        }

        /**
         * This is the bind funktion for the job header elements.
         *
         * @param holder   The holder to be bound.
         * @param position The position of the header in the list.
         * @param model    The uistate of the header.
         */
        @Override
        protected void bindHeaderViewHolder(final JobHeaderHolder holder, final int position, DataContract.Job.UIState model) {
            if (model == null) {
                return;
            }

            String title = model.getHumanReadableTitle(JobActivity.this);

            // The colour is reset to primary first because header holders are reused. Only an
            // ACTIVE header at position 0 is shown in the accent colour.
            holder.header.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_primary));

            if (model == DataContract.Job.UIState.ACTIVE && position == 0) {
                holder.header.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_accent));
            }

            holder.header.setText(title);
        }
    }

    @Override
    public int getNavItemId() {
        // Marks this screen's item in the navigation drawer of DrawerActivity.
        return R.id.nav_main;
    }

    /**
     * Opens PrintActivity for the job, passing its database id as _id.
     */
    private void openPrintView(long _id) {
        Intent printIntent = new Intent(this, PrintActivity.class);
        printIntent.putExtra("_id", _id);
        startActivity(printIntent);
    }

    /**
     * -1 starts the map without a job id, as the toolbar map item does. Every call also sends an
     * analytics event.
     */
    private void openMap(long _id) {
        Intent mapIntent = new Intent(this, MapActivity.class);
        if (_id != -1) {
            mapIntent.putExtra("_id", _id);
        }
        startActivity(mapIntent);
        GoogleAnalyticsUtil.sendEvent(this, "Auftragsdetails", "Kartenansicht über Details geöffnet");
    }

    /**
     * A sticky event is also delivered right after registration when it was posted earlier. The
     * handling service is created on the first event and reused after that.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNotdienstAuftragAnlegenFehlerEvent(NotdienstAuftragAnlegenFehlerEvent event) {
        if (notdienstAuftragAnlegenFehlerService == null) {
            notdienstAuftragAnlegenFehlerService = new NotdienstAuftragAnlegenFehlerService();
        }
        notdienstAuftragAnlegenFehlerService.handleNotdienstAuftragAnlegenFehlerEvent(this, event);
    }

    @Override
    public void onJobCreated(long id) {
        // The job_created string is parsed as legacy HTML so its markup shows in the snackbar. The
        // new job's id is not used.
        CharSequence text = Html.fromHtml(getString(R.string.job_created), Html.FROM_HTML_MODE_LEGACY);
        Snackbar.make(drawerLayout, text, Snackbar.LENGTH_LONG).show();
    }

    /**
     * The service gets all views of the data panel once and then owns their updates for the three
     * event types below.
     */
    private void ensureNachgeladeneDatenService() {
        if (nachgeladeneDatenService == null) {
            nachgeladeneDatenService = new NachgeladeneDatenService(nachgeladeneDaten, datenDetails,
                    subject, subjectCount, toggleNachgeladeneDaten, progress, totalProgress);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cleanup references of UI componentes in the NachgeladeneDatenService
        if (nachgeladeneDatenService != null) {
            // Cancels the services only if they were created, so their references to this
            // activity's views are released.
            nachgeladeneDatenService.cancel();
        }

        if (notdienstAuftragAnlegenFehlerService != null) {
            notdienstAuftragAnlegenFehlerService.cancel();
        }
    }

    /**
     * NachgeladeneDatenAenderungsInfo and NachgeladeneDatenFinished are sticky, so a late
     * registration still receives the last one. AenderungInfo is not sticky, so it is delivered
     * only while registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onInitialAenderungInfo(NachgeladeneDatenAenderungsInfo event) {
        ensureNachgeladeneDatenService();

        nachgeladeneDatenService.onInitialAenderungInfo(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAenderungInfo(AenderungInfo event) {
        ensureNachgeladeneDatenService();

        nachgeladeneDatenService.onAenderungInfo(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNachgeladeneDatenFinished(NachgeladeneDatenFinished event) {
        ensureNachgeladeneDatenService();

        nachgeladeneDatenService.onNachgeladeneDatenFinished(event);
    }

    /**
     * Prunes the selection after each load. It collects the ids of rejectable jobs by walking
     * every position and skipping headers, then removes any selected id outside that set. Example:
     * selected {3, 7} and job 7 is now FINISHED gives {3}. If the set ends up empty, the sheet is
     * hidden.
     */
    private void updateSelectedJobIdsAndBottomSheetActionsState(AllJobsProvider.JobsData data) {
        if (selectedJobIds != null) {
            HashSet<Long> rejectableJobIds = new HashSet<>();
            // A null job model counts as zero rows, so every selected id is removed.
            int total = data.allJobs != null ? data.allJobs.getCount() : 0;

            for (int i = 0; i < total; i++) {
                if (data.allJobs.isHeader(i)) {
                    continue;
                }

                JobWrapper job = data.allJobs.getModelAtPosition(i);
                if (job != null && isJobRejectable(job)) {
                    rejectableJobIds.add(job.getId());
                }
            }

            // Removals are collected first because removing from selectedJobIds inside its own
            // for-each would throw ConcurrentModificationException.
            HashSet<Long> idsToBeRemoved = new HashSet<>();

            for (Long id : selectedJobIds) {
                if (!rejectableJobIds.contains(id)) {
                    idsToBeRemoved.add(id);
                }
            }

            selectedJobIds.removeAll(idsToBeRemoved);

            if (selectedJobIds.isEmpty()) {
                hideActionsSheet();
            }
        }
    }

    /**
     * Expands the sheet, puts a new JobActionsFragment into fl_actions and makes the container
     * visible. It runs on the first selection and when the filter closes.
     */
    private void showActionsSheet() {
        sheetActionsBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        JobActionsFragment fragment = JobActionsFragment.newInstance();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_actions, fragment).commit();
        sheetActionsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the actions fragment if there is one, collapses the sheet and hides its container.
     * openFilterFragment also calls it so the sheet is not shown during filtering.
     */
    private void hideActionsSheet() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment actionsFragment = fragmentManager.findFragmentById(R.id.fl_actions);

        if (actionsFragment != null) {
            fragmentTransaction.remove(actionsFragment).commit();
        }

        sheetActionsBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        sheetActionsContainer.setVisibility(View.GONE);
    }

    /**
     * The sheet opens only when the first id is added and closes when the last one is removed.
     * Example: checking 5 then 8 opens it once; unchecking 8 keeps it; unchecking 5 hides it.
     */
    private void updateSelectedJobsAndSheetActionsState(boolean isJobSelected, Long jobId) {
        if (isJobSelected) {
            if (selectedJobIds.isEmpty()) {
                showActionsSheet();
            }

            selectedJobIds.add(jobId);
        } else {
            selectedJobIds.remove(jobId);

            if (selectedJobIds.isEmpty()) {
                hideActionsSheet();
            }
        }
    }

    /**
     * Set form used by the sheet events: all selected ids go into one joined string under
     * RejectionDialog.jobIds.
     */
    private void openRejectionDialog(HashSet<Long> jobIds, boolean putInPool) {
        RejectionDialog dialog = new RejectionDialog();
        Bundle bundle = new Bundle();
        bundle.putString("RejectionDialog.jobIds",
                HashSetUtil.INSTANCE.joinToString(jobIds));
        bundle.putBoolean("RejectionDialog.putInPool", putInPool);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "rejection_dialog");
    }

    /**
     * Put-to-pool and reject from the sheet both act on the whole current selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPutToPoolEvent(PutToPoolEvent event) {
        openRejectionDialog(selectedJobIds, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRejectEvent(RejectEvent event) {
        openRejectionDialog(selectedJobIds, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearSelectionEvent(ClearSelectionEvent event) {
        // The selection is cleared and every row is rebound, so every checkbox shows unchecked,
        // and then the sheet is hidden.
        selectedJobIds.clear();
        jobsAdapter.notifyDataSetChanged();
        hideActionsSheet();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterClosedEvent(FilterClosedEvent event) {
        // Closing the filter brings the sheet back only when a selection remains, because
        // openFilterFragment hid it.
        if (!selectedJobIds.isEmpty()) {
            showActionsSheet();
        }
    }

    /**
     * Reads the flag from the preferences on every call, so a changed setting applies to the next
     * dialog. It defaults to false.
     */
    private boolean isPutToPoolAllowed() {
        return getSharedPreferences("pds_settings", Context.MODE_PRIVATE)
                .getBoolean("App.putJobInPool", false);
    }

    /**
     * A job is rejectable only when it is not client-side and its state is NEW or ACTIVE. The
     * checkbox, the reject row and the pruning after each load all use this same rule.
     */
    private static boolean isJobRejectable(JobWrapper job) {
        DataContract.Job.State jobState = job.getState();
        return !job.isClientSide() && (jobState == DataContract.Job.State.NEW || jobState == DataContract.Job.State.ACTIVE);
    }
}
