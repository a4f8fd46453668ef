/*
 * Shows a unit's details in a view pager, as a dialog or embedded, and reloads them from the
 * server on request. On creation it resumes a load that was running when state was saved.
 * Otherwise it shows stored data when the unit's lastUpdate is positive and starts a load when it
 * is not. Loads run through UpdateUnitTask for the unit's server uuid. The result shows the
 * content, shows the error panel with a retry button, or leaves the screen if the unit was
 * deleted. The progress, error and content panels are switched so that exactly one is visible.
 */
package de.bradetor.mobil.service.ui.units;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.wrapper.UnitWrapper;
import de.bradetor.mobil.service.gears.struktur.StrukturService;
import de.bradetor.mobil.service.ui.units.base.UnitBoundFragment;
import de.bradetor.mobil.service.util.TimeUtil;
import de.bradetor.mobil.service.util.structure.UpdateUnitTask;

import java.util.Date;

public class ShowUnitInfoDialog extends DialogFragment implements LoaderManager.LoaderCallbacks<StrukturService.SingleDetailResult>, UnitBoundFragment.IUnitProvider {
    public static final String UNIT_ID = "unitId";
    public static final String IS_LOADING_UNIT_DATA = "isLoadingUnitData";
    /**
     * One fixed loader id, so continueLoading and startLoading address the same loader.
     */
    private static final int UNIT_DETAILS_LOADER_ID = 17;

    private RelativeLayout layoutProgress;
    private RelativeLayout layoutError;
    private ViewPager vpContent;
    private LinearLayout vpContainer;

    private long unitId;
    private Button btnRepeat;
    private UnitDetailsAdapter mAdapter;

    // Wird beim Start aus dem gesicherten Zustand gelesen, daher in onSaveInstanceState gesichert
    private boolean isLoadingUnitData;
    private TextView reloadButton;

    public ShowUnitInfoDialog() {
    }

    /**
     * The unit id travels in the arguments. Instances need to be made here because onCreateView
     * reads UNIT_ID from the arguments.
     */
    public static ShowUnitInfoDialog newInstance(long id) {
        ShowUnitInfoDialog f = new ShowUnitInfoDialog();
        Bundle args = new Bundle(1);
        args.putLong(UNIT_ID, id);
        f.setArguments(args);
        return f;
    }

    public ViewPager getViewPager() {
        return vpContent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.show_unit_info_dialog, null);

        // Dialog settings apply only when the fragment is shown as a dialog; when embedded there
        // is no dialog to configure.
        if (getShowsDialog()) {
            getDialog().setTitle("Strukturinformationen");
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        unitId = getArguments().getLong(UNIT_ID);

        layoutProgress = (RelativeLayout) view.findViewById(R.id.layout_progress);
        layoutError = (RelativeLayout) view.findViewById(R.id.layout_error);
        btnRepeat = (Button) view.findViewById(R.id.btn_repeat);
        btnRepeat.setOnClickListener(v -> startLoading());

        vpContainer = (LinearLayout) view.findViewById(R.id.vp_container);
        vpContent = (ViewPager) view.findViewById(R.id.vp_content);

        // When the parent fragment provides a TabLayout, its tabs are tied to the pages of this
        // pager.
        if (getParentFragment() instanceof ViewPagerHeaderProvider) {
            ((ViewPagerHeaderProvider) getParentFragment()).getViewPagerHeader().setupWithViewPager(vpContent);
        }

        mAdapter = new UnitDetailsAdapter(getChildFragmentManager(), unitId);
        vpContent.setAdapter(mAdapter);

        reloadButton = view.findViewById(R.id.reload);
        reloadButton.setOnClickListener((v) -> startLoading());

        // A load that was running when state was saved is resumed rather than started again.
        isLoadingUnitData = savedInstanceState != null && savedInstanceState.getBoolean(IS_LOADING_UNIT_DATA, false);
        if (isLoadingUnitData) {
            continueLoading();
        } else {
            // Prüfen, ob die Daten bereits lokal verfügbar sind
            Cursor cursorUpdate = UnitWrapper.prepareSingleElementQuery(getActivity(), this.unitId)
                    .select("lastUpdate")
                    .toCursor();
            // No row, or a lastUpdate of zero or less, means no local details exist yet, so they
            // are loaded from the server.
            if (cursorUpdate.moveToFirst() && cursorUpdate.getLong(0) > 0) {
                long lastUpdateMillis = cursorUpdate.getLong(0);
                showContent(lastUpdateMillis);
            } else {
                // keine Daten vorhanden... daten vom server laden
                startLoading();
            }
            // The cursor is closed after both branches.
            cursorUpdate.close();
        }

        return view;
    }

    private void showContent(long lastUpdateMillis) {
        layoutProgress.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        vpContainer.setVisibility(View.VISIBLE);
        reloadButton.setText("Stand: " + TimeUtil.DATE_FMT.format(new Date(lastUpdateMillis)));
    }

    private void showLoading() {
        layoutProgress.setVisibility(View.VISIBLE);
        layoutError.setVisibility(View.GONE);
        vpContainer.setVisibility(View.GONE);
    }


    private void showError() {
        layoutProgress.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        vpContainer.setVisibility(View.GONE);
    }

    /**
     * initLoader reuses a loader that survived recreation, so its pending result is delivered
     * instead of a new request being sent.
     */
    private void continueLoading() {
        showLoading();

        isLoadingUnitData = true;
        LoaderManager.getInstance(this).initLoader(UNIT_DETAILS_LOADER_ID, null, this);
    }

    private void startLoading() {
        showLoading();

        isLoadingUnitData = true;
        // restartLoader drops any earlier loader and its result. forceLoad then makes the new one
        // begin loading at once.
        LoaderManager.getInstance(this).restartLoader(UNIT_DETAILS_LOADER_ID, null, this);
        LoaderManager.getInstance(this).getLoader(UNIT_DETAILS_LOADER_ID).forceLoad();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the flag lets onCreateView choose between resuming the load and checking the
        // local data.
        outState.putBoolean(IS_LOADING_UNIT_DATA, isLoadingUnitData);
    }

    @NonNull
    @Override
    public Loader<StrukturService.SingleDetailResult> onCreateLoader(int id, @Nullable Bundle args) {
        // The server uuid is looked up from the local unit id each time a loader is created.
        String uuid = UnitWrapper.getServerUuidForId(getContext(), this.unitId);
        return new UpdateUnitTask(getActivity(), uuid);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<StrukturService.SingleDetailResult> loader, StrukturService.SingleDetailResult itemSingleDetailResult) {
        // Cleared before handling any result, so state saved afterwards no longer resumes a load.
        isLoadingUnitData = false;
        switch (itemSingleDetailResult.getResultCase()) {
            // For a deleted unit, a toast is shown and the screen is left through onBackPressed if
            // an activity is still attached.
            case UNIT_HAS_BEEN_DELETED:
                Toast.makeText(getContext(), getString(R.string.unit_was_deleted), Toast.LENGTH_SHORT).show();
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case IO_ERROR:
            case UNKNOWN_ERROR:
                showError();
                break;
            case SUCCESS:
                // On success, the displayed time is the current time, not the lastUpdate value
                // stored for the unit.
                long lastUpdateMillis = System.currentTimeMillis();
                showContent(lastUpdateMillis);
                break;
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<StrukturService.SingleDetailResult> loader) {

    }

    @Override
    public long getCurrentUnitId() {
        return this.unitId;
    }

    public interface ViewPagerHeaderProvider {
        TabLayout getViewPagerHeader();
    }
}
