/*
 * Drives the job pool screen on small phones, which keeps a bottom sheet whose state and
 * visibility follow the user, the karteAusblenden preference and the rest of the screen. The sheet
 * state comes from the saved bundle in onSetupMembers and is applied in onCreate. onResume checks
 * the preference again, and onSaveInstanceState writes the state back. Showing the filter or a
 * job's info hides the sheet and closing them shows it again. The drag handle toggles the sheet
 * and rotates as it slides.
 */
package de.bradetor.mobil.service.ui.pool;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.sync.JobPreview;

/**
 * Hauptactivity der Auftragsbörse für "kleine" Smartphones
 */
public class SmartphonePoolActivity extends PoolActivity<SmartphonePoolListFragment> {

    /**
     * Bundle key under which onSaveInstanceState stores the BottomSheetBehavior state and
     * onSetupMembers reads it back.
     */
    public static final String BOTTOM_SHEET_STATE = "bottomSheetState";
    private static final String BOTTOM_SHEET_VISIBLE = "bottomSheetVisible";
    /**
     * Created in onCreate from bottomSheet, so every method that uses it must run after onCreate.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    @BindView(R.id.bottom_sheet)
    FrameLayout bottomSheet;
    @BindView(R.id.drag_handle)
    ImageView dragHandle;
    /** View which contains the list fragment. */
    @BindView(R.id.pool_list_fragment)
    public View listContainer;
    private SharedPreferences prefs;
    /**
     * Mirrors the App.karten_ausblenden preference; when true the sheet is forced expanded and the
     * back key no longer collapses it.
     */
    private boolean karteAusblenden;

    @OnClick(R.id.drag_handle)
    public void onDragHandleClicked() {
        // Collapsed and hidden both open the sheet fully; any other state, including dragging or
        // settling, collapses it.
        int state = bottomSheetBehavior.getState();
        if (state == BottomSheetBehavior.STATE_COLLAPSED || state == BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {

                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                    // slideOffset is 0 when collapsed and 1 when expanded, so the handle turns
                    // from 0 to 180 degrees, e.g. halfway at 0.5 it stands at 90 degrees; between
                    // collapsed and hidden the offset is negative and the handle turns the other
                    // way.
                    dragHandle.setRotation(slideOffset * 180);
                }
            };

    /**
     * Sheet state applied in onCreate; starts as collapsed and is replaced by the saved value in
     * onSetupMembers.
     */
    int bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences("pds_settings", MODE_PRIVATE);
        karteAusblenden = prefs.getBoolean("App.karten_ausblenden", false);

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // The preference overrides any restored state: with karteAusblenden true the sheet always
        // starts expanded.
        bottomSheetBehavior.setState(karteAusblenden ? BottomSheetBehavior.STATE_EXPANDED : bottomSheetState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Added here and removed in onStop, so add and remove stay paired and the callback is
        // never registered twice across start and stop cycles.
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-read because the preference may have changed while another screen was in front; only
        // true forces a state, false leaves the sheet as it is.
        karteAusblenden = prefs.getBoolean("App.karten_ausblenden", false);
        if (karteAusblenden) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

    }

    @Override
    protected void onStop() {
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
        super.onStop();
    }

    @Override
    public void userClearedFilter() {
        //Do nothing by default
    }

    @Override
    public void onBackPressed() {
        // An expanded sheet is collapsed instead of leaving the screen, unless karteAusblenden
        // keeps it expanded, in which case back behaves normally.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED && !karteAusblenden) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(BOTTOM_SHEET_STATE, bottomSheetBehavior.getState());
        // Visibility is saved as well, because the filter or the job info may have hidden the
        // sheet at this moment.
        outState.putBoolean(BOTTOM_SHEET_VISIBLE, bottomSheet.getVisibility() == View.VISIBLE);
    }

    @Override
    protected void onSetupMembers(Bundle savedInstanceState) {
        super.onSetupMembers(savedInstanceState);

        // Missing keys fall back to collapsed and visible, the same as a fresh start.
        bottomSheetState = savedInstanceState.getInt(BOTTOM_SHEET_STATE, BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheet.setVisibility(
                savedInstanceState.getBoolean(BOTTOM_SHEET_VISIBLE, true) ?
                        View.VISIBLE :
                        View.GONE
        );
    }

    @Override
    protected SmartphonePoolListFragment createListFragment() {
        return new SmartphonePoolListFragment();
    }

    @Override
    public void userClickedMultipleJobMarker(JobFilter filter) {
        super.userClickedMultipleJobMarker(filter);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    protected void onFilterFragmentShown() {
        super.onFilterFragmentShown();
        bottomSheet.setVisibility(View.GONE); //hide bottom sheet
    }

    @Override
    protected void onFilterFragmentHidden() {
        super.onFilterFragmentHidden();
        bottomSheet.setVisibility(View.VISIBLE); //show bottom sheet
    }

    @Override
    public void showJobInfo(JobPreview job) {
        super.showJobInfo(job);
        bottomSheet.setVisibility(View.GONE); //hide bottom sheet
    }

    @Override
    public void closeJobInfo(JobInfoSheetFragment jobInfoSheetFragment) {
        super.closeJobInfo(jobInfoSheetFragment);
        bottomSheet.setVisibility(View.VISIBLE); //show bottom sheet
    }
}
