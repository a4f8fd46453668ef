/*
 * Shows jobs on a map with a bottom sheet for a tapped job's summary, a my-location button, and
 * search and filter controls that write into the shared SortFilterProvider and then refresh the
 * map. A "_id" long extra puts the screen into single-job mode: the map focuses that job, the
 * toolbar gets an up button, and no menu items are shown. The bottom sheet and the
 * JobInfoSheetFragment inside it are kept in step through a sheet callback registered between
 * onStart and onStop. On smartphones the filter is added over the map and replaces the drawer and
 * location button until back is pressed; on other devices it is shown as a dialog.
 */
package de.bradetor.mobil.service.ui.jobs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.sync.JobPreview;
import de.bradetor.mobil.service.ui.base.DrawerActivity;
import de.bradetor.mobil.service.ui.custom.JobMapFragment;
import de.bradetor.mobil.service.ui.filter.FilterFragment;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.pool.JobInfoSheetFragment;
import de.bradetor.mobil.service.util.Device;
import de.bradetor.mobil.service.util.GoogleAnalyticsUtil;
import de.bradetor.mobil.service.util.NavigationIntent;
import de.bradetor.mobil.service.util.SearchQueryUIManager;
import de.bradetor.mobil.service.util.SortFilterProvider;

public class MapActivity extends DrawerActivity
        implements FilterFragment.SortFilterClient, SearchQueryUIManager.SearchQueryController {

    public static final String JOB = "Job";
    /**
     * Tag under which the filter fragment is added or shown, and by which onBackPressed finds it.
     */
    private static final String FILTER_FRAGMENT = "filterFragmentTag";

    private SearchQueryUIManager searchQueryUIManager;

    private BottomSheetBehavior infoSheetBehavior;

    @BindView(R.id.job_info_sheet_container)
    View jobInfoSheetContainer;

    @BindView(R.id.fab)
    FloatingActionButton fab;

    private JobMapFragment map;

    private SortFilterProvider sortFilterProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.map_activity);

        sortFilterProvider = SortFilterProvider.getInstance(this);

        // Reuses a map fragment that the fragment manager restored after recreation, so a second
        // map is not added on top.
        map = (JobMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_container);
        if (map == null) {
            map = new JobMapFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.map_container, map).commit();
        }

        infoSheetBehavior = BottomSheetBehavior.from(jobInfoSheetContainer);
        // The sheet starts hidden, may be hidden again and skips the collapsed state, so it is
        // only ever expanded or hidden.
        infoSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        infoSheetBehavior.setHideable(true);
        infoSheetBehavior.setSkipCollapsed(true);

        fab.setOnClickListener(view -> {
            map.onMyLocationClicked();
        });
        // the floating button's label does what the button does
        findViewById(R.id.txt_fab).setOnClickListener(view -> map.onMyLocationClicked());

        searchQueryUIManager = new SearchQueryUIManager(this);
    }

    public void showJobInfo(final long jobId) {
        // Expands the sheet and replaces its content, so at most one info fragment sits in the
        // container; the tag is what getInfoSheetFragment looks up.
        infoSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.job_info_sheet_container,
                JobInfoSheetFragment.newInstance(jobId), "JobInfoSheetFragment");
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

        searchQueryUIManager.onResume();

        // -1 is the no-job default; any other id has the map focus that job once the map is ready,
        // on every resume.
        long jobId = getIntent().getLongExtra("_id", -1L);

        if (jobId != -1L) {
            map.focusJobWhenMapIsReady(jobId);

            // In single-job mode the navigation icon becomes an up arrow that acts as back.
            toolbar.setNavigationIcon(R.drawable.ic_home_up_white);
            toolbar.setNavigationOnClickListener(view -> MapActivity.this.onBackPressed());
        }
    }

    @Override
    protected void onPause() {
        searchQueryUIManager.onPause();

        super.onPause();
    }

    public void closeJobInfo(JobInfoSheetFragment jobInfoSheet) {
        // commitAllowingStateLoss lets the removal go through even after the activity state is
        // saved, in which case the removal is not kept across recreation.
        getSupportFragmentManager().beginTransaction().remove(jobInfoSheet).commitAllowingStateLoss();
    }

    private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // When the user swipes the sheet away, its fragment is removed too, so
            // isInfoSheetShown turns false.
            if (newState == BottomSheetBehavior.STATE_HIDDEN && isInfoSheetShown()) {
               closeJobInfo(getInfoSheetFragment());
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Added in onStart and removed in onStop, so the callback is attached once per visible
        // period and does not fire while stopped.
        infoSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
    }

    @Override
    protected void onStop() {
        infoSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        long jobId = getIntent().getLongExtra("_id", -1L);

        if (jobId != -1L) {
            // Map is focused on a single job - don't show any action bar items.
            return true;
        }

        getMenuInflater().inflate(R.menu.actionbar_map, menu);

        MenuItem item = menu.findItem(R.id.search);
        // The open search field takes the toolbar's room: Filter and Auftragsliste give way while it
        // is open. Set before the binding, which may open it at once for a stored query.
        MenuItem filter = menu.findItem(R.id.filter);
        MenuItem jobList = menu.findItem(R.id.jobList);
        item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem searchItem) {
                filter.setVisible(false);
                jobList.setVisible(false);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem searchItem) {
                // Shown once the search has closed: placed while it is still open, Suchen would
                // go to the overflow. The posted call may find the menu cleared by the filter.
                toolbar.post(() -> {
                    filter.setVisible(true);
                    jobList.setVisible(true);
                });
                return true;
            }
        });
        searchQueryUIManager.bindToMenuItem(item);

        return true;
    }

    @Override
    public String getSearchQuery() {
        // Read from the same provider that onSearchQueryChanged writes to.
        return sortFilterProvider.getSearchString();
    }

    @Override
    public void onSearchQueryChanged(String newQueryText) {
        // The query is stored in the shared provider before the refresh; an empty query also marks
        // the filter as removed on the map.
        sortFilterProvider.setSearchString(newQueryText);
        if (TextUtils.isEmpty(newQueryText)) {
            // last query text was deleted
            map.setFilterRemoved(true);
        }
        map.refresh();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The job list button goes back, which first closes an open filter fragment; super
            // still receives every item.
            case R.id.jobList:
                onBackPressed();
                break;
            case R.id.filter:
                openFilterFragment();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The filter fragment is closed the way openFilterFragment opened it: removed from the map
        // container on smartphones, dismissed as a dialog otherwise. The location button, its
        // label, the title and the drawer are restored in both cases.
        FilterFragment filter = (FilterFragment) getSupportFragmentManager().findFragmentByTag(FILTER_FRAGMENT);

        if (filter != null) {
            if(Device.isSmartphone()) {
                getSupportFragmentManager().beginTransaction().remove(filter).commit();
            } else {
                filter.dismiss();
            }
            fab.setVisibility(View.VISIBLE);
            findViewById(R.id.txt_fab).setVisibility(View.VISIBLE);
            setTitle(R.string.drawer_kartenansicht);
            showDrawer();
            setupDrawerLayout();
        } else {
            super.onBackPressed();
        }
    }

    private void openFilterFragment() {
        // A new fragment each time; on smartphones it covers the map container, and the location
        // button, its label and the drawer stay hidden until onBackPressed restores them.
        FilterFragment filter = new FilterFragment();

        if(Device.isSmartphone()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.map_container, filter, FILTER_FRAGMENT);
            fragmentTransaction.commit();
            setTitle(R.string.filtereinstellungen);
            fab.setVisibility(View.GONE);
            findViewById(R.id.txt_fab).setVisibility(View.GONE);
            hideDrawer();
        } else {
            filter.show(getSupportFragmentManager(), FILTER_FRAGMENT);
        }

    }

    public boolean isInfoSheetShown() {
        // True while a fragment sits under the info sheet tag, whatever state the sheet itself is
        // in.
        return getInfoSheetFragment() != null;
    }

    @Nullable
    public JobInfoSheetFragment getInfoSheetFragment() {
        return (JobInfoSheetFragment) getSupportFragmentManager()
                .findFragmentByTag("JobInfoSheetFragment");
    }

    public void showJobDetails(long localJobId) {
        Intent intent = new Intent(MapActivity.this, DetailActivity.class);
        // The local job id goes under "jobId"; the map is finished so it is not left behind the
        // details screen, and the analytics event is sent after the start.
        intent.putExtra("jobId", localJobId);
        startActivity(intent);
        finish();
        GoogleAnalyticsUtil.sendEvent(MapActivity.this, "Kartenansicht", "Auftrag über Karte geöffnet");
    }

    public void startNavigationIntent(JobPreview job) {
            NavigationIntent.fire(this, job);
    }

    @Override
    public int getNavItemId() {
        return R.id.nav_main;
    }

    @Override
    public SortFilterProvider getSortFilterProvider() {
        // Hands the filter fragment the same provider that the search writes to.
        return sortFilterProvider;
    }

    @Override
    public void onFilterChanged() {
        // Changes made in the filter fragment refresh the map against the provider's new state.
        map.refresh();
    }
}
