/*
 * Shows the details of one job on a single screen, loaded in the background by a DetailProvider
 * loader for the jobId taken from the fragment arguments. onCreateView binds the views, starts the
 * loader and, unless the saved settings hide the map, creates the MapView. onLoadFinished stores
 * the result in data and the inherited job field, then updateUI fills the address, dates, unit,
 * text fields, sync state, projects and Teams button, and asks for the map, which onMapReady fills
 * in later. The options menu and click handlers open the contacts, documents, map, navigation and
 * date editor for that same job, so they rely on data and job being set first.
 */
package de.bradetor.mobil.service.ui.jobs.details;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.ProjectWrapper;
import de.bradetor.mobil.service.sync.SyncError;
import de.bradetor.mobil.service.ui.contacts.ContactActivity;
import de.bradetor.mobil.service.ui.documents.DocumentsActivity;
import de.bradetor.mobil.service.ui.documents.DocumentsFragment;
import de.bradetor.mobil.service.ui.jobs.MapActivity;
import de.bradetor.mobil.service.util.Device;
import de.bradetor.mobil.service.util.GoogleAnalyticsUtil;
import de.bradetor.mobil.service.util.NavigationIntent;
import de.bradetor.mobil.service.util.TimeUtil;

import java.util.Iterator;
import java.util.List;

/**
 * Serves as the loader callback and the map callback at once; this instance is passed to both
 * initLoader and getMapAsync.
 */
public class DetailFragment extends BaseDetailFragment implements androidx.loader.app.LoaderManager.LoaderCallbacks<DetailProvider.DetailData>, OnMapReadyCallback {
    /**
     * Argument keys that dmsClicked uses to pass the address name and project number to
     * DocumentsActivity.
     */
    public static final String KEY_LOCATION = "location";
    public static final String KEY_ID = "id";

    // UI Elements
    @BindView(R.id.txt_address) TextView txtAddress;
    @BindView(R.id.txt_address_addition) TextView txtAddressAddition;
    @BindView(R.id.txt_city) TextView txtCity;

    @BindView(R.id.datetime_begin) RelativeLayout layoutBegin;
    @BindView(R.id.datetime_end) RelativeLayout layoutEnd;
    @BindView(R.id.txt_latest) TextView txtLatest;
    @BindView(R.id.txt_unit_title) TextView txtUnitTitle;

    @BindView(R.id.txt_label_description) TextView descriptionLabel;
    @BindView(R.id.txt_description) TextView description;

    @BindView(R.id.txt_label_server_note) TextView serverNoteLabel;
    @BindView(R.id.txt_server_note) TextView serverNote;

    @BindView(R.id.txt_label_projects) TextView projectsLabel;
    @BindView(R.id.ll_projects) LinearLayout projects;

    @BindView(R.id.txt_label_mareon_number) TextView mareonNumberLabel;
    @BindView(R.id.txt_mareon_number) TextView mareonNumber;

    @BindView(R.id.txt_label_external_number) TextView externalNumberLabel;
    @BindView(R.id.txt_external_number) TextView externalNumber;

    @BindView(R.id.txt_label_sync_state) TextView syncStateLabel;
    @BindView(R.id.txt_sync_state) TextView syncState;

    @BindView(R.id.txt_geo_failed) TextView txtGeoFailed;
    @BindView(R.id.txt_kartenansicht_deaktiviert) TextView txtKartenansichtDeaktiviert;
    @BindView(R.id.img_geo_failed) ImageView imgGeoFailed;
    @BindView(R.id.img_unit_info) ImageButton imgUnitInfo;
    @BindView(R.id.img_maps_marker) ImageButton imgMapsMarker;
    @BindView(R.id.img_maps_navi) ImageButton imgMapsNavi;
    @BindView(R.id.img_unit_info_label) View imgUnitInfoLabel;
    @BindView(R.id.img_maps_marker_label) View imgMapsMarkerLabel;
    @BindView(R.id.img_maps_navi_label) View imgMapsNaviLabel;

    @BindView(R.id.map_container) RelativeLayout mapContainer;
    @BindView(R.id.map) MapView mapView;
    @BindView(R.id.time_container) RelativeLayout timeContainer;

    @BindView(R.id.scroll) NestedScrollView scrollView;
    @BindView(R.id.txt_label_teams) TextView txtTeamsLink;
    @BindView(R.id.btn_teams_link) Button btnTeamsLink;

    // Dynamic Data
    private DetailProvider.DetailData data;

    /**
     * -1 means no job id was passed; onCreateView then starts no loader, so data stays null and
     * updateUI never runs.
     */
    private long jobId = -1L;
    /**
     * Read from the "pds_settings" preferences in onCreateView; when true, the MapView is never
     * created and updateUI shows the disabled-map notice instead.
     */
    private boolean karteAusblenden;
    /**
     * Keeps the jump to the sync errors to once per created view; onCreateView resets it, so later
     * reloads of the same view leave the scroll position alone.
     */
    private boolean hasScrolledToError;

    /**
     * Opens MapActivity with the job id under the "_id" extra, then records an analytics event.
     */
    @OnClick (R.id.img_maps_marker)
    public void onMapClicked() {
        Intent intent =  new Intent(getActivity(), MapActivity.class);
        intent.putExtra("_id", jobId);
        requireActivity().startActivity(intent);

        GoogleAnalyticsUtil.sendEvent(getActivity(),"Auftragsdetails", "Kartenansicht über Details geöffnet");
    }

    /**
     * Starts navigation to the job that onLoadFinished last stored.
     */
    @OnClick(R.id.img_maps_navi)
    public void onNavigationClicked() {
        NavigationIntent.fire(getContext(), job);
    }

    /**
     * Hooks for the base class; onCreateView below inflates the same layout itself.
     */
    @Override protected  int getLayoutID() { return R.layout.fragment_new_detail; }

    @Override protected  int getMenuResource() { return R.menu.menu_detail_fragment; }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_detail, container, false);
        ButterKnife.bind(this, view);
        // Falls back to -1 when the "jobId" argument is absent, which skips the loader below.
        jobId = requireArguments().getLong("jobId", -1L);
        // Uses loader id 0; the LoaderManager reuses an existing loader with that id and hands
        // back its last result.
        if (jobId != -1L)
            LoaderManager.getInstance(this).initLoader(0, null, this);

        // Ist in den Einstellungen der App das Ausblenden der Kartenansicht aktiviert?
        SharedPreferences preferences = requireActivity().getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
        karteAusblenden = preferences.getBoolean("App.karten_ausblenden", false);

        if (!karteAusblenden) {
            try {
                // No saved state is passed to the MapView; any exception is printed and swallowed,
                // so the view is still returned.
                mapView.onCreate(null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        hasScrolledToError = false;

        return view;
    }

    /**
     * jobId is already set here, because initLoader is only called after it has been read.
     */
    @NonNull @Override public Loader<DetailProvider.DetailData> onCreateLoader(int id, @Nullable Bundle args) {
        return new DetailProvider(getContext(), jobId);
    }

    /**
     * Both fields are set before updateUI because every update helper reads them; each new result
     * from the loader runs the whole UI fill again.
     */
    @Override public void onLoadFinished(@NonNull Loader<DetailProvider.DetailData> loader, DetailProvider.DetailData data) {
        this.data = data;
        this.job = data.job;
        updateUI();
    }

    /**
     * The document item uses a custom action view, so its badge layout gets its own click listener
     * that leads to dmsClicked. The counter shows the row count of documentCursor, for example "3"
     * for three documents, and is hidden at zero. This reads data, so it depends on the loaded
     * result.
     */
    @Override protected void configureMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.actionbar_dms);
        item.setVisible(true);
        View view = item.getActionView();
        if (view != null) {
            RelativeLayout rl = view.findViewById(R.id.badge_layout);
            rl.setOnClickListener(vv -> dmsClicked());
            TextView tv = view.findViewById(R.id.txt_folder);
            if(data.documentCursor.getCount() > 0) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(String.valueOf(data.documentCursor.getCount()));
            } else {
                tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The document icon sits inside the action view, so the filter goes on that ImageView's
     * drawable; mutate() keeps the tint off other users of the same drawable. All other items use
     * the base tinting.
     */
    @Override protected void tintContentMenuItem(MenuItem item, PorterDuffColorFilter filter) {
        // Dokument speziell einfärben
        if (item.getItemId() == R.id.actionbar_dms) {
            View v = item.getActionView();
            if(v != null) {
                ImageView iv = v.findViewById(R.id.img_folder);
                iv.getDrawable().mutate().setColorFilter(filter);
            }
        } else {
            super.tintContentMenuItem(item, filter);
        }
    }

    /**
     * Handles the contacts and document items here; any other item goes to the base class.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.actionbar_contacts) {
            contactClicked();
            return true;
        } else if (id == R.id.actionbar_dms) {
            dmsClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The map part runs first and separately from the job check: the map appears only when it is
     * not disabled and the provider found a location. Otherwise the failure icon is shown with
     * exactly one of the two notices.
     */
    private void updateUI() {
        setHasOptionsMenu(true);
        if (!karteAusblenden && data.location != null) {
            // Asynchronous; onMapReady places the marker once the map is available.
            mapView.getMapAsync(this);

            mapContainer.setVisibility(View.VISIBLE);
            imgMapsMarker.setVisibility(View.VISIBLE);
            imgMapsNavi.setVisibility(View.VISIBLE);
            imgMapsMarkerLabel.setVisibility(View.VISIBLE);
            imgMapsNaviLabel.setVisibility(View.VISIBLE);
            imgGeoFailed.setVisibility(View.GONE);
            txtGeoFailed.setVisibility(View.GONE);
            txtKartenansichtDeaktiviert.setVisibility(View.GONE);
        } else {
            imgGeoFailed.setVisibility(View.VISIBLE);
            if (karteAusblenden)
                txtKartenansichtDeaktiviert.setVisibility(View.VISIBLE);
            else
                txtGeoFailed.setVisibility(View.VISIBLE);
        }

        // Only when the base class's isJobValid passes are the job fields filled;
        // invalidateOptionsMenu rebuilds the menu so it reflects the loaded data.
        if (isJobValid()) {
            requireActivity().invalidateOptionsMenu();
            txtAddress.setText(job.getAddressStreet());
            if (!TextUtils.isEmpty(job.getAddressAddon())) {
                txtAddressAddition.setVisibility(View.VISIBLE);
                txtAddressAddition.setText(job.getAddressAddon());
            } else {
                txtAddressAddition.setVisibility(View.GONE);
            }
            txtCity.setText(job.getAddressCity());
            // The title view is set up through the controller only on screens wide enough for it.
            if (hasSufficientScreenWidth()) {
                 getController().setupTitleView(getView(), job);
            }

            updateTermine();
            updateJobUnit();
            // Each of these fields is hidden together with its label when its text is empty.
            updateJobDisplay(job.getTitle(), description, descriptionLabel);
            updateJobDisplay(job.getServerNote(), serverNote, serverNoteLabel);
            updateJobDisplay(job.getMareonNumber(), mareonNumber, mareonNumberLabel);
            updateJobDisplay(job.getExternalNumber(), externalNumber, externalNumberLabel);
            updateJobSyncState();
            updateJobProjects();
            updateTeamsButton();

            setupFabs();
        }
    }

    /**
     * FINISHED and REJECTED are treated as not yet synced. With no logged errors they show the
     * pending text. Otherwise a header is followed by one line per error, for example code 500
     * with message "Timeout" gives "500: Timeout (formatted timestamp)".
     */
    private void updateJobSyncState() {
        StringBuilder text;
        switch(job.getState()) {
            case FINISHED:
            case REJECTED:
                List<SyncError> syncErrors = job.getLoggedSyncErrors();
                if (syncErrors.isEmpty()) {
                    text = new StringBuilder(getString(R.string.sync_state_pending));
                } else {
                    text = new StringBuilder(getString(R.string.sync_error) + "\n\n");
                    for (SyncError e : syncErrors) {
                        text.append(String.format("%s: %s (%s)\n", e.getCode(), e.getMessage(), TimeUtil.DATETIME_FMT.format(e.getTimestamp())));
                    }

                    if(!hasScrolledToError) {
                        // The listener waits until the new text has been laid out, then removes
                        // itself so it runs only once, and scrolls fully down to the end of the
                        // content.
                        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        scrollView.fullScroll(View.FOCUS_DOWN);
                                    }
                                });
                        hasScrolledToError = true;
                    }
                }
                break;
            // Synced states show the done text; any other state yields an empty string, which
            // hides both the value and its label.
            case FINISHED_SYNCED:
            case REJECTED_SYNCED:
                text = new StringBuilder(getString(R.string.sync_state_done));
                break;
            default:
                text = new StringBuilder();
                break;
        }

        updateJobDisplay(text.toString(), syncState, syncStateLabel);
    }

    /**
     * Drops the references to the loader result and its cursors; onMapReady checks data for null
     * because of this.
     */
    @Override public void onLoaderReset(@NonNull Loader<DetailProvider.DetailData> loader) {
        data = null;
        job = null;
    }

    private void updateTermine() {
        // Dates can be tapped only for ACTIVE or NEW jobs; in every other state the listener is
        // removed and taps do nothing.
        if (job.getState() == DataContract.Job.State.ACTIVE || job.getState() == DataContract.Job.State.NEW) {
            timeContainer.setOnClickListener(v -> {
                // The ban on changing dates is checked at tap time; when it applies, a toast is
                // shown instead of opening the editor.
                if(!job.isChangeOfDateForbidden()) {
                    startActivity(ModifyDatesActivity.getIntent(getContext(), jobId, job.getAddressName(), job.getProjectNumber()));
                    GoogleAnalyticsUtil.sendEvent(getContext(), "Auftragszeiten", "Auftragszeiten aufgerufen");
                } else {
                    Toast.makeText(requireContext(), R.string.error_message_sync_update_date, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            timeContainer.setOnClickListener(null);
        }

        // Begin and finish dates are each written into their own layout by TimeUtil.
        TimeUtil.fillDatetimeUI(layoutBegin, job.getBeginDate());
        TimeUtil.fillDatetimeUI(layoutEnd, job.getFinishDate());

        // The label string and the formatted date are joined directly; the line is hidden when
        // there is no latest completion date.
        if (job.getLatestCompletionDate() != null) {
            String text = getString(R.string.latest_completion) + TimeUtil.DATETIME_FMT.format(job.getLatestCompletionDate());
            txtLatest.setVisibility(View.VISIBLE);
            txtLatest.setText(text);
        } else {
            txtLatest.setVisibility(View.GONE);
        }
    }

    private void updateJobUnit() {
        if(data.unit != null) {
            String parentUuid = data.unit.getParentUuid();
            long uId = data.unit.getId();
            // True when the unit has a parent UUID or at least one subunit, that is when another
            // unit could be chosen.
            boolean hasSubunitsOrParent = parentUuid != null || data.unit.getSubunitsCount() >= 1;

            txtUnitTitle.setVisibility(View.VISIBLE);
            imgUnitInfo.setVisibility(View.VISIBLE);
            imgUnitInfoLabel.setVisibility(View.VISIBLE);

            // The title stays plain unless the job is not a contract service, is ACTIVE and
            // hasSubunitsOrParent. For example, an active non-contract job whose unit has two
            // subunits gets the edit icon and a tap handler.
            if (job.isContractService() || job.getState() != DataContract.Job.State.ACTIVE || !hasSubunitsOrParent)
                txtUnitTitle.setText(data.unit.getTitle());
            else {
                Drawable icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_edit_grey);
                if (icon != null) {
                    // Pad the icon so it fits into the text line height
                    int padding = Device.convertDpToPixel(5);
                    // Makes a square icon inset by the padding on each side: with a line height of
                    // 60 px and a padding of 10 px it spans 10 to 50, a 40 px square.
                    icon.setBounds(padding, padding, txtUnitTitle.getLineHeight() - padding, txtUnitTitle.getLineHeight() - padding);
                    // The trailing space is the single character that the ImageSpan replaces with
                    // the icon.
                    SpannableStringBuilder ssb = new SpannableStringBuilder(data.unit.getTitle() + " ");
                    ssb.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), ssb.length() - 1, ssb.length(), 0);
                    txtUnitTitle.setText(ssb);
                    // The cast requires the controller to be a DetailActivity; the unit id is
                    // captured for the editor.
                    txtUnitTitle.setOnClickListener(v -> ((DetailActivity) getController()).openChangeUnitEditor(uId));
                }
            }

            imgUnitInfo.setOnClickListener(v -> ((DetailActivity) getController()).openStructureActivity());
        } else {
            txtUnitTitle.setVisibility(View.GONE);
            imgUnitInfo.setVisibility(View.GONE);
            imgUnitInfoLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Null or "" hides both the value and its label; any other text is set and both are shown.
     */
    private void updateJobDisplay(String text, TextView display, TextView label) {
        if (TextUtils.isEmpty(text)) {
            display.setVisibility(View.GONE);
            label.setVisibility(View.GONE);
        } else {
            display.setText(text);
            display.setVisibility(View.VISIBLE);
            label.setVisibility(View.VISIBLE);
        }
    }

    private void updateJobProjects() {

        // A closed or empty cursor hides the whole projects section.
        if(data.projectCursor.isClosed() || data.projectCursor.getCount() == 0) {
            projects.setVisibility(View.GONE);
            projectsLabel.setVisibility(View.GONE);
        } else {
            projects.setVisibility(View.VISIBLE);
            projectsLabel.setVisibility(View.VISIBLE);
            // The loop below moves only the cursor, so each row's values come through this wrapper
            // built over that same cursor.
            ProjectWrapper project = new ProjectWrapper(data.projectCursor);
            LayoutInflater inflater = requireActivity().getLayoutInflater();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Old rows are cleared first so that a repeated load does not show the projects twice.
            projects.removeAllViews();
            // moveToPosition(-1) rewinds to before the first row, so moveToNext starts at row 0
            // even if the cursor was read before.
            for (data.projectCursor.moveToPosition(-1); data.projectCursor.moveToNext(); ) {
                View cell = inflater.inflate(R.layout.row_project, projects, false);
                TextView number = cell.findViewById(R.id.txt_project_number);
                number.setText(project.getNumber());
                // A missing or empty project title hides the title view in that row.
                if (project.getTitle() == null || "".equals(project.getTitle())) {
                    cell.findViewById(R.id.txt_project_title).setVisibility(View.GONE);
                } else {
                    TextView title = cell.findViewById(R.id.txt_project_title);
                    title.setText(project.getTitle());
                }
                projects.addView(cell, params);
            }
        }

    }

    private void updateTeamsButton() {
        // The section stays hidden without loaded data, a job, or a non-empty Teams link.
        if (data == null || data.job == null || TextUtils.isEmpty(data.job.getTeamsWebLink())) {
            txtTeamsLink.setVisibility(View.GONE);
            btnTeamsLink.setVisibility(View.GONE);
            return;
        }

        txtTeamsLink.setVisibility(View.VISIBLE);
        // The button label is the job number put into the job_formatted string.
        btnTeamsLink.setText(getString(R.string.job_formatted, data.job.getNumber()));
        btnTeamsLink.setVisibility(View.VISIBLE);
        // The link is read again from data.job when tapped and opened with ACTION_VIEW by whatever
        // app handles it.
        btnTeamsLink.setOnClickListener(
                v -> btnTeamsLink.getContext()
                        .startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.job.getTeamsWebLink())))
        );
    }

    @Override public void onMapReady(GoogleMap googleMap) {
        // Returns early when the loader was reset or its job cursor is already closed before the
        // map became ready.
        if (data == null || data.jobCursor.isClosed()) return;

        googleMap.addMarker(new MarkerOptions()
                .position(data.location)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_red)));
        // Centres the map on the job without changing the zoom; the toolbar and all gestures are
        // turned off, and the empty click listener runs no code on a tap.
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(data.location));
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setAllGesturesEnabled(false);
        googleMap.setOnMapClickListener(lng -> {});
    }

    public void contactClicked() {
        // Does nothing until a job is loaded; otherwise it opens the contacts for that job's id
        // and records an analytics event.
        if (job != null) {
            startActivity(ContactActivity.newIntent(job.getId()));
            GoogleAnalyticsUtil.sendEvent(getContext(), "Auftragsdetails", "Kontaktpersonen aufgerufen");
        }
    }

    public void dmsClicked() {
        if (isJobValid()) {
            Bundle arguments = new Bundle();
            arguments.putLong("_id", job.getId());
            // The state is passed as its numeric id from toId().
            arguments.putInt("state", job.getState().toId());
            // On smartphones the documents open as a separate activity, with the address name and
            // project number added; on other devices they open as a fragment over the details.
            if (Device.isSmartphone()) {
                arguments.putString(DetailFragment.KEY_LOCATION, job.getAddressName());
                arguments.putString(DetailFragment.KEY_ID, job.getProjectNumber());
                Intent i = new Intent(getContext(), DocumentsActivity.class);
                i.putExtras(arguments);
                startActivity(i);
            } else {
                // The cast requires the controller to be a DetailActivity; the isAdded check keeps
                // a second tap from showing the same fragment again or replacing its arguments.
                DocumentsFragment documentsFragment = (DocumentsFragment) ((DetailActivity) getController()).findOrCreateInstance(DocumentsFragment.class);
                if (!documentsFragment.isAdded()) {
                    documentsFragment.setArguments(arguments);
                    documentsFragment.setWidthInPercent(50, 33.3f);
                    documentsFragment.setGravityLeft(false);
                    documentsFragment.showNow(requireActivity().getSupportFragmentManager(), "DocumentsFragment");
                }
            }
            // Recorded on both paths, including when the documents fragment was already showing.
            GoogleAnalyticsUtil.sendEvent(getContext(), "Auftragsdetails", "Auftragsdokumente aufgerufen");
        }
    }
}
