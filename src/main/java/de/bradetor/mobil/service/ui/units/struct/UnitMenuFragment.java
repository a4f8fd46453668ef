/*
 * Shows the direct subunits of one parent unit as a single-choice list fed by a cursor loader.
 * From it the user can go down the tree, open a unit, or, when an auftragsnummer is set, act on
 * the jobs tied to each row. onCreate reads the arguments and a setting. onCreateView binds the
 * views, refreshes the parent first if it is not completely loaded, and restarts the UNITS loader.
 * onLoadFinished rebuilds the wartbareEinheitPruefschritteInfo tree, swaps the cursor into
 * UnitAdapter and checks the selected row. Navigation goes to the host activity, which is cast to
 * IUnitTreeHandler, UnitInfoActivity or RefreshableStructActivity.
 */
package de.bradetor.mobil.service.ui.units.struct;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.ResourceWrapperAdapter;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.data.wrapper.UnitWrapper;
import de.bradetor.mobil.service.gears.struktur.StrukturService.SingleDetailResult;
import de.bradetor.mobil.service.gears.wartung.WartungService;
import de.bradetor.mobil.service.ui.documents.DocumentsActivity;
import de.bradetor.mobil.service.ui.documents.DocumentsFragment;
import de.bradetor.mobil.service.ui.jobs.create.unit.Unit;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.units.UnitInfoActivity;
import de.bradetor.mobil.service.ui.units.base.RefreshableStructActivity;
import de.bradetor.mobil.service.ui.units.events.UpdateLoadingStateEvent;
import de.bradetor.mobil.service.ui.wartung.WartbareEinheitPruefschritteInfo;
import de.bradetor.mobil.service.ui.wartung.auswahl_auftrag.AuswahlAuftragAdapter;
import de.bradetor.mobil.service.ui.wartung.auswahl_auftrag.AuswahlAuftragDialogViewHolder;
import de.bradetor.mobil.service.ui.wartung.auswahl_auftrag.AuswahlAuftragWrapper;
import de.bradetor.mobil.service.util.Device;
import de.bradetor.mobil.service.util.structure.UpdateParentUnitTask;
import de.bradetor.mobil.service.util.structure.UpdateUnitTask;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UnitMenuFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Id of the subunit cursor loader. onCreateView and reloadUnit both restart it, so each call
     * queries the rows again.
     */
    private static final int UNITS = 42;
    private static final int UNIT_DETAILS_LOADER_ID = 123512;
    private static final int PARENT_UNIT_LOADER_ID = 123512;
    /**
     * Created in onCreateView. displayUnits, onLoadFinished and onLoaderReset use it without a
     * null check, so they rely on the view existing.
     */
    public UnitAdapter adapter;
    @BindView(R.id.layout_progress)
    View layoutProgress;
    @BindView(R.id.liv_units)
    public ListView livUnits;
    WartungService wartungService = new WartungService();
    /**
     * Uuid whose row gets checked after the next cursor load. onCreate seeds it with
     * activeUnitUuid, and selectUnit replaces it.
     */
    private String selectedUuid;
    private String parentUnitUuid;
    private long partnerId;
    private String activeUnitUuid;
    /**
     * If this is false when the view is created and a parentUnitUuid exists, the parent is
     * refreshed before the list is shown.
     */
    private boolean isParentUnitCompletelyLoaded;
    /**
     * A non-null value switches on service-job mode everywhere in this fragment: the filtered
     * query, the Pruefschritte checkboxes, rows without a background, and job dialogs on tap.
     */
    private String auftragsnummer;
    /**
     * Read from settings and false when missing. While false, bindView shows an overlay that
     * covers the checkboxes.
     */
    private boolean isAllePruefschritteErledigenAllowed;
    private WartbareEinheitPruefschritteInfo wartbareEinheitPruefschritteInfo;
    /**
     * Set by startLoading and cleared when the result arrives. Null means no drill-down is
     * waiting, so a late or repeated delivery does not navigate.
     */
    private String uuidOfUnitToBeLoaded;
    /**
     * Refreshes one unit whose children are not stored yet, then goes down into it if it turns out
     * to have children.
     */
    private final LoaderManager.LoaderCallbacks<SingleDetailResult> refreshUnitLoaderCB = new LoaderManager.LoaderCallbacks<SingleDetailResult>() {
        @Override
        public Loader<SingleDetailResult> onCreateLoader(int id, Bundle args) {
            // The uuid is read when the loader is created, so startLoading must set the field
            // before it restarts the loader.
            return new UpdateUnitTask(getActivity(), uuidOfUnitToBeLoaded, true);
        }

        @Override
        public void onLoadFinished(Loader<SingleDetailResult> loader, SingleDetailResult result) {
            if (uuidOfUnitToBeLoaded == null) {
                // No load is pending for this fragment instance
                // ==> We must not navigate now.
                return;
            }

            // The field is cleared before the result is handled, so any further delivery of this
            // result stops at the null check above.
            uuidOfUnitToBeLoaded = null;

            if (result.isSuccess()) {
                if (loader instanceof UpdateUnitTask) {
                    final Unit unit = ((UpdateUnitTask) loader).getUnit();
                    // A unit still without children after the refresh only gets a toast; the tree
                    // position stays the same.
                    if (unit != null && unit.hasChildren) {
                        ((IUnitTreeHandler) getActivity()).goDown(unit);
                    } else {
                        Toast.makeText(getContext(), R.string.unit_has_no_children, Toast.LENGTH_SHORT).show();
                    }
                }
                showContent();
            } else {
                showError();
            }
        }

        @Override
        public void onLoaderReset(Loader<SingleDetailResult> loader) {

        }
    };
    /**
     * Refreshes the parent unit, then marks it as completely loaded and shows the list again.
     */
    private final LoaderManager.LoaderCallbacks<SingleDetailResult> refreshParentUnitCallback = new LoaderManager.LoaderCallbacks<SingleDetailResult>() {
        @Override
        public Loader<SingleDetailResult> onCreateLoader(int id, Bundle args) {
            // args is the bundle built in startParentUnitLoading, which is the only place that
            // supplies the parent uuid here.
            return new UpdateParentUnitTask(requireActivity(), args.getString("parentUnitUuid"));
        }

        @Override
        public void onLoadFinished(Loader<SingleDetailResult> loader, SingleDetailResult result) {
            if (result.isSuccess()) {
                isParentUnitCompletelyLoaded = true;
                showContent();

                selectUnit(selectedUuid);
            } else {
                showError();
            }
        }

        @Override
        public void onLoaderReset(Loader<SingleDetailResult> loader) {

        }
    };

    public WartbareEinheitPruefschritteInfo getWartbareEinheitPruefschritteInfo() {
        return wartbareEinheitPruefschritteInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The arguments must be present, or getArguments returns null and this line throws.
        // getLong and getBoolean give 0 and false for missing keys, so a missing flag means the
        // parent gets refreshed.
        activeUnitUuid = args.getString("activeUnitUuid");
        parentUnitUuid = args.getString("parentUnitUuid");
        partnerId = args.getLong("partnerId");
        isParentUnitCompletelyLoaded = args.getBoolean("IS_PARENT_UNIT_COMPLETELY_LOADED");
        auftragsnummer = args.getString("auftragsnummer");
        SharedPreferences prefs = getContext().getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
        // This setting decides whether the user may toggle the Pruefschritte checkboxes. A missing
        // setting counts as not allowed.
        isAllePruefschritteErledigenAllowed = prefs.getBoolean("App.CompleteAllTestSteps", false);

        // The active unit starts out as the selection, so the first cursor load checks its row if
        // the cursor contains it.
        selectUnit(activeUnitUuid);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.unit_menu_fragment, container, false);
        ButterKnife.bind(this, view);
        adapter = new UnitAdapter();
        livUnits.setAdapter(adapter);
        livUnits.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // In service mode on portrait or phone layouts, 160 dp of bottom padding lets the last
        // rows scroll further up than the list's normal end.
        if (auftragsnummer != null && (Device.isInPortraitMode() || Device.isSmartphone())) {
            livUnits.setPadding(livUnits.getPaddingLeft(),
                    livUnits.getPaddingTop(),
                    livUnits.getPaddingRight(),
                    Device.convertDpToPixel(160));
        }

        // The parent refresh shows the spinner until its callback calls showContent or showError.
        if (!isParentUnitCompletelyLoaded && parentUnitUuid != null) {
            startParentUnitLoading();
        }

        // restartLoader drops any previous loader, so every new view queries fresh rows instead of
        // reusing an old cursor.
        LoaderManager.getInstance(this).restartLoader(UNITS, null, this);

        return view;
    }

    /**
     * Returns false for any host that is not a RefreshableStructActivity. In that case the add
     * button stays hidden.
     */
    private boolean isInEditMode() {
        return getActivity() instanceof RefreshableStructActivity && ((RefreshableStructActivity) getActivity()).isInEditMode();
    }

    /**
     * Hides the list and records the uuid, in that order, before restarting. forceLoad then makes
     * the new UpdateUnitTask run right away.
     */
    private void startLoading(String uuid) {
        showLoading();
        uuidOfUnitToBeLoaded = uuid;
        LoaderManager.getInstance(this).restartLoader(UNIT_DETAILS_LOADER_ID, null, refreshUnitLoaderCB);
        LoaderManager.getInstance(this).getLoader(UNIT_DETAILS_LOADER_ID).forceLoad();//Damit UpdateUnitTask wirklich gestartet wird
    }

    private void startParentUnitLoading() {
        // The parent uuid travels in the loader bundle rather than a field, and onCreateLoader
        // reads it back from there.
        showLoading();
        Bundle bundle = new Bundle();
        bundle.putString("parentUnitUuid", parentUnitUuid);
        LoaderManager.getInstance(this).restartLoader(PARENT_UNIT_LOADER_ID, bundle, refreshParentUnitCallback);
        LoaderManager.getInstance(this).getLoader(PARENT_UNIT_LOADER_ID).forceLoad();//Damit UpdateParentUnitTask wirklich gestartet wird
    }

    private void showLoading() {
        layoutProgress.setVisibility(View.VISIBLE);
        livUnits.setVisibility(View.GONE);
    }

    private void showContent() {
        layoutProgress.setVisibility(View.GONE);
        livUnits.setVisibility(View.VISIBLE);
    }

    /**
     * Brings the list back so the user is not left looking at the spinner, then reports the
     * failure.
     */
    private void showError() {
        showContent();

        Toast.makeText(getContext(), R.string.unit_could_not_be_loaded, Toast.LENGTH_SHORT).show();
    }

    /**
     * On phones the documents open in DocumentsActivity. Otherwise DocumentsFragment is shown as a
     * dialog over the host, which is cast to UnitInfoActivity, with the width percentages 50 and
     * 33.3. Both paths get the job id and the ACTIVE state id.
     */
    private void onAuftragsdokumenteAnzeigenClick(long jobId) {
        Bundle args = new Bundle();
        args.putLong("_id", jobId);
        args.putInt("state", DataContract.Job.UIState.ACTIVE.toId());

        if (Device.isSmartphone()) {
            Intent intent = new Intent(getContext(), DocumentsActivity.class);
            intent.putExtras(args);

            startActivity(intent);
        } else {
            DocumentsFragment documentsFragment = (DocumentsFragment) ((UnitInfoActivity) getActivity()).findOrCreateInstance(DocumentsFragment.class);
            // An instance that is already shown is left alone, so a second tap does not add it
            // twice.
            if (!documentsFragment.isAdded()) {
                documentsFragment.setArguments(args);
                documentsFragment.setWidthInPercent(50, 33.3f);
                documentsFragment.setGravityLeft(false);
                documentsFragment.showNow(getParentFragmentManager(), "DocumentsFragment");
            }
        }
    }

    /**
     * Builds an untitled dialog of actions for one job: show the job, show its documents, record
     * positions, or record notes. Each action dismisses the dialog after starting its screen.
     */
    private void showAuftragsoptionenDialog(final long jobId, boolean hatAuftragsdokumente) {
        final Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnShowListener(dialogInterface -> {
            // The size is set when the dialog is shown, once its window exists, so the dialog
            // wraps its content.
            final Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        });
        dialog.setContentView(R.layout.dialog_wartbare_einheit_aktionen);

        dialog.findViewById(R.id.rl_auftrag_anzeigen).setOnClickListener(v -> {
            navigateToDetails(DetailActivity.Action.KEINE, jobId);
            dialog.dismiss();
        });

        // The documents row is made visible and given a click listener only when the job has
        // documents.
        if (hatAuftragsdokumente) {
            final View dialogButton = dialog.findViewById(R.id.rl_auftragsdokumente_anzeigen);
            dialogButton.setVisibility(View.VISIBLE);
            dialogButton.setOnClickListener(v -> {
                onAuftragsdokumenteAnzeigenClick(jobId);
                dialog.dismiss();
            });
        }

        dialog.findViewById(R.id.rl_positionen_erfassen).setOnClickListener(v -> {
            navigateToDetails(DetailActivity.Action.POSITIONEN, jobId);
            dialog.dismiss();
        });

        dialog.findViewById(R.id.rl_notizen_erfassen).setOnClickListener(v -> {
            navigateToDetails(DetailActivity.Action.NOTIZEN, jobId);
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Lists several jobs to choose from. Picking one closes this dialog and opens the options
     * dialog for that job.
     */
    private void showAuftragsauswahlDialog(List<AuswahlAuftragWrapper> auftragsauswahl) {

        final AlertDialog dialog = new AlertDialog.Builder(requireContext()).create();

        // This local adapter shadows the fragment's list adapter field inside this method.
        AuswahlAuftragAdapter adapter = new AuswahlAuftragAdapter(requireContext(), auftragsnummer, auftragsauswahl, (auftrag) -> {
            dialog.dismiss();
            showAuftragsoptionenDialog(auftrag.getJobId(), auftrag.getHatAuftragsdokumente());
        });

        View auftragsauswahlView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_auswahl_serviceauftrag, null, false);
        AuswahlAuftragDialogViewHolder viewHolder = new AuswahlAuftragDialogViewHolder(auftragsauswahlView);

        viewHolder.rvAuftraege.setAdapter(adapter);
        dialog.setView(auftragsauswahlView);
        dialog.show();
    }

    /**
     * The action is passed as its enum ordinal, so the receiving side has to map it back by the
     * same enum order.
     */
    private void navigateToDetails(DetailActivity.Action nextBottomsheet, long jobId) {
        Intent intent = new Intent(getContext(), DetailActivity.class);
        intent.putExtra("jobId", jobId);
        intent.putExtra("navigateBackInsteadOfUp", true);
        intent.putExtra("action", nextBottomsheet.ordinal());
        startActivity(intent);
    }

    /**
     * Rebinds the rows from the current cursor without running a new query.
     */
    public void displayUnits() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle arg1) {
        // In service mode the subunit query also takes the auftragsnummer.
        if (auftragsnummer != null) {
            return UnitWrapper.prepareSubunitByParentUuidQuery(getActivity(), parentUnitUuid, partnerId, auftragsnummer).toCursorLoader();
        }

        return UnitWrapper.prepareSubunitByParentUuidQuery(getActivity(), parentUnitUuid, partnerId).toCursorLoader();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The row index is looked up first and is -1 when selectedUuid is not in the cursor.
        // Example: a match on the third row gives 2, which is then checked and scrolled to.
        int index = UnitWrapper.indexOfServerUuid(selectedUuid, data);
        String firstUuid = null;
        // The first row's uuid is kept as a fallback for when the selection is absent. An empty or
        // closed cursor leaves it null.
        if (data != null && !data.isClosed() && data.moveToFirst()) {
            UnitWrapper sample = new UnitWrapper(data);
            firstUuid = sample.getServerUuid();
        }

        if (auftragsnummer != null) {
            // Builds the Pruefschritte state for the parent and all its subunits. It must exist
            // before swapCursor, because bindView reads it in this mode.
            HashMap<String, WartbareEinheitPruefschritteInfo> prepareStruktur = UnitWrapper.getParentAndAllSubUnitIdsAndTestStepsState(getContext(), parentUnitUuid, partnerId, auftragsnummer);
            wartbareEinheitPruefschritteInfo = WartbareEinheitPruefschritteInfo.Companion.prepareStruktur(parentUnitUuid, prepareStruktur);
            // Trigger update Button
            ((UnitInfoActivity) getActivity()).updateErledigteAbschliessenButton();
            Handler handler = new Handler(Looper.getMainLooper());
            // Ends the loading state 200 ms later on the main thread. This pairs with the true
            // event posted when a checkbox starts an update.
            handler.postDelayed(() -> {
                EventBus.getDefault().post(new UpdateLoadingStateEvent(false));
            }, 200);
        }
        adapter.swapCursor(data);
        if (index > -1) {
            livUnits.setItemChecked(index, true);
            livUnits.setSelection(index);
            livUnits.smoothScrollToPosition(index);
            ((IUnitTreeHandler) getActivity()).displayUnit(selectedUuid, false);
        } else if (firstUuid != null) {
            livUnits.setItemChecked(0, true);
            activeUnitUuid = firstUuid;
            ((IUnitTreeHandler) getActivity()).displayUnit(activeUnitUuid, false);
        }
        // Set again on every load. A row tap reuses the info-area handlers with the row view
        // itself, which works because bindView also tags the row with its Unit.
        livUnits.setOnItemClickListener((parent, view, position, id) -> {
            livUnits.setItemChecked(position, true);
            if (auftragsnummer != null) {
                adapter.onWartbareEinheitServiceauftragClick.onClick(view);
            } else {
                adapter.onWartbareEinheitInfosClick.onClick(view);
            }
        });
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the cursor so the adapter does not keep one the loader is releasing.
        adapter.swapCursor(null);
    }

    /**
     * Only records the uuid. It takes effect on the next cursor load, through onLoadFinished.
     */
    public void selectUnit(String uuid) {
        selectedUuid = uuid;
    }

    public void reloadUnit() {
        LoaderManager.getInstance(this).restartLoader(UNITS, null, this);
    }

    /**
     * Binds each UnitWrapper row to a Holder cached in the row's tag. Rows are recycled, so every
     * bind sets each listener, tag and visibility again.
     */
    public class UnitAdapter extends ResourceWrapperAdapter<UnitWrapper> {

        /**
         * Goes down at once when the unit's children are stored. Otherwise it refreshes the unit
         * through startLoading, whose callback does the navigation.
         */
        private final View.OnClickListener onGoDownClick = v -> {
            Unit unit = (Unit) v.getTag(R.id.unit);
            if (unit != null) {
                if (unit.isCompletelyLoaded) {
                    ((IUnitTreeHandler) UnitMenuFragment.this.getActivity()).goDown(unit);
                } else {
                    startLoading(unit.uuid);
                }
            }
        };

        private final View.OnClickListener onAddClick = v -> {
            Unit unit = (Unit) v.getTag(R.id.unit);

            if (unit != null) {
                ((RefreshableStructActivity) UnitMenuFragment.this.getActivity()).displayNewUnitDialog(unit.uuid);
            }
        };

        /**
         * Makes the tapped unit the active one, checks its row and asks the host to show it as a
         * user click.
         */
        private final View.OnClickListener onWartbareEinheitInfosClick = (view) -> {
            Unit unit = (Unit) view.getTag(R.id.unit);
            if (unit != null) {
                activeUnitUuid = unit.uuid;
                int index = livUnits.getPositionForView(view);
                livUnits.setItemChecked(index, true);
                ((IUnitTreeHandler) UnitMenuFragment.this.getActivity()).displayUnit(unit.uuid, true);
            }
        };

        /**
         * jobIds is a comma-separated list. For example, "12,15" splits into two entries and opens
         * the selection dialog, while "12" goes straight to the options for job 12 with the unit's
         * document flag.
         */
        private final View.OnClickListener onWartbareEinheitServiceauftragClick = (view) -> {
            Unit unit = (Unit) view.getTag(R.id.unit);
            if (unit != null && unit.jobIds != null) {
                String[] jobIds = unit.jobIds.split(",");

                if (jobIds.length > 1) {
                    // Mehrere Service-Aufträge -> Anwender muss auswählen
                    List<AuswahlAuftragWrapper> auftragsauswahl = JobWrapper.getServiceauftraege(UnitMenuFragment.this.getContext(), unit.jobIds);

                    showAuftragsauswahlDialog(auftragsauswahl);
                } else {
                    // Nur ein Service-Auftrag
                    long jobId = Long.parseLong(jobIds[0]);

                    showAuftragsoptionenDialog(jobId, unit.hasAuftragsdokumente);
                }
            }
        };

        /**
         * The tag holds the unit id and the only-required flag. When the flag is true, the update
         * value is always true, so unticking the Requirement box still sends true. Example: tag
         * (7, true) with the box unchecked sends true for unit 7 and all its subunits. Nothing is
         * sent if unit 7 has no child info.
         */
        private final CompoundButton.OnCheckedChangeListener onAllePruefschritteErledigenClick = (checkbox, value) -> {
            Pair<Long, Boolean> rawData = (Pair) checkbox.getTag();
            long wartbareEinheitId = rawData.first;
            boolean valueUpdate = rawData.second || value;
            WartbareEinheitPruefschritteInfo item = wartbareEinheitPruefschritteInfo.getChildInfo(wartbareEinheitId);
            if (item != null) {
                EventBus.getDefault().post(new UpdateLoadingStateEvent(true));
                wartungService.updateAndSyncPruefschritte(UnitMenuFragment.this.requireContext(), auftragsnummer, wartbareEinheitId, item.getAllSubunitIds(), valueUpdate, true);
            }
        };

        public UnitAdapter() {
            super(UnitMenuFragment.this.getActivity(), R.layout.unit_list_entry);
        }

        @Override
        public void bindView(View itemView, Context context, UnitWrapper unitWrapper) {
            // Service mode drops the row background, so the rows are not visually separated.
            if (auftragsnummer != null) {
                // Servicemode: keine Abgrenzung zwischen den Zeilen
                itemView.setBackground(null);
            }

            // The Holder is created once per row view and found again through the tag when the row
            // is recycled.
            Holder holder = (Holder) itemView.getTag(R.id.holder);

            if (holder == null) {
                holder = new Holder(itemView);
                itemView.setTag(R.id.holder, holder);
            }

            final Unit unit = new Unit(unitWrapper);
            unit.name = unitWrapper.getTitle();

            // hasChildren is only ever raised here. Otherwise it keeps whatever value the Unit
            // constructor gave it.
            if (unitWrapper.getSubunitsCount() > 0) {
                unit.hasChildren = true;
            }

            itemView.setTag(R.id.unit, unit);
            holder.imgAdd.setOnClickListener(onAddClick);
            holder.imgAdd.setTag(R.id.unit, unit);
            // The add button shows only in edit mode and only for childless units. INVISIBLE keeps
            // its space, so the rows line up.
            holder.imgAdd.setVisibility(isInEditMode() && !unit.hasChildren
                    ? View.VISIBLE
                    : View.INVISIBLE);
            holder.imgAddLabel.setVisibility(holder.imgAdd.getVisibility());
            holder.txtName.setText(unitWrapper.getTitle());
            if (auftragsnummer != null) {
                // This depends on onLoadFinished having built the tree. A unit without child info
                // gets its service views hidden.
                WartbareEinheitPruefschritteInfo data = wartbareEinheitPruefschritteInfo.getChildInfo(unit.id);

                if (data != null) {
                    boolean showAllePruefschritteCheckBoxForUser = data.getHasPruefschritteIncludesChildren();
                    boolean hasAllPruefschritteDone = data.getHasAllPruefschritteDoneIncludesChildren();
                    boolean hasRequiredPruefschritteDone = data.getHasRequiredPruefschritteDoneIncludesChildren();
                    // Workaround because of listview recycling

                    holder.cbAllePruefschritteErledigen.setOnCheckedChangeListener(null);
                    holder.cbAllePruefschritteErledigen.setVisibility(showAllePruefschritteCheckBoxForUser ? View.VISIBLE : View.GONE);

                    holder.cbAllePruefschritteErledigenRequirement.setOnCheckedChangeListener(null);

                    // While toggling is not allowed, the overlay covers the checkboxes, and its
                    // empty click listener takes the taps so they never reach the boxes.
                    holder.flAllePruefschritteErledigenOverlay.setVisibility(isAllePruefschritteErledigenAllowed ? View.GONE : View.VISIBLE);
                    holder.flAllePruefschritteErledigenOverlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // No-op to absorb click
                        }
                    });

                    // Example: not all steps done but all required ones done gives true, so the
                    // Requirement box replaces the All box.
                    boolean showNurRequirement = !hasAllPruefschritteDone && hasRequiredPruefschritteDone;

                    Pair<Long, Boolean> rawData = new Pair<>(data.getId(), showNurRequirement);

                    // Both boxes are set while their listeners are cleared, so this does not start
                    // an update.
                    holder.cbAllePruefschritteErledigen.setChecked(hasAllPruefschritteDone);
                    holder.cbAllePruefschritteErledigenRequirement.setChecked(hasRequiredPruefschritteDone);

                    // Sind nur die Pflicht-Prüfschritte erledigt, wird statt der "Alle"-CheckBox die Requirement-CheckBox angezeigt
                    if (showNurRequirement) {
                        holder.cbAllePruefschritteErledigen.setVisibility(View.GONE);
                        holder.cbAllePruefschritteErledigenRequirement.setVisibility(showAllePruefschritteCheckBoxForUser ? View.VISIBLE : View.GONE);
                    } else {
                        holder.cbAllePruefschritteErledigen.setVisibility(showAllePruefschritteCheckBoxForUser ? View.VISIBLE : View.GONE);
                        holder.cbAllePruefschritteErledigenRequirement.setVisibility(View.GONE);
                    }

                    // Both boxes share the same tag, so the listener treats them alike apart from
                    // the checked value.
                    holder.cbAllePruefschritteErledigen.setTag(rawData);
                    holder.cbAllePruefschritteErledigen.setOnCheckedChangeListener(showAllePruefschritteCheckBoxForUser ? onAllePruefschritteErledigenClick : null);
                    holder.cbAllePruefschritteErledigenRequirement.setTag(rawData);
                    holder.cbAllePruefschritteErledigenRequirement.setOnCheckedChangeListener(showAllePruefschritteCheckBoxForUser ? onAllePruefschritteErledigenClick : null);
                    holder.ivAuftragsdokumenteVorhanden.setVisibility(unitWrapper.hasAuftragsdokumente() ? View.VISIBLE : View.GONE);
                } else {
                    hideServiceauftragViews(holder);
                }
            } else {
                hideServiceauftragViews(holder);
            }

            holder.llWartbareEinheitInfos.setTag(R.id.unit, unit);

            if (auftragsnummer != null) {
                holder.llWartbareEinheitInfos.setOnClickListener(onWartbareEinheitServiceauftragClick);
            } else {
                holder.llWartbareEinheitInfos.setOnClickListener(onWartbareEinheitInfosClick);
            }


            // Units that are not completely loaded are drawn at 0.7 alpha.
            holder.imgTreeDown.setAlpha(unitWrapper.isCompletelyLoaded() ? 1f : 0.7f);
            holder.txtName.setAlpha(unitWrapper.isCompletelyLoaded() ? 1f : 0.7f);

            // The arrow is hidden only for a completely loaded unit with no children. An
            // incompletely loaded unit keeps it, and a tap refreshes the unit first.
            if (unitWrapper.isCompletelyLoaded() && !unit.hasChildren) {
                holder.imgTreeDown.setVisibility(View.INVISIBLE);
            } else {
                holder.imgTreeDown.setTag(R.id.unit, unit);
                holder.imgTreeDown.setOnClickListener(onGoDownClick);
                holder.imgTreeDown.setVisibility(View.VISIBLE);
            }
            // Each label copies its button's visibility, so the layout stays consistent.
            holder.imgTreeDownLabel.setVisibility(holder.imgTreeDown.getVisibility());
        }

        /**
         * Used outside service mode and for units without child info, so a recycled row does not
         * keep a previous row's checkboxes.
         */
        private void hideServiceauftragViews(Holder holder) {
            holder.cbAllePruefschritteErledigen.setVisibility(View.GONE);
            holder.cbAllePruefschritteErledigenRequirement.setVisibility(View.GONE);
            holder.flAllePruefschritteErledigenOverlay.setVisibility(View.GONE);
            holder.ivAuftragsdokumenteVorhanden.setVisibility(View.GONE);
        }

        /**
         * Its fields are filled by ButterKnife.bind in the constructor, and bindView sets their
         * state.
         */
        public class Holder {
            @BindView(R.id.ll_wartbare_einheit_infos)
            public LinearLayout llWartbareEinheitInfos;
            @BindView(R.id.txt_name)
            public TextView txtName;
            @BindView(R.id.img_tree_down)
            public ImageView imgTreeDown;
            @BindView(R.id.img_add)
            ImageView imgAdd;
            @BindView(R.id.img_tree_down_label)
            View imgTreeDownLabel;
            @BindView(R.id.img_add_label)
            View imgAddLabel;
            @BindView(R.id.cb_pruefschritte_erledigen)
            public CheckBox cbAllePruefschritteErledigen;
            @BindView(R.id.cb_pruefschritte_erledigen_requirement)
            public CheckBox cbAllePruefschritteErledigenRequirement;
            @BindView(R.id.fl_pruefschritte_erledigen_overlay)
            public FrameLayout flAllePruefschritteErledigenOverlay;
            @BindView(R.id.iv_auftragsdokumente_vorhanden)
            public View ivAuftragsdokumenteVorhanden;

            public Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * The host activity is cast to this interface without a check, so any host must implement it
     * or the cast throws ClassCastException.
     */
    public interface IUnitTreeHandler {
        void navigateTo(String unitUuid, String title, Boolean restoreEditModePersistance);

        void goUpBy(int unitCount);

        void goDown(Unit unit);

        void displayUnit(String unitUuid, boolean fromClick);
    }
}
