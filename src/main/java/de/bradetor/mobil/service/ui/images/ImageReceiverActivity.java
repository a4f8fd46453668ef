/*
 * Lets the user pick the job that should receive the pictures from a share intent. onCreate reads
 * the shared URIs, restores sort and filter state, and starts a loader whose AllJobsProvider
 * result is handed to JobsAdapter. Search and filter changes are written into SortFilterProvider
 * and then restart that same loader, so the list is rebuilt with the new criteria. Tapping an
 * active job passes the share intent to JobPictureIPC for that job and opens its details, while
 * inactive jobs only show an error dialog. Phones and tablets differ in search placement, filter
 * display and which row views are filled.
 */
package de.bradetor.mobil.service.ui.images;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.headeradapter.RecyclerModelWithHeaderAdapter;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.ui.base.BaseActivity;
import de.bradetor.mobil.service.ui.base.BaseViewHolder;
import de.bradetor.mobil.service.ui.customcaptions.CustomCaptionManager;
import de.bradetor.mobil.service.ui.customcaptions.CustomCaptionMapper;
import de.bradetor.mobil.service.ui.customcaptions.CustomCaptionStorage;
import de.bradetor.mobil.service.ui.filter.FilterFragment;
import de.bradetor.mobil.service.ui.init.InitFork;
import de.bradetor.mobil.service.ui.jobs.create.CreateJobFragment;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.menu.AllJobsProvider;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.util.Capabilities;
import de.bradetor.mobil.service.util.Device;
import de.bradetor.mobil.service.util.SearchQueryUIManager;
import de.bradetor.mobil.service.util.SortFilterProvider;
import de.bradetor.mobil.service.util.TimeUtil;
import de.bradetor.mobil.service.util.pictureIpc.JobPictureIPC;
import de.bradetor.mobil.service.util.pictureIpc.PictureIPC;

import java.util.List;

/**
 * Displayed when the user wants to submit new pictures to a job
 */
public class ImageReceiverActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<AllJobsProvider.JobsData>, FilterFragment.SortFilterClient, SearchQueryUIManager.SearchQueryController {

    /**
     * Single loader id used by initLoader and by both restartLoader calls, so each restart
     * replaces the one job loader.
     */
    private final static int JOB_LOADER = 5123;
    /**
     * Fragment tag for the filter UI, both in its back-stack form and in its dialog form.
     */
    public static final String FILTER_FRAGMENT = "filter_fragment";

    @BindView(R.id.recyclerview)
    public
    RecyclerView recyclerView;
    @BindView(R.id.fatherLayout)
    public
    LinearLayout fatherLayout;
    @BindView(R.id.fab)
    public
    FloatingActionButton fab;
    @BindView(R.id.ll_search)
    public
    LinearLayout searchLayout;
    @BindView(R.id.et_search)
    public
    EditText searchEditText;
    @BindView(R.id.main_toolbar_title)
    public
    TextView toolbarTitle;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    public CreateJobFragment frag;
    /**
     * True on non-smartphone devices; selects the tablet branches for search, filter display and
     * row binding.
     */
    private boolean tabletSize;
    /**
     * Holds sort, filter and search state; it is restored in onCreate, saved in
     * onSaveInstanceState and changed by the search callback.
     */
    private SortFilterProvider sortFilterProvider;
    private CustomCaptionMapper customCaptionMapper;
    private CustomCaptionManager customCaptionManager;

    private JobsAdapter jobsAdapter;
    /**
     * Picture URIs taken from the launching share intent; only their count is used here, for the
     * title.
     */
    private List<Uri> uris;
    private SearchQueryUIManager searchQueryUIManager;

    /**
     * A job was selected as target for the new photos
     *
     * @param jobId Database ID of the selected job
     */
    public void jobSelected(long jobId, DataContract.Job.State state) {
        // Only ACTIVE jobs accept pictures: the share intent goes to JobPictureIPC for jobId, then
        // JobActivity opens with the id under the "_id" extra. Any other state shows an error
        // dialog, and the intent is not passed on.
        if (state == DataContract.Job.State.ACTIVE) {
            new JobPictureIPC(this, jobId).handleShareIntent(getIntent(), null);
            Intent intent = new Intent(this, JobActivity.class);
            intent.putExtra("_id", jobId);
            startActivity(intent);
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("Fehler")
                    .setMessage("" +
                            "Fotos können nur aktiven Aufträgen hinzugefügt werden")
                    .setNeutralButton(android.R.string.ok, null)
                    .create()
                    .show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the sort and filter state so that restoreSavedInstance in onCreate can bring it
        // back after recreation.
        getSortFilterProvider().onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new InitFork().assertAppIsInitialized(this);

        // Must come before setupTitle, which reads uris.size().
        uris = PictureIPC.createListFromShareIntent(getIntent());
        sortFilterProvider = SortFilterProvider.getInstance(this);
        // Restoring here, before initLoader further down, has the saved settings in place when the
        // first job query is built.
        sortFilterProvider.restoreSavedInstance(savedInstanceState);

        // The layout is set before any of the view fields are used below.
        setContentView(R.layout.job_activity);

        tabletSize = !Device.isSmartphone();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Hides the keyboard as soon as the user starts dragging the list with a finger,
                // not on settling or programmatic scrolls.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Device.hideKeyboard(recyclerView);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        jobsAdapter = new JobsAdapter();
        recyclerView.setAdapter(jobsAdapter);

        // Starts the job loader with this activity as callback; on recreation initLoader
        // reconnects to an existing loader of the same id rather than creating a new one.
        LoaderManager.getInstance(this).initLoader(JOB_LOADER, null, this);
        hideSoftKeyboard(this);

        customCaptionMapper = new CustomCaptionMapper(this);
        customCaptionManager = (new CustomCaptionStorage(this)).getManager();

        // Tablets show a permanent search field, so a tinted search icon is placed at the start of
        // its text.
        if (tabletSize) {
            Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.menu_ic_action_search));
            DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.searchIconColor));
            searchEditText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        setupTitle();
        if (!Device.isSmartphone()) {
            ViewCompat.setElevation(searchLayout, getResources().getDimensionPixelSize(R.dimen.search_elevation));
        }
        // The floating button is hidden without animation and is not shown again anywhere in this
        // screen.
        fab.hide(false);
        // Created last; onCreateOptionsMenu, onResume and onPause rely on it, and they run after
        // onCreate.
        searchQueryUIManager = new SearchQueryUIManager(this);
    }

    private void setupTitle() {
        // Example: three shared pictures give "Auftrag wählen für 3 Fotos". Also called after back
        // leaves the filter, to restore this text.
        toolbarTitle.setText("Auftrag wählen für " + uris.size() + " Fotos");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_jobs, menu);

        // The regular jobs menu is reused, with its map entry hidden.
        menu.findItem(R.id.map).setVisible(false);

        // Tablets bind the search to the always visible EditText, phones to the search action item
        // of this menu.
        if (tabletSize) {
            searchQueryUIManager.bindToEditTextView(searchEditText);
        } else {
            MenuItem searchItem = menu.findItem(R.id.search);
            searchQueryUIManager.bindToMenuItem(searchItem);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.filter) {
            openFilterFragment();
        }

        // Falls through to super even for the filter item, so super's result decides whether the
        // event counts as handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // On phones the filter fragment sits on the back stack; popping it returns to the list,
        // and setupTitle undoes the title change made by openFilterFragment.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            setupTitle();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Display the filter UI
     */
    private void openFilterFragment() {
        FilterFragment fragment = new FilterFragment();

        // Phones put the filter in place of the list container and add it to the back stack so
        // that back leaves it, collapsing the app bar without animation. Tablets show the same
        // fragment as a dialog over the list.
        if (!tabletSize) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_container, fragment, FILTER_FRAGMENT);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
            appbar.setExpanded(false, false);

            toolbarTitle.setText(R.string.filtereinstellungen);
        } else {
            fragment.show(getSupportFragmentManager(), FILTER_FRAGMENT);
        }
    }

    /**
     * hide soft keyboard
     */
    public void hideSoftKeyboard(AppCompatActivity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        // Uses fatherLayout's window token; if that view is null, no keyboard is hidden.
        if (fatherLayout != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    fatherLayout.getWindowToken(), 0);
        }
    }

    @Override
    public Loader<AllJobsProvider.JobsData> onCreateLoader(int id, Bundle args) {
        // id and args are ignored because this activity runs only one loader; each new provider
        // receives the SortFilterProvider, so a restart picks up the current filter and search.
        return new AllJobsProvider(this, SortFilterProvider.getInstance(this));
    }

    @Override
    public void onLoadFinished(Loader<AllJobsProvider.JobsData> loader, AllJobsProvider.JobsData data) {
        // Only allJobs from the result is handed to the adapter, replacing its previous data.
        jobsAdapter.swapModel(data.allJobs);
    }

    @Override
    public void onLoaderReset(Loader<AllJobsProvider.JobsData> loader) {
        // Drops the old data when the loader resets, so the adapter keeps no reference to it.
        jobsAdapter.swapModel(null);

    }

    @Override
    public SortFilterProvider getSortFilterProvider() {
        return sortFilterProvider;
    }

    @Override
    public void onFilterChanged() {
        // Restarting discards the old loader and builds a new provider through onCreateLoader with
        // the changed settings.
        LoaderManager.getInstance(this).restartLoader(JOB_LOADER, null, ImageReceiverActivity.this);
    }

    @Override
    public String getSearchQuery() {
        return sortFilterProvider.getSearchString();
    }

    @Override
    public void onSearchQueryChanged(String newQuery) {
        // The query is stored before the restart so the new provider filters by it; e.g. typing a
        // second letter stores the two-letter string, then reloads.
        sortFilterProvider.setSearchString(newQuery);
        LoaderManager.getInstance(this).restartLoader(JOB_LOADER, null, ImageReceiverActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        searchQueryUIManager.onResume();
    }

    @Override
    protected void onPause() {
        // The search manager is paused before super.onPause, the reverse of the order used in
        // onResume.
        searchQueryUIManager.onPause();
        super.onPause();
    }

    /**
     * Section header row of the job list, inflated from job_list_header.
     */
    public class JobHeaderHolder extends BaseViewHolder {

        @BindView(R.id.txt_header_title)
        TextView header;

        public JobHeaderHolder(ViewGroup parent) {
            super(parent, R.layout.job_list_header);
        }
    }

    public class JobHolder extends BaseViewHolder {

        @BindView(R.id.start_datetime)
        @Nullable
        public View startDatetime;
        @BindView(R.id.prio_marker)
        public View prioMarker;
        @BindView(R.id.txt_first_caption)
        public TextView txtFirstCaption;
        @BindView(R.id.txt_second_caption)
        public TextView txtSecondCaption;
        @BindView(R.id.txt_third_caption)
        public TextView txtThirdCaption;

        @BindView(R.id.card)
        @Nullable
        public CardView card;
        @BindView(R.id.rel_list_entry)
        @Nullable
        public LinearLayout relLayout;
        @BindView(R.id.cb_select_job)
        public CheckBox cbSelectJob;
        @BindView(R.id.menu)
        public ImageButton menu;

        @BindView(R.id.extra_captions)
        public TableLayout extraCaptionsTable;
        @BindView(R.id.txt_date_start)
        @Nullable
        public TextView dateStart;
        @BindView(R.id.txt_date_end)
        @Nullable
        public TextView dateEnd;
        @BindView(R.id.txt_time_start)
        @Nullable
        public TextView timeStart;
        @BindView(R.id.txt_time_end)
        @Nullable
        public TextView timeEnd;
        @BindView(R.id.divider)
        @Nullable
        public View divider;

        public JobHolder(ViewGroup parent) {
            super(parent, R.layout.job_list_entry);
        }
    }

    /**
     * Shows JobWrapper rows grouped under DataContract.Job.UIState headers, creating the two
     * holder types above for them.
     */
    public class JobsAdapter extends RecyclerModelWithHeaderAdapter<JobWrapper, DataContract.Job.UIState, JobHolder, JobHeaderHolder> {

        @Override
        protected JobHolder onCreateModelViewHolder(ViewGroup parent) {
            return new JobHolder(parent);
        }

        @Override
        protected JobHeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return new JobHeaderHolder(parent);
        }

        @Override
        protected void bindModelViewHolder(JobHolder holder, final int position, final JobWrapper job) {

            // A null model returns at once, leaving the recycled row with its previous contents.
            if (job == null) {
                return;
            }

            final View.OnClickListener clickListener;
            // The listener depends on the state at bind time: non-active jobs only get an error
            // dialog.
            if (job.getState() != DataContract.Job.State.ACTIVE) {
                clickListener = v -> new AlertDialog.Builder(v.getContext())
                        .setTitle(R.string.error)
                        .setMessage(R.string.photos_active_only)
                        .setNeutralButton(android.R.string.ok, null)
                        .create()
                        .show();
            } else {
                clickListener = v -> {
                    // Re-reads the model at the position captured during binding and stops if none
                    // is there; then the share intent goes to JobPictureIPC for that job, and
                    // DetailActivity opens with its id under "jobId".
                    JobWrapper model = jobsAdapter.getModel(position);
                    if (model == null) {
                        return;
                    }
                    new JobPictureIPC(ImageReceiverActivity.this, model.getId()).handleShareIntent(getIntent(), null);
                    Intent intent = new Intent(ImageReceiverActivity.this, DetailActivity.class);
                    intent.putExtra("jobId", model.getId());
                    startActivity(intent);
                };
            }

            // The priority color is set only where the capability is supported; otherwise the
            // marker keeps whatever background it already had.
            if (Capabilities.PRIORITIES.isSupported()) {
                holder.prioMarker.setBackgroundColor(job.getPriorityColor());
            }
            // Each of the three captions shows whatever job value the custom caption settings
            // select for that slot.
            holder.txtFirstCaption.setText(
                    customCaptionMapper.getValue(job, customCaptionManager.getFirstCaption())
            );
            holder.txtSecondCaption.setText(
                    customCaptionMapper.getValue(job, customCaptionManager.getSecondCaption())
            );
            holder.txtThirdCaption.setText(
                    customCaptionMapper.getValue(job, customCaptionManager.getThirdCaption())
            );

            // Phone rows fill one combined start date and time view and get an elevation; tablet
            // rows show start and finish date and time in separate views.
            if (!tabletSize) {
                TimeUtil.fillDatetimeUI(holder.startDatetime, job.getBeginDate());
                ViewCompat.setElevation(holder.relLayout, getResources().getDimensionPixelSize(R.dimen.recyclerview_elevation));
            } else {
                TimeUtil.fillTimeUI(holder.timeStart, job.getBeginDate());
                TimeUtil.fillTimeUI(holder.timeEnd, job.getFinishDate());
                TimeUtil.fillDateUI(holder.dateStart, job.getBeginDate());
                TimeUtil.fillDateUI(holder.dateEnd, job.getFinishDate());
            }

            // add rounded or normal corners to job card view items
            if (!tabletSize) {
                // A row ends its group when the next position holds a header or it is the last
                // item; e.g. with 10 items, position 9 is the last. Such rows get rounded bottom
                // corners, a bottom margin and no divider.
                if (jobsAdapter.getHeader(position + 1) != null || jobsAdapter.getItemCount() - 1 == position) {
                    holder.relLayout.setBackgroundResource(R.drawable.rounded_corners_bottom);
                    // Converts 15 dp to pixels, rounded to the nearest pixel: density 1.5 gives
                    // 22.5 + 0.5 = 23 px, and density 2 gives 30 px.
                    int bottomMargin = (int) (15 * getResources().getDisplayMetrics().density + 0.5f);
                    ((ViewGroup.MarginLayoutParams) holder.relLayout.getLayoutParams()).bottomMargin = bottomMargin;
                    holder.divider.setVisibility(View.GONE);
                } else {
                    // Other rows are reset to a plain background, a zero margin and a visible
                    // divider, since a recycled holder may still carry last-row styling.
                    holder.relLayout.setBackgroundColor(Color.WHITE);
                    ((ViewGroup.MarginLayoutParams) holder.relLayout.getLayoutParams()).bottomMargin = 0;
                    holder.divider.setVisibility(View.VISIBLE);
                }
            }

            // The extra captions table is rebuilt for this job on every bind.
            customCaptionMapper.buildTable(holder.extraCaptionsTable, customCaptionManager, job);

            // hide checkbox and menu buttons
            holder.menu.setVisibility(View.INVISIBLE);
            // INVISIBLE rather than GONE keeps the space these buttons take in the row layout.
            holder.cbSelectJob.setVisibility(View.INVISIBLE);

            // Clicks go to relLayout when the row has one; otherwise the card gets the listener.
            if (holder.relLayout != null) {
                holder.relLayout.setOnClickListener(clickListener);
            } else {
                holder.card.setOnClickListener(clickListener);
            }
        }

        @Override
        protected void bindHeaderViewHolder(JobHeaderHolder holder, int position, DataContract.Job.UIState state) {

            // A null state leaves the header as it was.
            if (state == null) {
                return;
            }

            String title = state.getHumanReadableTitle(ImageReceiverActivity.this);
            // The primary color is set on every bind so that a recycled holder loses any accent
            // color; only the ACTIVE header at the very top of the list gets the accent.
            holder.header.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_primary));
            if (state == DataContract.Job.UIState.ACTIVE && position == 0) {
                holder.header.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_accent));
            }
            holder.header.setText(title);
        }
    }
}
