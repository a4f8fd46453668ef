/*
 * Hosts LieferscheinFragment for one job, identified by a local id and a server id from the
 * intent, and finishes at once if either is missing. A DetailReportProvider loader delivers the
 * job, which fills a collapsible header with the address name, the number line and an optional
 * planning line; the header details fade out as the app bar collapses. The done button and up
 * navigation are passed to the fragment. Each load compares the job state with the state from the
 * previous load, and a change to CANCELED brings up a warning whose button closes the activity.
 */
package de.bradetor.mobil.service.ui.lieferschein;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.ui.base.BaseActivity;
import de.bradetor.mobil.service.ui.jobs.details.DetailReportProvider;
import de.bradetor.mobil.service.util.Capabilities;

public class LieferscheinActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<DetailReportProvider.DetailReportData> {

    /**
     * Intent extra keys, written in newIntent and read back in onCreate.
     */
    private static final String JOB_ID = "JOB_ID";
    private static final String JOB_SERVER_ID = "JOB_SERVER_ID";

    private static final int JOB_LOADER = 1234;

    @BindView(R.id.ib_done)
    View done;

    @BindView(R.id.txt_name)
    TextView txtName;

    @BindView(R.id.txt_number)
    TextView txtNumber;

    @BindView(R.id.txt_planning)
    TextView txtPlanning;

    @BindView(R.id.hideable_details_container)
    View hideableDetailsContainer;

    @BindView(R.id.appbar)
    AppBarLayout appBar;

    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;

    /**
     * Collapse distance in pixels over which the header details fade from fully visible to
     * invisible.
     */
    @BindDimen(R.dimen.actionbar_title_fade_distance_lieferschein)
    int fadeDistance;

    private long jobId;
    private String serverId;

    /**
     * Latest loaded job; null before the first load and after a loader reset.
     */
    private JobWrapper job;
    /**
     * State from the previous load; it stays null until a job arrives, so the first load never
     * shows the cancel warning.
     */
    private DataContract.Job.State lastKnownState;

    @OnClick(R.id.ib_done)
    void onDoneClicked() {
        getLieferscheinFragment().onDoneClicked();
    }

    /**
     * Both extras are required: without the server id, onCreate finishes immediately.
     */
    public static Intent newIntent(long jobId, String serverId) {
        Intent intent = newIntent(LieferscheinActivity.class);
        intent.putExtra( JOB_ID, jobId );
        intent.putExtra( JOB_SERVER_ID, serverId );
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lieferschein);
        setStatusbarColor(R.color.color_primary_dark);

        // The title comes from the action bar, and the collapsing toolbar's own title is turned
        // off so it is not drawn a second time.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);

            getSupportActionBar().setTitle(R.string.lieferschein);

            toolbarLayout.setTitleEnabled(false);
        }

        // -1 marks a missing id, so a job whose id is -1 is rejected as well.
        jobId = getIntent() != null ? getIntent().getLongExtra( JOB_ID, -1 ) : -1;
        serverId = getIntent() != null ? getIntent().getStringExtra( JOB_SERVER_ID ) : null;

        if ( jobId == -1 || serverId == null ) {
            finish();
            return;
        }

        // initLoader reuses an existing loader after recreation; results arrive in onLoadFinished.
        LoaderManager.getInstance( this ).initLoader( JOB_LOADER, null, this );

        // Only on first creation: after recreation the fragment manager restores the tagged
        // fragment, and replacing it again would create a new instance.
        if ( savedInstanceState == null ) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, getLieferscheinFragment(), "LieferscheinFragment")
                    .commit();
        }

        // Fade out the details while the app bar collapses
        appBar.addOnOffsetChangedListener( (AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // The offset is zero or negative, so its absolute value is clamped to fadeDistance.
            // With fadeDistance 100, an offset of -40 gives alpha 0.6, and -150 clamps to 100 and
            // gives 0.
            int distance = Math.max(0, Math.min(Math.abs(verticalOffset), fadeDistance));
            float alpha = 1.0f - ((float) distance / (float) fadeDistance);

            hideableDetailsContainer.setAlpha( alpha );
        });
    }

    private LieferscheinFragment getLieferscheinFragment() {
        LieferscheinFragment fragment = (LieferscheinFragment) getSupportFragmentManager()
                .findFragmentByTag( "LieferscheinFragment" );

        // Creates a new instance with the current ids when none is registered under the tag;
        // onCreate adds it under that same tag.
        return fragment == null ? LieferscheinFragment.newInstance( jobId, serverId ) : fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch ( item.getItemId() ) {
            case android.R.id.home:
                // The up arrow runs the fragment's own back handling instead of the default up
                // navigation; returning true consumes the event.
                getLieferscheinFragment().onCustomBackAction();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void setupTitleView( JobWrapper job ) {
        if ( job == null )
            return;

        this.txtName.setText( job.getAddressName() );

        // Example: number 4711, a contract service, project number P9 gives the auftrag string,
        // then "4711 (Vertragsleistung) — P9".
        StringBuilder sbNumber = new StringBuilder( getString(R.string.auftrag) + " " + job.getNumber() )
                .append( job.isContractService() ? " (Vertragsleistung)" : "" )
                .append( job.hasProjectNumber() ? " \u2014 " + job.getProjectNumber() : "" );

        this.txtNumber.setText( sbNumber.toString() );

        StringBuilder sbPlanning = new StringBuilder();

        // Each part is added only when its capability is supported and its text is not empty.
        if ( Capabilities.DEPARTMENTS.isSupported() && ! "".equals( job.getDepartmentTitle() ) ) {
            sbPlanning.append( "Fachbereich: " + job.getDepartmentTitle() );
        }

        if ( Capabilities.PRIORITIES.isSupported() && ! "".equals( job.getPriorityTitle() ) ) {
            // The "  -  " separator is added only when the department part came first.
            sbPlanning.append( ( sbPlanning.length() > 0 ? "  -  " : "" ) + job.getPriorityTitle() );
        }

        if ( ! "".equals( job.getCallerLocation() ) ) {
            // The location goes on its own line when text already precedes it.
            sbPlanning.append( ( sbPlanning.length() > 0 ? "\nEinsatzstelle: " : "Einsatzstelle: " ) + job.getCallerLocation() );
        }

        // With no parts, the row is removed from the layout instead of showing empty.
        if ( sbPlanning.length() > 0 ) {
            txtPlanning.setText( sbPlanning.toString() );
            txtPlanning.setVisibility( View.VISIBLE );
        } else {
            txtPlanning.setVisibility( View.GONE );
        }
    }

    @NonNull
    @Override
    public Loader<DetailReportProvider.DetailReportData> onCreateLoader(int id, @Nullable Bundle args ) {
        // The args are ignored; the loader always uses the job id from the intent.
        return new DetailReportProvider( this, jobId );
    }

    @Override
    public void onLoadFinished(@NonNull Loader<DetailReportProvider.DetailReportData> loader, DetailReportProvider.DetailReportData data) {
        // The job is stored, and checked for cancellation, even when the cursor turns out to be
        // closed.
        job = data.job;

        showWarningIfCanceled();

        // The header is refreshed only while the cursor is open.
        if ( data.jobCursor == null || data.jobCursor.isClosed() )
            return;

        setupTitleView( this.job );
    }

    private void showWarningIfCanceled() {
        // Warns only on a change into CANCELED since the previous load; a job that is already
        // canceled at the first load shows no warning.
        if ( this.job != null && this.lastKnownState != null ) {
            if ( this.job.getState() != this.lastKnownState && job.getState() == DataContract.Job.State.CANCELED ) {
                new AlertDialog.Builder(this)
                        .setTitle( R.string.attention )
                        .setMessage( R.string.job_has_been_rejected_by_server )
                        .setNeutralButton( android.R.string.ok, ( dialog, which) -> finish() )
                        .setCancelable( false )
                        .show();
            }
        }

        // Stored after the check so that the next load compares against this state.
        if ( this.job != null ) {
            this.lastKnownState = this.job.getState();
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<DetailReportProvider.DetailReportData> loader) {
        // lastKnownState is kept, so the next load still compares against it.
        this.job = null;
    }
}
