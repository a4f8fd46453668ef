package de.bradetor.mobil.service.ui.pool;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.velvorio.ms.util.trampolin.Trampolin;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.room.model.Poolauftrag;
import de.bradetor.mobil.service.data.room.repository.PoolauftragRepository;
import de.bradetor.mobil.service.databinding.PoolDialogBinding;
import de.bradetor.mobil.service.sync.JobPreview;
import de.bradetor.mobil.service.sync.operators.OperatorProvider;
import de.bradetor.mobil.service.ui.base.DrawerActivity;
import de.bradetor.mobil.service.ui.filter.FilterFragment;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.util.Device;
import de.bradetor.mobil.service.util.NavigationIntent;
import de.bradetor.mobil.service.util.SortFilterProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The job pool (Auftragsbörse): the jobs the back office offers, as a list and on a map. A job is
 * looked at in its details, shown in an info sheet, navigated to, or taken; several checked jobs
 * are taken at once. The pool can be narrowed by the filter (units, scan code) and, on the map,
 * by a marker that several jobs share. This is the tablet screen; phones use
 * SmartphonePoolActivity.
 */
public class PoolActivity<T extends PoolListFragment> extends DrawerActivity implements PoolController, FilterFragment.SortFilterClient {

    private static final String KEY_JOBS = "PoolActivity.jobs";
    private static final String KEY_CURRENT_JOB = "PoolActivity.currentJob";
    private static final String LIST_TAG = "PoolListFragment";
    private static final String MAP_TAG = "PoolMapFragment";
    private static final String FILTER_TAG = "PoolFilterFragment";
    private static final String INFO_TAG = "JobInfoSheetFragment";
    private static final int REQUEST_POOL_DETAIL = 4321;

    public View jobInfoSheetContainer;
    public FloatingActionButton fab;

    protected T listFragment;
    protected PoolMapFragment mapFragment;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ArrayList<JobPreview> jobs = new ArrayList<>();
    private JobPreview currentJob;
    private JobFilter currentFilter;
    private SortFilterProvider sortFilterProvider;
    private AlertDialog poolDialog;
    private ProgressAsyncTask<?> currentTask;
    private BottomSheetBehavior<View> infoSheetBehavior;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pool);
        // the floating button's label does what the button does
        findViewById(R.id.txt_fab).setOnClickListener(v -> onMyLocationClicked());
        sortFilterProvider = SortFilterProvider.getInstance(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(isOwnedOnly() ? R.string.available_own_jobs : R.string.available_jobs);
        }

        listFragment = (T) getSupportFragmentManager().findFragmentByTag(LIST_TAG);
        if (listFragment == null) {
            listFragment = createListFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.pool_list_fragment, listFragment, LIST_TAG).commitNow();
        }

        boolean mapHidden = getSharedPreferences("pds_settings", MODE_PRIVATE).getBoolean("App.karten_ausblenden", false);
        View mapHiddenText = findViewById(R.id.txt_kartenansicht_deaktiviert);
        if (mapHiddenText != null) {
            mapHiddenText.setVisibility(mapHidden ? View.VISIBLE : View.GONE);
        }
        mapFragment = (PoolMapFragment) getSupportFragmentManager().findFragmentByTag(MAP_TAG);
        if (mapFragment == null && !mapHidden) {
            mapFragment = new PoolMapFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.pool_map_fragment, mapFragment, MAP_TAG).commitNow();
        }

        if (jobInfoSheetContainer != null) {
            infoSheetBehavior = BottomSheetBehavior.from(jobInfoSheetContainer);
            infoSheetBehavior.setHideable(true);
            infoSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

        if (savedInstanceState != null) {
            onSetupMembers(savedInstanceState);
            jobsLoaded(jobs);
        } else {
            loadJobs();
        }
    }

    /** The list part of the screen; phones bring their own. */
    @SuppressWarnings("unchecked")
    protected T createListFragment() {
        return (T) new PoolListFragment();
    }

    /** Takes back what onSaveInstanceState kept. */
    protected void onSetupMembers(Bundle savedInstanceState) {
        ArrayList<JobPreview> saved = savedInstanceState.getParcelableArrayList(KEY_JOBS);
        jobs = saved != null ? saved : new ArrayList<>();
        currentJob = savedInstanceState.getParcelable(KEY_CURRENT_JOB);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(KEY_JOBS, jobs);
        outState.putParcelable(KEY_CURRENT_JOB, currentJob);
    }

    @Override
    protected void onDestroy() {
        cancelPendingTask();
        dismissPoolDialog();
        executor.shutdownNow();
        super.onDestroy();
    }

    /** Asks the back office for the pool (narrowed to the scanned unit, if any) off the main thread. */
    private void loadJobs() {
        String scancode = sortFilterProvider.getPoolUnitScancode();
        executor.execute(() -> {
            List<JobPreview> loaded;
            try {
                loaded = OperatorProvider.getOperator().queryPoolJobs(scancode);
                // kept on the device: the pool's unit filter offers the customers of these jobs
                PoolauftragRepository stored = Trampolin.getAppScope().getInstance(PoolauftragRepository.class);
                stored.deleteAll();
                List<Poolauftrag> rows = new ArrayList<>();
                for (JobPreview job : loaded) {
                    rows.add(new Poolauftrag(UUID.randomUUID().toString(), job));
                }
                stored.insert(rows);
            } catch (RuntimeException e) {
                loaded = new ArrayList<>();
                mainHandler.post(() -> Toast.makeText(this, R.string.pool_load_failed, Toast.LENGTH_LONG).show());
            }
            ArrayList<JobPreview> result = new ArrayList<>(loaded);
            // the unit filter keeps the jobs of the chosen partner and unit (identified by its object path)
            if (sortFilterProvider.shouldFilterUnits(true)) {
                result.removeIf(job -> !TextUtils.equals(job.getPartnerName(), sortFilterProvider.getActivePoolUnitsPartnerName())
                        || !TextUtils.equals(job.getObjectPath(), sortFilterProvider.getActivePoolUnitsObjectPath()));
            }
            mainHandler.post(() -> {
                if (!isDestroyed()) {
                    jobs = result;
                    jobsLoaded(jobs);
                }
            });
        });
    }

    private void jobsLoaded(List<JobPreview> loaded) {
        if (currentJob != null && !loaded.contains(currentJob)) {
            currentJob = null;
        }
        listFragment.jobsLoaded(loaded);
        listFragment.applyFilter(currentFilter);
        if (mapFragment != null) {
            mapFragment.jobsLoaded(loaded);
        }
        listFragment.updateSelectedJobsCount(getCheckedJobs().size());
    }

    private List<JobPreview> getCheckedJobs() {
        List<JobPreview> checked = new ArrayList<>();
        for (JobPreview job : jobs) {
            if (job.isChecked()) {
                checked.add(job);
            }
        }
        return checked;
    }

    @Override
    public void userCheckedJob(JobPreview job) {
        int checked = getCheckedJobs().size();
        listFragment.updateSelectedJobsCount(checked);
        listFragment.updateSelectAllIsChecked(checked == jobs.size() && !jobs.isEmpty());
    }

    @Override
    public void updateSelection(boolean selected) {
        for (JobPreview job : jobs) {
            job.setChecked(selected);
        }
        jobsLoaded(jobs);
    }

    @Override
    public void userClickedJobEntry(JobPreview job) {
        currentJob = job;
        if (mapFragment != null) {
            mapFragment.selectJob(job);
        }
        showPoolDialog();
    }

    @Override
    public void userClickedSingleJobMarker(JobPreview job) {
        currentJob = job;
        listFragment.selectJob(job);
        showJobInfo(job);
    }

    @Override
    public void userClickedMultipleJobMarker(JobFilter jobFilter) {
        currentFilter = jobFilter;
        currentJob = null;
        listFragment.applyFilter(jobFilter);
        if (mapFragment != null) {
            mapFragment.focusFilter(jobFilter);
        }
    }

    @Override
    public void userDeselectedMarker() {
        currentJob = null;
        listFragment.selectJob(null);
        Fragment info = getSupportFragmentManager().findFragmentByTag(INFO_TAG);
        if (info instanceof JobInfoSheetFragment) {
            closeJobInfo((JobInfoSheetFragment) info);
        }
    }

    @Override
    public void userClearedFilter() {
        currentFilter = null;
        listFragment.applyFilter(null);
        if (mapFragment != null) {
            mapFragment.selectJob(currentJob);
        }
    }

    @Override
    public boolean isOwnedOnly() {
        return getSharedPreferences("pds_settings", MODE_PRIVATE).getBoolean("App.mobilProfilNurEigeneAusPool", false);
    }

    @Override
    public void showJobInfo(JobPreview job) {
        if (jobInfoSheetContainer == null) {
            showPoolDialog();
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.job_info_sheet_container, JobInfoSheetFragment.newInstance(job), INFO_TAG)
                .commit();
        if (infoSheetBehavior != null) {
            infoSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public void closeJobInfo(JobInfoSheetFragment jobInfoSheetFragment) {
        getSupportFragmentManager().beginTransaction().remove(jobInfoSheetFragment).commitAllowingStateLoss();
        if (infoSheetBehavior != null) {
            infoSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /** The choice for the current job: details, route or take. */
    @Override
    public void showPoolDialog() {
        dismissPoolDialog();
        if (currentJob == null) {
            return;
        }
        JobPreview job = currentJob;
        PoolDialogBinding dialogView = PoolDialogBinding.inflate(LayoutInflater.from(this));
        poolDialog = new AlertDialog.Builder(this)
                .setTitle(job.getNumber())
                .setView(dialogView.getRoot())
                .create();
        dialogView.btnDetails.setOnClickListener(v -> {
            dismissPoolDialog();
            userRequestsDetails(job);
        });
        dialogView.btnNavi.setOnClickListener(v -> {
            dismissPoolDialog();
            NavigationIntent.fire(this, job);
        });
        dialogView.btnTake.setOnClickListener(v -> {
            dismissPoolDialog();
            userRequestsTake(job, false);
        });
        poolDialog.show();
    }

    @Override
    public void dismissPoolDialog() {
        if (poolDialog != null && poolDialog.isShowing()) {
            poolDialog.dismiss();
        }
        poolDialog = null;
    }

    @Override
    public JobFilter getCurrentFilter() {
        return currentFilter;
    }

    @Override
    public JobPreview getCurrentJob() {
        return currentJob;
    }

    /** Takes the job; a quick start opens the taken job and starts its work. */
    @Override
    public void userRequestsTake(JobPreview job, boolean quickStart) {
        runTask(new TakeTask(this, job) {
            @Override
            protected void onJobSuccessfullyTaken(long localJobId) {
                if (quickStart) {
                    Intent intent = new Intent(PoolActivity.this, DetailActivity.class);
                    intent.putExtra("jobId", localJobId);
                    intent.putExtra("quickstart", true);
                    startActivity(intent);
                } else {
                    Toast.makeText(PoolActivity.this, getString(R.string.pool_job_taken, job.getNumber()), Toast.LENGTH_SHORT).show();
                }
                removeJobs(java.util.Collections.singletonList(job));
            }
        });
    }

    @Override
    public void userRequestsTakeForMultipleJobs() {
        List<JobPreview> checked = getCheckedJobs();
        if (checked.isEmpty()) {
            return;
        }
        runTask(new MultipleTakeTask(this, checked) {
            @Override
            protected void onJobsSuccesfullyTaken() {
                Toast.makeText(PoolActivity.this, R.string.pool_jobs_taken, Toast.LENGTH_SHORT).show();
                removeJobs(checked);
            }

            @Override
            protected void onJobsTaken(List<JobPreview> rejectedJobs) {
                List<JobPreview> taken = new ArrayList<>(checked);
                taken.removeAll(rejectedJobs);
                listFragment.uncheckJobs(rejectedJobs);
                for (JobPreview job : rejectedJobs) {
                    job.setChecked(false);
                }
                new AlertDialog.Builder(PoolActivity.this)
                        .setTitle(R.string.error)
                        .setMessage(getString(R.string.pool_jobs_not_taken, rejectedJobs.size()))
                        .setPositiveButton(R.string.ok, null)
                        .show();
                removeJobs(taken);
            }
        });
    }

    private void removeJobs(List<JobPreview> taken) {
        jobs.removeAll(taken);
        if (currentJob != null && taken.contains(currentJob)) {
            currentJob = null;
        }
        jobsLoaded(jobs);
    }

    /** Fetches the job onto the device and opens its details, from where it can be taken. */
    @Override
    public void userRequestsDetails(JobPreview job) {
        runTask(new ProgressAsyncTask<Long>(this, getString(R.string.pool_loading_job, job.getNumber()), true) {
            @Override
            protected Long doInBackground() {
                return OperatorProvider.getOperator().getPoolJob(job.getServerId());
            }

            @Override
            protected void onPostExecute(Long localJobId) {
                super.onPostExecute(localJobId);
                if (localJobId == null || localJobId == -1) {
                    Toast.makeText(PoolActivity.this, R.string.pool_job_not_loaded, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(PoolActivity.this, PoolDetailActivity.class);
                intent.putExtra("jobId", localJobId);
                intent.putExtra(PoolDetailActivity.JOB_PREVIEW, job);
                intent.putExtra(PoolDetailActivity.MULTIPLE_JOBS_SELECTED, getCheckedJobs().size() > 1);
                startActivityForResult(intent, REQUEST_POOL_DETAIL);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_POOL_DETAIL && resultCode == RESULT_OK && data != null) {
            JobPreview taken = data.getParcelableExtra(PoolDetailActivity.JOB_PREVIEW);
            if (taken != null) {
                removeJobs(java.util.Collections.singletonList(taken));
            }
        }
    }

    public void startNavigationIntent() {
        NavigationIntent.fire(this, currentJob);
    }

    public void onMyLocationClicked() {
        if (mapFragment != null) {
            mapFragment.onMyLocationClicked();
        }
    }

    private void runTask(ProgressAsyncTask<?> task) {
        cancelPendingTask();
        currentTask = task;
        task.run();
    }

    private void cancelPendingTask() {
        if (currentTask != null) {
            currentTask.cancel();
            currentTask = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ui_pool, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.filter) {
            openFilterFragment();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void openFilterFragment() {
        FilterFragment filter = new FilterFragment();
        Bundle args = new Bundle();
        args.putInt("filterTyp", FilterFragment.FilterTyp.AUFTRAGSPOOL.ordinal());
        filter.setArguments(args);
        if (Device.isSmartphone()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.pool_filter_fragment, filter, FILTER_TAG)
                    .addToBackStack(null)
                    .commit();
            onFilterFragmentShown();
        } else {
            filter.show(getSupportFragmentManager(), FILTER_TAG);
        }
    }

    /** Called when the filter covers the screen (phones). */
    protected void onFilterFragmentShown() {
        if (fab != null) {
            fab.setVisibility(View.GONE);
            findViewById(R.id.txt_fab).setVisibility(View.GONE);
        }
    }

    /** Called when the full-screen filter was left again. */
    protected void onFilterFragmentHidden() {
        if (fab != null) {
            fab.setVisibility(View.VISIBLE);
            findViewById(R.id.txt_fab).setVisibility(View.VISIBLE);
        }
    }

    public void prepareAppbarForSmartphone(@StringRes int titleRes) {
        if (Device.isSmartphone()) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(titleRes);
            }
            hideDrawer();
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(isOwnedOnly() ? R.string.available_own_jobs : R.string.available_jobs);
            }
            showDrawer();
            setupDrawerLayout();
            onFilterFragmentHidden();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public SortFilterProvider getSortFilterProvider() {
        return sortFilterProvider;
    }

    /** The filter was applied: the pool is asked for again with the new unit filter. */
    @Override
    public void onFilterChanged() {
        loadJobs();
    }

    @Override
    public int getNavItemId() {
        return R.id.nav_pool;
    }
}
