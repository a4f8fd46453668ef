/*
 * Lets the user choose positions from the Lieferscheine of one job and write the chosen ones to
 * that job. It first lists the Lieferscheine for the job's server id, then shows the positions of
 * the one the user picks. A single State field drives the flow. moveToState sends each state
 * either to a load step, which shows progress and restarts a loader, or to a show step, which
 * swaps the RecyclerView adapter. onLoadFinished stores each result and advances the state. The
 * state, loaded lists, picked Lieferschein and selection map are saved with the instance and
 * reused after recreation instead of reloading.
 */
package de.bradetor.mobil.service.ui.lieferschein;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.lieferschein.Lieferschein;
import de.bradetor.mobil.service.data.lieferschein.LieferscheinPosition;
import de.bradetor.mobil.service.gears.lager.LagerortzuordnungData;
import de.bradetor.mobil.service.gears.lager.LagerortzuordnungTaskLoader;
import de.bradetor.mobil.service.sync.commands.lieferschein.LieferscheinPositionenTaskLoader;
import de.bradetor.mobil.service.sync.commands.lieferschein.LieferscheinTaskLoader;
import de.bradetor.mobil.service.sync.commands.lieferschein.PositionToDatabaseTaskLoader;
import de.bradetor.mobil.service.ui.AppCompatActivityGA;
import de.bradetor.mobil.service.ui.base.BaseActivity;
import de.bradetor.mobil.service.ui.base.SlideInFragment;
import de.bradetor.mobil.service.util.Capabilities;
import de.bradetor.mobil.service.util.Device;
import de.bradetor.mobil.service.util.Settings;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The LoaderCallbacks are raw, so results arrive as Object; onLoadFinished tells them apart by
 * loader id and class and then reads getResult from the cast loader.
 */
public class LieferscheinFragment extends SlideInFragment<BaseActivity> implements LoaderManager.LoaderCallbacks, LieferscheinAdapter.LieferscheinAdapterCallback, AppCompatActivityGA.CustomBackAction, LieferscheinPositionAdapter.LieferscheinPositionAdapterCallback {

    /**
     * Each id picks the loader that onCreateLoader builds and the branch of onLoadFinished that
     * handles it, so the four values must stay distinct.
     */
    private static final int LIEFERSCHEIN_LOADER_ID = 100;
    private static final int POSITION_LOADER_ID = 200;
    private static final int WRITE_TO_DB_LOADER_ID = 300;
    private static final int LAGERORTZUORDNUNG_LOADER_ID = 400;
    private static final String JOB_SERVER_ID = "JOB_SERVER_ID";
    private static final String JOB_ID = "JOB_ID";
    private static final String CURRENT_STATE = "CURRENT_STATE";
    private static final String SELECTED_POSITIONS = "SELECTED_POSITIONS";
    private static final String LIEFERSCHEINE = "LIEFERSCHEINE";
    private static final String SELECTED_LIEFERSCHEIN = "SELECTED_LIEFERSCHEIN";

    /**
     * Only the ordinal is saved and restored, so reordering these constants changes which state a
     * saved bundle restores to.
     */
    public enum State {
        LOAD_LIEFERSCHEINE, SHOW_LIEFERSCHEINE, LOAD_POSITIONS_FOR_LIEFERSCHEIN, SHOW_POSITIONS_FOR_LIEFERSCHEIN, WRITE_SELECTED_POSITIONS_TO_DB,
    }

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.progress)
    View progress;
    @BindView(R.id.txt_progress_caption)
    TextView txtProgressCaption;
    @BindView(R.id.txt_no_results)
    TextView txtNoResults;
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Typed as View because only its visibility and click are used; outside slide-in mode
     * getDoneView returns the activity's done view instead.
     */
    @BindView(R.id.ib_done)
    View done;
    private LieferscheinAdapter lieferscheinAdapter;
    private LieferscheinPositionAdapter positionAdapter;
    private Lieferschein selectedLieferschein;
    /**
     * Set in onCreate from Device.isSmartphone(); it picks the layout, where the title goes, which
     * done view is used and how close() ends the screen.
     */
    private boolean isSlideInFragment;
    /**
     * -1 marks a missing job id; onViewCreated then shows only an error dialog.
     */
    private long jobId = -1;
    private String serverId;
    private State state = State.LOAD_LIEFERSCHEINE;
    /**
     * Null means not loaded yet or the last load returned no data, and LOAD_LIEFERSCHEINE only
     * reloads in that case; an empty list means loaded with no entries.
     */
    private ArrayList<Lieferschein> lieferscheine;
    /**
     * Keyed by Lieferschein in a HashMap, so lookups depend on Lieferschein's equals and hashCode.
     * It is replaced from the adapter callback, snapshotted before a write, and replaced by the
     * failed subset after a partial write.
     */
    private HashMap<Lieferschein, ArrayList<LieferscheinPosition>> selectedPositionsPerLieferschein;

    public static LieferscheinFragment newInstance(long jobId, String serverId) {
        Bundle args = new Bundle();
        LieferscheinFragment fragment = new LieferscheinFragment();
        args.putLong(JOB_ID, jobId);
        args.putString(JOB_SERVER_ID, serverId);
        fragment.setArguments(args);
        return fragment;
    }

    @Optional
    @OnClick(R.id.ib_close)
    void onCloseClicked() {
        onCustomBackAction();
    }

    @Optional
    @OnClick(R.id.ib_done)
    void onDoneClicked() {
        moveToState(State.WRITE_SELECTED_POSITIONS_TO_DB);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the view is inflated, because getLayoutID reads this flag.
        isSlideInFragment = !Device.isSmartphone();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        jobId = getArguments() != null ? getArguments().getLong(JOB_ID, -1) : -1;
        serverId = getArguments() != null ? getArguments().getString(JOB_SERVER_ID, "") : "";

        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both adapters are rebuilt on every view creation, so a restored selection has to be
        // handed to positionAdapter again below.
        positionAdapter = new LieferscheinPositionAdapter(this);
        lieferscheinAdapter = new LieferscheinAdapter(this);

        if (savedInstanceState != null) {
            int stateInt = savedInstanceState.getInt(CURRENT_STATE, -1);
            // Looks up the saved ordinal; for example, a saved 3 restores
            // SHOW_POSITIONS_FOR_LIEFERSCHEIN.
            state = stateInt == -1 ? State.LOAD_LIEFERSCHEINE : State.values()[stateInt];
            selectedLieferschein = savedInstanceState.getParcelable(SELECTED_LIEFERSCHEIN);
            lieferscheine = savedInstanceState.getParcelableArrayList(LIEFERSCHEINE);
            // After a restore the list is never null, so the moveToState call below goes straight
            // to SHOW_LIEFERSCHEINE without starting a loader.
            if (lieferscheine == null) {
                lieferscheine = new ArrayList<>();
            }
            selectedPositionsPerLieferschein = (HashMap<Lieferschein, ArrayList<LieferscheinPosition>>) savedInstanceState.getSerializable(SELECTED_POSITIONS);
            if (selectedPositionsPerLieferschein == null) {
                selectedPositionsPerLieferschein = new HashMap<>();
            }
            positionAdapter.setSelectedPositions(selectedPositionsPerLieferschein);
        }

        // Without a job id no loader starts and the back action is not registered; the dialog's OK
        // button just closes the screen.
        if (jobId == -1 || serverId == null) { //Important Data was not set
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.error)
                    .setMessage(R.string.error_loading_lieferschein)
                    .setPositiveButton(R.string.ok, (dialog, which) -> close())
                    .show();
        } else {
            moveToState(state);
            // Registers this fragment so the host routes back presses to onCustomBackAction, which
            // steps from positions back to the list.
            getController().addCustomOnBackPressAction(this);
        }
    }

    /**
     * Returns early while the host is missing or finishing. The new state is stored before
     * dispatch so onLoadFinished can check it. A LOAD state that already has cached data recurses
     * once into its SHOW state, and updateUi runs at the end of every call, nested ones included.
     */
    private void moveToState(State state) {
        if (getController() == null || getController().isFinishing()) {
            return;
        }
        this.state = state;
        switch (state) {
            case LOAD_LIEFERSCHEINE:
                if (lieferscheine == null) {
                    loadLieferscheine();
                } else {
                    moveToState(State.SHOW_LIEFERSCHEINE);
                }
                break;
            case SHOW_LIEFERSCHEINE:
                showLieferscheine();
                break;
            case LOAD_POSITIONS_FOR_LIEFERSCHEIN:
                // Requires selectedLieferschein to be set. Null positions mean not yet loaded, so
                // reopening a Lieferschein whose positions were loaded earlier reuses them.
                if (selectedLieferschein.getPositions() == null) {
                    loadPositionsForLieferschein();
                } else {
                    moveToState(State.SHOW_POSITIONS_FOR_LIEFERSCHEIN);
                }
                break;
            case SHOW_POSITIONS_FOR_LIEFERSCHEIN:
                showPositionsForLieferschein();
                break;
            case WRITE_SELECTED_POSITIONS_TO_DB:
                writeSelectedPositionsToDB();
                break;
            default:
                break;
        }
        updateUi();
    }

    private void writeSelectedPositionsToDB() {
        showProgress(R.string.transfering_positions_to_job);
        // Takes the adapter's current selection into the field, because onCreateLoader reads the
        // field when it builds the write loader.
        selectedPositionsPerLieferschein = positionAdapter.getSelectedPositions();
        // restartLoader replaces any earlier loader with this id, so each press or retry starts a
        // new write.
        LoaderManager.getInstance(this).restartLoader(WRITE_TO_DB_LOADER_ID, null, this);
    }

    private void loadLieferscheine() {
        showProgress(R.string.loading_lieferschein);
        LoaderManager.getInstance(this).restartLoader(LIEFERSCHEIN_LOADER_ID, null, this);
    }

    private void showLieferscheine() {
        hideProgress();
        // A null list comes from a load that returned no data. The Repeat button goes back to
        // LOAD_LIEFERSCHEINE, which reloads because the list is still null.
        if (lieferscheine != null) {
            lieferscheinAdapter.setLieferscheine(lieferscheine, selectedPositionsPerLieferschein);
            lieferscheinAdapter.notifyDataSetChanged();
            rcv.setAdapter(lieferscheinAdapter);

            if (lieferscheine.isEmpty()) {
                showEmptyResults(R.string.empty_results_lieferschein);
            }
        } else {
            showEmptyResults(R.string.empty_results_lieferschein);
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.error)
                    .setMessage(R.string.error_loading_lieferschein)
                    .setPositiveButton(R.string.repeat, (dialog, which) -> moveToState(State.LOAD_LIEFERSCHEINE))
                    .setNegativeButton(R.string.cancel, null)
                    .create()
                    .show();
        }
    }

    private void loadPositionsForLieferschein() {
        showProgress(R.string.loading_positions_for_lieferschein);
        LoaderManager.getInstance(this).restartLoader(POSITION_LOADER_ID, null, this);
    }

    private void showPositionsForLieferschein() {
        hideProgress();
        if (selectedLieferschein != null && selectedLieferschein.getPositions() != null) {
            positionAdapter.setCurrentLieferschein(selectedLieferschein);
            positionAdapter.notifyDataSetChanged();
            rcv.setAdapter(positionAdapter);

            if (selectedLieferschein.getPositions().isEmpty()) {
                showEmptyResults(R.string.empty_results_position);
            } else {
                // Location data is requested only when the capability is supported and the setting
                // is on. Null catalog ids and null location ids are skipped on their own, so the
                // two lists can differ in length and an index need not refer to the same position
                // in both.
                if (Capabilities.LAGER_AN_POSITIONEN.isSupported() && new Settings().isLagerortAnzeigen()) {
                    ArrayList<String> bezeichnungen = new ArrayList<>();
                    ArrayList<String> lagerortIds = new ArrayList<>();
                    for (LieferscheinPosition position : selectedLieferschein.getPositions()) {
                        if (position != null) {
                            String catalogId = position.getCatalogId();
                            if (catalogId != null) {
                                bezeichnungen.add(catalogId);
                            }
                            String lagerortzuordnungId = position.getLagerortId();
                            if (lagerortzuordnungId != null) {
                                lagerortIds.add(lagerortzuordnungId);
                            }
                        }
                    }
                    // The result is applied only if the state is still
                    // SHOW_POSITIONS_FOR_LIEFERSCHEIN when it arrives.
                    LoaderManager.getInstance(this).restartLoader(LAGERORTZUORDNUNG_LOADER_ID, LagerortzuordnungTaskLoader.buildArgs(bezeichnungen, lagerortIds, true, false), this);
                }
            }
        } else {
            showEmptyResults(R.string.empty_results_position);
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.error)
                    .setMessage(R.string.error_loading_positions_for_lieferschein)
                    .setPositiveButton(R.string.repeat, (dialog, which) -> moveToState(State.LOAD_POSITIONS_FOR_LIEFERSCHEIN))
                    .setNegativeButton(R.string.cancel, null)
                    .create()
                    .show();
        }
    }

    @Override
    protected int getLayoutID() {
        if (isSlideInFragment) {
            return R.layout.fragment_lieferschein_slide_in;
        }
        return R.layout.fragment_lieferschein;
    }

    /**
     * Builds each loader from the current fields (serverId, selectedLieferschein, jobId,
     * selectedPositionsPerLieferschein), so these must be set before restartLoader is called.
     * Unknown ids get null.
     */
    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        if (id == LIEFERSCHEIN_LOADER_ID) {
            return new LieferscheinTaskLoader(getContext(), serverId);
        } else if (id == POSITION_LOADER_ID) {
            return new LieferscheinPositionenTaskLoader(getContext(), selectedLieferschein.getLieferscheinId());
        } else if (id == WRITE_TO_DB_LOADER_ID) {
            return new PositionToDatabaseTaskLoader(getContext(), jobId, selectedPositionsPerLieferschein);
        } else if (id == LAGERORTZUORDNUNG_LOADER_ID) {
            return new LagerortzuordnungTaskLoader(getContext(), args);
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Results are dropped while the host is finishing or the fragment is hidden. The position
        // and location branches also need a matching state. Positions that arrive after the user
        // went back are therefore not stored and are loaded again on the next click.
        if (getController() != null && !getController().isFinishing() && isVisible()) {
            if (loader.getId() == LIEFERSCHEIN_LOADER_ID && loader instanceof LieferscheinTaskLoader) {
                // The list is copied from the loader's getResult; null data stores null, which
                // makes showLieferscheine show its error dialog.
                lieferscheine = data != null ? new ArrayList<>(((LieferscheinTaskLoader) loader).getResult()) : null;
                moveToState(State.SHOW_LIEFERSCHEINE);
            } else if (loader.getId() == POSITION_LOADER_ID && loader instanceof LieferscheinPositionenTaskLoader && state == State.LOAD_POSITIONS_FOR_LIEFERSCHEIN) {
                ArrayList<LieferscheinPosition> positions = data != null ? new ArrayList<>(((LieferscheinPositionenTaskLoader) loader).getResult()) : null;
                selectedLieferschein.setPositions(positions);
                moveToState(State.SHOW_POSITIONS_FOR_LIEFERSCHEIN);
            } else if (loader.getId() == WRITE_TO_DB_LOADER_ID && loader instanceof PositionToDatabaseTaskLoader) {
                HashMap<Lieferschein, ArrayList<LieferscheinPosition>> failed = ((PositionToDatabaseTaskLoader) loader).getResult();
                // An empty map means every selected position was written. Otherwise the failed
                // entries become the new selection, so Repeat retries only those, and Cancel
                // returns to whichever list the RecyclerView currently shows.
                if (failed.isEmpty()) {
                    Toast.makeText(getContext(), R.string.toast_positions_from_lieferschein_success, Toast.LENGTH_SHORT).show();
                    close();
                } else {
                    selectedPositionsPerLieferschein = failed;
                    positionAdapter.setSelectedPositions(failed);
                    hideProgress();
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.error)
                            .setMessage(R.string.error_transfering_positions_from_lieferschein)
                            .setPositiveButton(R.string.repeat, (dialog, which) -> moveToState(State.WRITE_SELECTED_POSITIONS_TO_DB))
                            .setNegativeButton(R.string.cancel, (dialog, which) -> moveToState(rcv.getAdapter() == positionAdapter ? State.SHOW_POSITIONS_FOR_LIEFERSCHEIN : State.SHOW_LIEFERSCHEINE))
                            .create()
                            .show();
                }
            } else if (loader.getId() == LAGERORTZUORDNUNG_LOADER_ID && loader instanceof LagerortzuordnungTaskLoader && state == State.SHOW_POSITIONS_FOR_LIEFERSCHEIN) {
                // Only the position adapter uses this data, to show storage locations for the
                // visible positions.
                LagerortzuordnungData result = ((LagerortzuordnungTaskLoader) loader).getResult();
                positionAdapter.setLagerortzuordnungData(result);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Clears the cached list in place and hands it back to the adapter, so the adapter no
        // longer shows stale entries.
        if (loader.getId() == LIEFERSCHEIN_LOADER_ID) {
            if (lieferscheine != null) {
                lieferscheine.clear();
                lieferscheinAdapter.setLieferscheine(lieferscheine, selectedPositionsPerLieferschein);
            }
            lieferscheinAdapter.notifyDataSetChanged();
        } else if (loader.getId() == POSITION_LOADER_ID) {
            positionAdapter.setCurrentLieferschein(null);
            positionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLieferscheinClicked(Lieferschein lieferschein) {
        // Clicking another Lieferschein replaces the selected one; its positions load only if that
        // object has none yet.
        selectedLieferschein = lieferschein;
        moveToState(State.LOAD_POSITIONS_FOR_LIEFERSCHEIN);
    }

    @Override
    public void onSelectedPositionsChanged(HashMap<Lieferschein, ArrayList<LieferscheinPosition>> selectedPositionsPerLieferschein) {
        // Each selection change re-runs updateUi so the done button appears or hides right away.
        this.selectedPositionsPerLieferschein = selectedPositionsPerLieferschein;
        updateUi();
    }

    private void updateUi() {
        if (state == State.SHOW_POSITIONS_FOR_LIEFERSCHEIN) {
            // The title is built from the selected Lieferschein's number, so this branch needs
            // selectedLieferschein to be set.
            setTitle(getString(R.string.positions_for_lieferschein_formatted, selectedLieferschein.getLieferscheinNummer()));
            if (isSlideInFragment) {
                ibClose.setImageResource(R.drawable.ic_back);
            }
        } else {
            setTitle(getResources().getString(R.string.lieferschein));
            if (isSlideInFragment) {
                ibClose.setImageResource(R.drawable.ic_close_white_24dp);
            }
            getDoneView().setVisibility(View.GONE);
        }

        // The done view shows only if at least one Lieferschein has a non-empty position list. For
        // example, {A: [], B: [p1]} shows it, while {A: []} hides it.
        boolean enableOverlay = false;
        if (selectedPositionsPerLieferschein != null && !selectedPositionsPerLieferschein.isEmpty()) {
            for (ArrayList<LieferscheinPosition> positions : selectedPositionsPerLieferschein.values()) {
                if (!positions.isEmpty()) {
                    enableOverlay = true;
                    break;
                }
            }
        }

        getDoneView().setVisibility(enableOverlay ? View.VISIBLE : View.GONE);
        // In the activity layout a separate label sits beside the done button and gets the same
        // visibility.
        if (!isSlideInFragment) {
            ((LieferscheinActivity) getController()).findViewById(R.id.ib_done_label).setVisibility(getDoneView().getVisibility());
        }
    }

    private void showProgress(int progressCaptionResId) {
        progress.setVisibility(View.VISIBLE);
        txtProgressCaption.setText(progressCaptionResId);
        // INVISIBLE rather than GONE keeps the list's layout space while progress is shown.
        rcv.setVisibility(View.INVISIBLE);
        txtNoResults.setVisibility(View.GONE);
    }

    private void hideProgress() {
        progress.setVisibility(View.GONE);
        // The no-results text stays as it was; only showProgress hides it.
        rcv.setVisibility(View.VISIBLE);
    }

    private void showEmptyResults(int emptyResultsResId) {
        txtNoResults.setText(emptyResultsResId);
        txtNoResults.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the two read loaders are destroyed here.
        LoaderManager.getInstance(this).destroyLoader(LIEFERSCHEIN_LOADER_ID);
        LoaderManager.getInstance(this).destroyLoader(POSITION_LOADER_ID);
    }

    @Override
    public boolean onCustomBackAction() {
        // Back from the positions view, whether loading or shown, returns to the Lieferschein
        // list; from any other state it closes the screen. It always returns true, so the press is
        // always consumed.
        if (state == State.SHOW_POSITIONS_FOR_LIEFERSCHEIN || state == State.LOAD_POSITIONS_FOR_LIEFERSCHEIN) {
            moveToState(State.SHOW_LIEFERSCHEINE);
        } else {
            close();
        }
        return true;
    }

    private void close() {
        if (isSlideInFragment) {
            // The allowing-state-loss variant lets a loader callback close the dialog even after
            // the instance state has been saved.
            dismissAllowingStateLoss();
        } else {
            getController().finish();
        }
    }

    public void setTitle(String title) {
        if (isSlideInFragment) {
            tvTitle.setText(title);
        } else {
            getController().getSupportActionBar().setTitle(title);
        }
    }

    public View getDoneView() {
        if (isSlideInFragment) {
            return done;
        } else {
            // In activity mode the done view belongs to the host, which must be a
            // LieferscheinActivity for this cast.
            return ((LieferscheinActivity) getController()).done;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // putSerializable requires every key and position list in the map to be serializable.
        outState.putInt(CURRENT_STATE, state.ordinal());
        outState.putParcelable(SELECTED_LIEFERSCHEIN, selectedLieferschein);
        outState.putParcelableArrayList(LIEFERSCHEINE, lieferscheine);
        outState.putSerializable(SELECTED_POSITIONS, selectedPositionsPerLieferschein);
        super.onSaveInstanceState(outState);
    }
}
