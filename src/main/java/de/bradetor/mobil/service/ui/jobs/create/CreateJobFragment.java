/*
 * Runs a step-by-step job creation flow on top of StateMachineFragment. For each NewJobStep,
 * createStepFragment supplies the child fragment, getTagForStepFragment its tag, and updateUI the
 * header, summary cards and buttons. The public setters (setPartner, setPartnerLoaded, setUnit,
 * showUnitInfo, setDescription) write into the shared NewJobData and call navigateTo for the next
 * step. A barcode scan, received while the fragment is resumed, looks up partner and unit in the
 * background and jumps straight to ENTER_DESCRIPTION. The SAVE step hands the collected data to
 * SaveJobFragment, and setJobCreated reports the new id and closes the screen.
 */
package de.bradetor.mobil.service.ui.jobs.create;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import de.velvorio.ms.util.blitzdings.BlitzdingsBuilder;
import de.velvorio.ms.util.blitzdings.BlitzdingsReceiver;
import de.velvorio.ms.util.blitzdings.core.BarcodeData;
import de.velvorio.ms.util.blitzdings.core.StateData;
import de.velvorio.ms.util.trampolin.Trampolin;
import de.bradetor.mobil.commons.ui.qr.blitzdings.BlitzdingsConnector;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.wrapper.UnitWrapper;
import de.bradetor.mobil.service.gears.struktur.StrukturService;
import de.bradetor.mobil.service.sync.PlainPartner;
import de.bradetor.mobil.service.ui.base.BaseActivity;
import de.bradetor.mobil.service.ui.base.statemachine.StateMachineFragment;
import de.bradetor.mobil.service.ui.jobs.create.descp.EnterDescriptionFragment;
import de.bradetor.mobil.service.ui.jobs.create.partner.EnterPartnerFragment;
import de.bradetor.mobil.service.ui.jobs.create.saving.SaveJobFragment;
import de.bradetor.mobil.service.ui.jobs.create.unit.PartnerLoadingFragment;
import de.bradetor.mobil.service.ui.jobs.create.unit.PartnerLoadingResult;
import de.bradetor.mobil.service.ui.jobs.create.unit.SelectUnitFragment;
import de.bradetor.mobil.service.ui.jobs.create.unit.Unit;
import de.bradetor.mobil.service.ui.jobs.create.unit.UnitNavigationController;
import de.bradetor.mobil.service.ui.units.ShowUnitInfoDialog;
import de.bradetor.mobil.service.util.Capabilities;
import de.bradetor.mobil.service.util.Device;
import de.bradetor.mobil.service.util.GoogleAnalyticsUtil;
import de.bradetor.mobil.service.util.UnitScancodeUtil;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import toothpick.Toothpick;

public class CreateJobFragment extends StateMachineFragment<CreateJobFragment.NewJobStep, CreateJobFragment.NewJobData,
    BaseActivity> implements UnitNavigationController,
    ShowUnitInfoDialog.ViewPagerHeaderProvider {

    public static final String TAG = "Notdienstauftrag";

    @BindView(R.id.container)
    CoordinatorLayout container;

    @BindView(R.id.fab_save)
    FloatingActionButton fabSave;

    @BindView(R.id.fab_scan)
    FloatingActionButton fabScan;

    @BindView(R.id.fab_save_label)
    View fabSaveLabel;

    @BindView(R.id.fab_scan_label)
    View fabScanLabel;

    /**
     * updateFabScanVisibility checks this for null before copying the scan button's visibility
     * onto it.
     */
    @BindView(R.id.space_fab)
    Space spaceFab;

    /**
     * Visible only in UNIT_INFO, and handed out through getViewPagerHeader.
     */
    @BindView(R.id.vp_header)
    TabLayout vpHeader;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.partner_container)
    View partnerContainer;

    @BindView(R.id.partner_name)
    TextView partnerName;

    @BindView(R.id.partner_address)
    TextView partnerAddress;

    @BindView(R.id.partner_city)
    TextView partnerCity;

    @BindView(R.id.partner_icon)
    ImageView partnerIcon;

    @BindView(R.id.partner_icon_label)
    View partnerIconLabel;

    @BindView(R.id.unit_container)
    View unitContainer;

    @BindView(R.id.unit_name)
    TextView unitName;

    @BindView(R.id.unit_icon)
    ImageView unitIcon;

    @BindView(R.id.unit_icon_label)
    View unitIconLabel;

    @BindView(R.id.descp_container)
    View descpContainer;

    @BindView(R.id.descp_text)
    TextView descpText;

    /**
     * Shown when a scanned code is looked up and hidden again once the lookup has finished.
     */
    @BindView(R.id.layout_progress)
    FrameLayout progressBarLayout;

    /**
     * Set by Toothpick in onCreate, registered in onResume and torn down in onPause.
     */
    @Inject
    BlitzdingsConnector blitzdingsConnector;

    /**
     * Queried from a background thread for partner and unit lookups by scancode.
     */
    @Inject
    StrukturService strukturService;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_new_job;
    }

    /**
     * Usual order is SELECT_PARTNER, ENSURE_STRUCTURE (load the partner's units), SELECT_UNIT,
     * ENTER_DESCRIPTION, SAVE. A custom partner skips straight to ENTER_DESCRIPTION, and back from
     * UNIT_INFO returns to SELECT_UNIT.
     */
    enum NewJobStep {
        SELECT_PARTNER,
        ENSURE_STRUCTURE,
        SELECT_UNIT,
        UNIT_INFO,
        ENTER_DESCRIPTION,
        SAVE
    }

    /**
     * A host activity that implements this gets the new job id directly; otherwise setJobCreated
     * falls back to an activity result.
     */
    public interface OnJobCreated {
        void onJobCreated(long jobId);
    }

    /**
     * Parcelable state shared by all steps. Every field starts null and is filled in as steps
     * complete.
     */
    static class NewJobData implements Parcelable {

        /**
         * Chosen by hand or by scan. Its id is cleared once the structure has loaded, which later
         * steps use to tell the two paths apart.
         */
        PlainPartner partner;
        /**
         * Outcome of ENSURE_STRUCTURE. It stays null until loaded and is reset to null by a scan.
         */
        PartnerLoadingResult partnerLoadingResult;
        /**
         * May stay null when the partner has one unit or none; getSelectedUnitUuid then derives
         * the unit.
         */
        Unit selectedUnit;
        /**
         * Unit shown in UNIT_INFO; a scan also puts the scanned unit here.
         */
        Unit unitInfo;
        String description;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor: partner,
            // loading result, selected unit, unit info, description.
            dest.writeParcelable(this.partner, flags);
            dest.writeParcelable(this.partnerLoadingResult, flags);
            dest.writeParcelable(this.selectedUnit, flags);
            dest.writeParcelable(this.unitInfo, flags);
            dest.writeString(this.description);
        }

        public NewJobData() {
            this.partner = null;
            this.partnerLoadingResult = null;
            this.selectedUnit = null;
            this.unitInfo = null;
            this.description = null;
        }

        protected NewJobData(Parcel in) {
            // Each nested Parcelable is read with its own class's loader.
            this.partner = in.readParcelable(PlainPartner.class.getClassLoader());
            this.partnerLoadingResult =
                in.readParcelable(PartnerLoadingResult.class.getClassLoader());
            this.selectedUnit = in.readParcelable(Unit.class.getClassLoader());
            this.unitInfo = in.readParcelable(Unit.class.getClassLoader());
            this.description = in.readString();
        }

        public static final Creator<NewJobData> CREATOR = new Creator<NewJobData>() {
            @Override
            public NewJobData createFromParcel(Parcel source) {
                return new NewJobData(source);
            }

            @Override
            public NewJobData[] newArray(int size) {
                return new NewJobData[size];
            }
        };

        /**
         * The partner's own id wins. After setPartnerLoaded has cleared it, the id comes from the
         * loading result. Example: partner id null, result partner id 42, gives 42. With no id and
         * no result the answer is -1.
         */
        public long getPartnerId() {
            if (partner != null && partner.getId() != null) {
                return partner.getId();
            }
            if (partnerLoadingResult == null) {
                return -1;
            }
            return partnerLoadingResult.getPartnerId();
        }

        /**
         * An explicit selection wins. Otherwise a loaded partner with exactly one unit (units
         * present, not more than one) implies that single root unit. A custom partner, with no
         * result, gives null.
         */
        public String getSelectedUnitUuid() {
            if (selectedUnit != null) {
                return selectedUnit.uuid;
            }
            if (partnerLoadingResult != null && partnerLoadingResult.hasUnitsAtAll() &&
                !partnerLoadingResult.hasMoreThanOneUnit()) {
                return partnerLoadingResult.getSingleRootUnit().uuid;
            }
            return null;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @Override
    protected NewJobStep getInitialStep() {
        return NewJobStep.SELECT_PARTNER;
    }

    @Override
    protected NewJobData getInitialData() {
        return new NewJobData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so both injected services exist before onResume uses the
        // connector.
        Toothpick.inject(this, Trampolin.getAppScope());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {

        // The toolbar and buttons below are used only after the base class has inflated the layout
        // here.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Full screen: the toolbar becomes the activity's action bar, and the up press arrives in
        // onOptionsItemSelected. Dialog: updateToolbar wires the toolbar's own navigation icon.
        if (!getShowsDialog()) {
            // use the fragment's toolbar as the activity's action bar
            getController().setSupportActionBar(toolbar);

            ActionBar ab = getController().getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
            }

            setHasOptionsMenu(true);
        } else {
            updateToolbar(getCurrentStep());
        }

        toolbar.setTitle(R.string.notdienstauftrag);
        // Starting state only; updateUI sets the scan button again for each step.
        updateFabScanVisibility(true);

        // ADJUST_RESIZE makes the window shrink when the soft keyboard opens, instead of the
        // keyboard covering it.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return v;
    }

    /**
     * Only in dialog mode is the navigation icon set: a back arrow on every step except the first,
     * and a close icon on SELECT_PARTNER. The listener captures the step it was built for, so
     * updateUI rebuilds it on each step change.
     */
    private void updateToolbar(NewJobStep step) {
        toolbar.setTitle(R.string.notdienstauftrag);

        if (!getShowsDialog()) {
            return;
        }

        if (step != NewJobStep.SELECT_PARTNER) {
            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbar.setNavigationOnClickListener((view) -> onBackPress(step));
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_action_close);
            toolbar.setNavigationOnClickListener((view) -> close());
        }
    }

    /**
     * Receiver for scanned barcodes
     */
    private final BlitzdingsReceiver blitzdingsReceiver = new BlitzdingsReceiver() {
        @Override
        public void onBarcodeScanned(BarcodeData barcodeData) {
            String scancode = barcodeData.getBarcodeContent();
            // The raw barcode content is used as the scancode for both the partner and the unit
            // lookup.
            fetchPartnerAndUnitByScancode(scancode);
        }

        @Override
        public void onStateChanged(StateData stateData) {

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, with the list of valid unit barcodes. onPause tears it
        // down before calling super.
        blitzdingsConnector.setup(
            blitzdingsReceiver,
            UnitScancodeUtil.Companion.getValidBarcodes()
        );
    }

    @Override
    public void onPause() {
        blitzdingsConnector.teardown();
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // The action bar's up button goes through the base class's custom back handling.
        if (itemId == android.R.id.home) {
            return onCustomBackAction();
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Neither the back key nor a touch outside may dismiss the dialog. It is left only through
        // close() or the step-back logic.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Each step returns to the step that leads to it. The method always returns true, so the press
     * is consumed.
     */
    @Override
    protected boolean onBackPress(NewJobStep currentStep) {
        switch (currentStep) {
            case SELECT_PARTNER:
                close();
                break;

            case SELECT_UNIT:
            case ENSURE_STRUCTURE:
                navigateTo(NewJobStep.SELECT_PARTNER);
                break;

            case UNIT_INFO:
                navigateTo(NewJobStep.SELECT_UNIT);
                break;

            // A custom partner, or a partner with at most one unit, had no unit choice, so back
            // returns to partner selection. Otherwise a partner still holding its id has not been
            // through setPartnerLoaded (as after a scan) and goes to ENSURE_STRUCTURE; once the id
            // is cleared, SELECT_UNIT reuses the loaded structure.
            case ENTER_DESCRIPTION:
                // needed for custom partner and only one unit partner
                boolean noSpecificUnits =
                    getData().partner.isCustom() ||
                        (getData().partnerLoadingResult != null &&
                            !getData().partnerLoadingResult.hasMoreThanOneUnit());
                if (noSpecificUnits) {
                    navigateTo(NewJobStep.SELECT_PARTNER);
                } else if (getData().partner.getId() != null) {
                    navigateTo(NewJobStep.ENSURE_STRUCTURE);
                } else {
                    navigateTo(NewJobStep.SELECT_UNIT);
                }
                break;

            case SAVE:
                navigateTo(NewJobStep.ENTER_DESCRIPTION);
                break;
        }
        return true;
    }

    /**
     * A regular partner needs its unit structure loaded first. A custom partner has no units, so
     * the flow jumps to the description.
     */
    public void setPartner(PlainPartner partner) {
        getData().partner = partner;
        if (!partner.isCustom()) {
            navigateTo(NewJobStep.ENSURE_STRUCTURE);
        } else {
            navigateTo(NewJobStep.ENTER_DESCRIPTION);
        }
    }

    /**
     * Clearing the partner's id makes getPartnerId read the id from the result, and makes back
     * from ENTER_DESCRIPTION go to SELECT_UNIT instead of loading again.
     */
    public void setPartnerLoaded(PartnerLoadingResult result) {
        getData().partnerLoadingResult = result;
        getData().partner.setId(null);
        // Any positive error code sends the user back to partner selection and shows the code in
        // an alert.
        if (result.getErrorCode() > 0) {
            navigateTo(NewJobStep.SELECT_PARTNER);
            new AlertDialog.Builder(requireActivity())
                .setTitle("Fehler")
                .setMessage(
                    getString(
                        R.string.structure_failed_to_load,
                        result.getErrorCode()
                    )
                )
                .setNeutralButton(android.R.string.ok, null).create().show();
        } else {
            // Any earlier pick is dropped first. Several units with a preselected one continue
            // through setUnit; several without one need SELECT_UNIT; one unit or none skips to the
            // description.
            getData().selectedUnit = null;
            if (result.hasMoreThanOneUnit()) {
                if (result.getPreselectedUnit() != null) {
                    setUnit(result.getPreselectedUnit());
                } else {
                    navigateTo(NewJobStep.SELECT_UNIT);
                }
            } else {
                navigateTo(NewJobStep.ENTER_DESCRIPTION);
            }
        }
    }

    @Override
    public void setUnit(Unit unit) {
        getData().selectedUnit = unit;
        navigateTo(NewJobStep.ENTER_DESCRIPTION);
    }

    @Override
    public void showUnitInfo(Unit unit) {
        // selectedUnit is left as it is; only the unit shown in the info view changes.
        getData().unitInfo = unit;
        navigateTo(NewJobStep.UNIT_INFO);
    }

    /**
     * The save button appears only while the description is non-empty, so each new text re-checks
     * it.
     */
    public void setDescription(String description) {
        getData().description = description;
        showSaveButtonIfDescriptionIsFilled();
    }

    @OnClick(R.id.fab_save)
    public void onFabSaveClick() {
        // Only reachable with a non-empty description, because the button is hidden otherwise.
        navigateTo(NewJobStep.SAVE);
    }

    @OnClick(R.id.fab_scan)
    public void onFabScanClick() {
        // Opens the scanner dialog limited to the connector's broadcast URI, over a background
        // dimmed to 0.6.
        new BlitzdingsBuilder(requireActivity().getApplicationContext())
                .dimAmount(0.6f)
                .setExclusiveURI(blitzdingsConnector.broadcastURI())
                .showVisionDialogFragment(getParentFragmentManager());
    }

    /**
     * Passes the new job to the activity's callback if available, otherwise sets it as activity result.
     */
    public void setJobCreated(long newJobId) {
        if (getActivity() instanceof OnJobCreated) {
            OnJobCreated jobSelectedCallback = (OnJobCreated) getActivity();
            jobSelectedCallback.onJobCreated(newJobId);
        } else {
            Intent result = new Intent();
            result.putExtra("newJobId", newJobId);
            // Result code from CreateJobActivity, with the id under the extra key "newJobId".
            requireActivity().setResult(CreateJobActivity.CREATE_JOB_RESULT, result);
        }

        GoogleAnalyticsUtil.sendEvent(getContext(), "Manueller Auftrag", "Manueller Auftrag " +
            "erfasst");

        // The screen closes in both cases, after the event is sent.
        close();
    }

    public void close() {
        // On a smartphone the host activity is finished. On other devices only the dialog is
        // dismissed, when there is one.
        if (!Device.isSmartphone()) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        } else {
            requireActivity().finish();
        }
    }

    @Override
    protected Fragment createStepFragment(NewJobStep currentStep) {
        switch (currentStep) {
            case SELECT_PARTNER:
                return new EnterPartnerFragment();

            case ENSURE_STRUCTURE:
                // Loading is keyed on the partner object. SELECT_UNIT uses getPartnerId instead,
                // which still works after the partner's id was cleared.
                return PartnerLoadingFragment.newInstance(
                    getData().partner
                );

            case SELECT_UNIT:
                return SelectUnitFragment.newInstance(
                    getData().getPartnerId(),
                    getData().selectedUnit
                );

            case ENTER_DESCRIPTION:
                return new EnterDescriptionFragment();

            case UNIT_INFO:
                // used required database ID, not just UUID for ShowUnitInfoDialog
                long unitId = UnitWrapper.getIdForServerUuid(getContext(), getData().unitInfo.uuid);
                return ShowUnitInfoDialog.newInstance(unitId);

            case SAVE:
                // The uuid may be null for a partner without units. Both the looked-up id and the
                // uuid go to the save step, together with the partner id and the description.
                long selectedUnitId = UnitWrapper.getIdForServerUuid(getContext(), getData().getSelectedUnitUuid());
                return SaveJobFragment.Companion.newInstance(
                    getData().partner,
                    selectedUnitId,
                    getData().getSelectedUnitUuid(),
                    getData().getPartnerId(),
                    getData().description
                );


            default:
                return null;
        }
    }

    @Override
    protected String getTagForStepFragment(NewJobStep step) {
        // Add unique tag to specific steps that can be generated from multiple sources
        switch (step) {
            case ENSURE_STRUCTURE:
            case SELECT_UNIT:
                // A random suffix gives every visit its own tag, so no two visits of these steps
                // share one.
                return step.name() + "_" + UUID.randomUUID().toString();
            // Built from the data to save, e.g. SAVE_42_<uuid>_<hash>: the same inputs give the
            // same tag, and changed input gives a new one. The description is non-empty here
            // because the save button shows only then.
            case SAVE:
                String unitUuid = getData().getSelectedUnitUuid();
                long partnerId = getData().getPartnerId();
                int descriptionHash = getData().description.hashCode();
                return step.name() + "_" + partnerId + "_" + unitUuid + "_" + descriptionHash;
            case UNIT_INFO:
                // One tag per unit shown.
                return step.name() + "_" + getData().unitInfo.uuid;
            default:
                return step.name();
        }
    }

    /**
     * For the given step this sets the tab header, the toolbar, the partner, unit and description
     * cards, what may be edited, and both buttons.
     */
    @Override
    protected void updateUI(NewJobStep step, Fragment fragment) {

        vpHeader.setVisibility(step == NewJobStep.UNIT_INFO ? View.VISIBLE : View.GONE);
        updateToolbar(step);

        switch (step) {
            case SELECT_PARTNER:
                enableEdit();
                hidePartner();
                hideUnit();
                updateFabScanVisibility(true);
                hideSaveButton();
                hideDescription();
                break;

            case ENSURE_STRUCTURE:
            case SELECT_UNIT:
                enableEdit();
                showPartner();
                hideUnit();
                updateFabScanVisibility(true);
                hideSaveButton();
                hideDescription();
                break;

            // The description card is hidden because the child fragment holds the text while it is
            // being entered.
            case ENTER_DESCRIPTION:
                enableEdit();
                showPartner();
                showUnitIfAvailable();
                /*
                 * Show save button if a description has already been entered.
                 */
                showSaveButtonIfDescriptionIsFilled();
                updateFabScanVisibility(false);
                hideDescription();
                break;

            // The info view takes the screen: summaries hidden, nothing editable, tab header
            // shown.
            case UNIT_INFO:
                disableEdit();
                hidePartner();
                hideUnit();
                updateFabScanVisibility(false);
                hideSaveButton();
                hideDescription();
                break;
            // Read-only summary of everything that is saved, including the description.
            case SAVE:
                disableEdit();
                // Show Partner should allways be available and Unit may be null
                showPartner();
                showUnitIfAvailable();
                hideSaveButton();
                updateFabScanVisibility(false);
                showDescription();
                break;
        }
    }

    @Override
    public TabLayout getViewPagerHeader() {
        return vpHeader;
    }

    /*
     * UI update methods
     */

    private void showPartner() {
        // Needs a partner to be set. Zip and city share one line, separated by a space.
        PlainPartner geschaeftspartner = getData().partner;
        partnerContainer.setVisibility(View.VISIBLE);
        partnerName.setText(geschaeftspartner.getName());
        partnerAddress.setText(geschaeftspartner.getAddrStreet());
        partnerCity.setText(
            String.format(
                "%1$s %2$s",
                geschaeftspartner.getAddrZip(),
                geschaeftspartner.getAddrCity())
        );
    }

    private void hidePartner() {
        partnerContainer.setVisibility(View.GONE);
    }

    /**
     * No unit card for a custom partner or for a loaded partner without units. With several units
     * the chosen unit's name is shown. After a scan (no result, unitInfo and selectedUnit set) the
     * scanned unit is shown. Otherwise the single root unit is shown and cannot be edited. Editing
     * stays off in SAVE.
     */
    private void showUnitIfAvailable() {
        PlainPartner partner = getData().partner;
        PartnerLoadingResult result = getData().partnerLoadingResult;

        if (partner.isCustom() || (result != null && !result.hasUnitsAtAll())) {
            hideUnit();
            return;
        }

        unitContainer.setVisibility(View.VISIBLE);

        if (result != null && result.hasMoreThanOneUnit()) {
            if (getCurrentStep() != NewJobStep.SAVE) {
                enableUnitEdit();
            }
            unitName.setText(getData().selectedUnit.name);
        } else if (getData().unitInfo != null && getData().selectedUnit != null) {
            if (getCurrentStep() != NewJobStep.SAVE) {
                enableUnitEdit();
            }
            unitName.setText(getData().unitInfo.name);
        } else {
            disableUnitEdit();
            if (result != null) {
                unitName.setText(result.getSingleRootUnit().name);
            }
        }
    }

    private void hideUnit() {
        unitContainer.setVisibility(View.GONE);
    }

    private void showDescription() {
        descpContainer.setVisibility(View.VISIBLE);
        descpText.setText(getData().description);
    }

    private void hideDescription() {
        descpContainer.setVisibility(View.GONE);
    }

    private void enableEdit() {
        enablePartnerEdit();
        enableUnitEdit();
    }

    private void disableEdit() {
        disablePartnerEdit();
        disableUnitEdit();
    }

    private void enablePartnerEdit() {
        partnerIcon.setVisibility(View.VISIBLE);
        partnerIconLabel.setVisibility(View.VISIBLE);
        // Tapping the partner card restarts from partner selection.
        partnerContainer.setOnClickListener((v) -> navigateTo(NewJobStep.SELECT_PARTNER));
    }

    private void disablePartnerEdit() {
        partnerIcon.setVisibility(View.GONE);
        partnerIconLabel.setVisibility(View.GONE);
        partnerContainer.setOnClickListener(null);
    }

    private void enableUnitEdit() {
        unitIcon.setVisibility(View.VISIBLE);
        unitIconLabel.setVisibility(View.VISIBLE);
        // A partner still holding its id has no loaded structure yet, as after a scan, so the
        // structure is loaded first; otherwise unit selection opens directly.
        unitContainer.setOnClickListener((v) -> {
            if (getData().partner != null && getData().partner.getId() != null) {
                navigateTo(NewJobStep.ENSURE_STRUCTURE);
            } else {
                navigateTo(NewJobStep.SELECT_UNIT);
            }
        });
    }

    private void disableUnitEdit() {
        unitIcon.setVisibility(View.GONE);
        unitIconLabel.setVisibility(View.GONE);
        unitContainer.setOnClickListener(null);
    }

    private void showSaveButtonIfDescriptionIsFilled() {
        // isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(getData().description)) {
            hideSaveButton();
            return;
        }
        fabSave.setVisibility(View.VISIBLE);
        fabSaveLabel.setVisibility(View.VISIBLE);
    }

    private void hideSaveButton() {
        fabSave.setVisibility(View.GONE);
        fabSaveLabel.setVisibility(View.GONE);
    }

    private void updateFabScanVisibility(final boolean visible) {
        // Visible only when the caller asks for it and the device supports unit barcode scanning.
        // The label and the spacer copy the button's final state.
        fabScan.setVisibility(visible && Capabilities.BARCODE_SCAN_WARTBARE_EINHEIT.isSupported()
            ? View.VISIBLE
            : View.GONE);
        fabScanLabel.setVisibility(fabScan.getVisibility());

        if (spaceFab != null) {
            spaceFab.setVisibility(fabScan.getVisibility());
        }
    }

    /**
     * The lookups run on a background thread, and every view change is posted back with
     * runOnUiThread. A scan counts only if both the partner and a unit of that partner match.
     * Otherwise the same "no entries" toast is shown. The activity is taken here, on the UI
     * thread while the fragment is resumed, as the lookup may end after the screen was left.
     */
    private void fetchPartnerAndUnitByScancode(final String scancode) {
        progressBarLayout.setVisibility(View.VISIBLE);

        final Activity activity = requireActivity();
        // Each scan gets a fresh single-thread executor. shutdown right after submitting lets the
        // thread end once the task is done.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            PlainPartner partnerByScancode = strukturService.getGeschaeftspartnerByScancode(scancode);

            // The unit lookup needs the partner's id, so it runs only after a partner with an id
            // is found.
            if (partnerByScancode != null && partnerByScancode.getId() != null) {
                UnitWrapper unitByScancode = strukturService.getWartbareEinheitByScancode(scancode, partnerByScancode.getId());
                Unit unit = null;
                if (unitByScancode != null) {
                    unit = new Unit(unitByScancode);
                }
                if (unit != null) {
                    // The data is stored before navigating is queued, so ENTER_DESCRIPTION sees
                    // the scanned partner and unit.
                    applyPartnerAndUnit(partnerByScancode, unit);
                    runOnUiThreadWhileShown(activity, () -> {
                        navigateTo(NewJobStep.ENTER_DESCRIPTION);
                    });
                } else {
                    runOnUiThreadWhileShown(activity, () -> Toast.makeText(
                        requireContext(),
                        getString(R.string.no_entries_for, scancode),
                        Toast.LENGTH_LONG
                    ).show());
                }
            } else {
                runOnUiThreadWhileShown(activity, () -> Toast.makeText(
                    requireContext(),
                    getString(R.string.no_entries_for, scancode),
                    Toast.LENGTH_LONG
                ).show());
            }

            // Queued last in every branch, so the progress overlay hides after the result has been
            // handled.
            runOnUiThreadWhileShown(activity, () -> progressBarLayout.setVisibility(View.GONE));
        });
        executor.shutdown();
    }

    /**
     * Runs the action on the UI thread once the fragment's view is in front: a lookup that ends
     * while the screen is in the background shows its result when the screen is back, one that
     * ends after the screen was closed shows nothing.
     */
    private void runOnUiThreadWhileShown(Activity activity, Runnable action) {
        activity.runOnUiThread(() -> {
            if (getView() != null) {
                // A lifecycle that is already resumed calls onResume on a new observer at once, so
                // a visible screen runs the action immediately.
                getViewLifecycleOwner().getLifecycle().addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public void onResume(@NonNull LifecycleOwner owner) {
                        // The observer is removed before running, so the action fires on one
                        // resume only and not on every later return.
                        owner.getLifecycle().removeObserver(this);
                        action.run();
                    }
                });
            }
        });
    }

    /**
     * Stores the scanned partner and unit as the current selection.
     */
    private void applyPartnerAndUnit(PlainPartner partner, final Unit unit) {
        // With the loading result cleared, getPartnerId and getSelectedUnitUuid fall back to the
        // scanned partner and unit. The partner keeps its id, so going back or tapping the unit
        // card reloads its structure.
        getData().partnerLoadingResult = null;
        getData().unitInfo = unit;
        getData().selectedUnit = unit;
        getData().partner = partner;
    }

}
