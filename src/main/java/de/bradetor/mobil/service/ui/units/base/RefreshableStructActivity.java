/*
 * Base activity for unit structure screens that runs three kinds of background work through
 * loaders: refreshing one unit, creating a unit and sending queued edits. Each operation has its
 * own state (isLoadingUnit, isSyncingChanges, createUnitParams). That state is set when its loader
 * starts, saved with the instance state, and cleared when the result arrives or the progress
 * dialog is cancelled. onResume reattaches the matching loader and shows the dialog again from
 * that state. Edit mode lives in the shared UnitEditManager and is mirrored in the options menu.
 * Subclasses supply the current unit through getCurrentUnitId and getCurrentUnitUuid and react
 * through the notify hooks.
 */
package de.bradetor.mobil.service.ui.units.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.wrapper.PartnerWrapper;
import de.bradetor.mobil.service.gears.struktur.StrukturService;
import de.bradetor.mobil.service.ui.base.BaseActivity;
import de.bradetor.mobil.service.ui.units.edit.AddUnitDialogFragment;
import de.bradetor.mobil.service.ui.units.edit.EditInfoDialogFragment;
import de.bradetor.mobil.service.ui.units.edit.UnitEditManager;
import de.bradetor.mobil.service.util.Capabilities;
import de.bradetor.mobil.service.util.structure.CreateUnitLoader;
import de.bradetor.mobil.service.util.structure.SyncChangesLoader;
import de.bradetor.mobil.service.util.structure.UpdateUnitTask;

public abstract class RefreshableStructActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Boolean> {

    /**
     * Loader ids. The unit refresh uses unitRefreshLoader as its callbacks, while the create and
     * sync ids share this activity's Boolean callbacks, so onCreateLoader and onLoadFinished
     * switch on them. They must stay distinct from each other and from the partner loader id.
     */
    public static final int UNIT_LOADER = 47801;
    public static final int CREATE_UNIT_LOADER = 47802;
    public static final int SYNC_CHANGES_LOADER = 47803;
    /**
     * Keys for the saved operation state. CREATE_UNIT_PARAMS is also the key inside the loader
     * args bundle that onCreateLoader reads.
     */
    public static final String IS_LOADING_UNIT = "UnitInfoActivity.isLoadingUNIT";
    public static final String CREATE_UNIT_PARAMS = "UnitInfoActivity.CreateUnitParams";
    private static final String IS_SYNCING_CHANGES = "UnitInfoActivity.isSyncingChanges";
    /**
     * Assigned in onCreate, either from the saved bundle or as false. Later lifecycle methods
     * unbox these fields.
     */
    protected Boolean isLoadingUnit;
    protected Boolean isSyncingChanges;
    /**
     * Non-null while a unit creation is pending, so the request can be handed to the loader again
     * after the activity is recreated.
     */
    protected CreateUnitLoader.CreateUnitParams createUnitParams;
    /**
     * showLoading replaces this dialog each time, so at most one progress dialog belongs to the
     * activity.
     */
    protected ProgressDialog progressDialog;
    /**
     * Loads the partner for the job id from the "_id" intent extra and puts its name in the action
     * bar. The id is -1 when the extra is absent, which SinglePartnerProvider treats as no job.
     */
    private LoaderManager.LoaderCallbacks<SinglePartnerProvider.PartnerData> partnerLoader = new LoaderManager.LoaderCallbacks<SinglePartnerProvider.PartnerData>() {
        @Override
        public Loader<SinglePartnerProvider.PartnerData> onCreateLoader(int id, Bundle args) {

            return new PartnerProvider(RefreshableStructActivity.this, RefreshableStructActivity.this.getIntent().getLongExtra("_id", -1L));
        }

        @Override
        public void onLoadFinished(Loader<SinglePartnerProvider.PartnerData> loader, SinglePartnerProvider.PartnerData data) {
            // data.partner is null when no partner row was found; setActionBarTitles then leaves
            // the title unchanged.
            RefreshableStructActivity.this.setActionBarTitles(data.partner);

        }

        @Override
        public void onLoaderReset(Loader<SinglePartnerProvider.PartnerData> loader) {

        }
    };
    /**
     * Callbacks for the single-unit refresh started by loadUnit or resumed by onResume. The unit
     * uuid travels in the args bundle under "UNIT_UUID".
     */
    private LoaderManager.LoaderCallbacks<StrukturService.SingleDetailResult> unitRefreshLoader = new LoaderManager.LoaderCallbacks<StrukturService.SingleDetailResult>() {
        @Override
        public Loader<StrukturService.SingleDetailResult> onCreateLoader(int id, Bundle args) {
            String unitUuid = args.getString("UNIT_UUID");

            return new UpdateUnitTask(RefreshableStructActivity.this, unitUuid);
        }

        @Override
        public void onLoadFinished(Loader<StrukturService.SingleDetailResult> loader, StrukturService.SingleDetailResult data) {
            // The dialog and the flag are cleared before looking at the result, so every outcome
            // unblocks the screen.
            progressDialog.dismiss();
            isLoadingUnit = false;

            // A deleted unit first calls navigateToParentUnit and then falls through to SUCCESS,
            // so both cases end in updateUnit. The error cases show a toast and return without
            // refreshing.
            switch (data.getResultCase()) {
                case UNIT_HAS_BEEN_DELETED:
                    navigateToParentUnit();
                case SUCCESS:
                    break;
                case IO_ERROR:
                case UNKNOWN_ERROR:
                    Toast.makeText(RefreshableStructActivity.this, "Die Aktualisierung ist fehlgeschlagen.", Toast.LENGTH_SHORT).show();
                    return;
                default:
                    return;
            }
            updateUnit(getCurrentUnitId());
        }

        @Override
        public void onLoaderReset(Loader<StrukturService.SingleDetailResult> loader) {

        }
    };

    protected abstract long getPartnerId();

    /**
     * Hook run when a refresh reports the unit as deleted. It is empty here and meant for
     * subclasses to override.
     */
    public void navigateToParentUnit() {

    }


    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // After recreation the pending operations are read back from the bundle, so onResume can
        // reattach their loaders. A fresh start has no pending operation.
        if (savedInstance != null) {
            isLoadingUnit = savedInstance.getBoolean(IS_LOADING_UNIT);
            isSyncingChanges = savedInstance.getBoolean(IS_SYNCING_CHANGES);
            createUnitParams = savedInstance.getParcelable(CREATE_UNIT_PARAMS);

        } else {
            isLoadingUnit = false;
            this.isSyncingChanges = false;
            createUnitParams = null;
        }
    }

    /**
     * Editing needs both the INFO_TYPES capability and the "App.canEditUnits" preference. That
     * preference counts as false when it is unset.
     */
    private boolean isEditingAllowed() {
        SharedPreferences sharedPreferences = getSharedPreferences("pds_settings", MODE_PRIVATE);
        return Capabilities.INFO_TYPES.isSupported() && sharedPreferences.getBoolean("App.canEditUnits", false);
    }

    public boolean isInEditMode() {
        return UnitEditManager.getInstance().isInEditMode();
    }

    /**
     * Order matters: the shared state changes first, then the menu is rebuilt so edit and cancel
     * swap, then subclasses hear of it through onEditModeChanged.
     */
    public void setInEditMode(boolean newValue) {
        UnitEditManager.getInstance().setInEditMode(newValue);
        supportInvalidateOptionsMenu();
        onEditModeChanged();
    }

    public void onEditModeChanged() {

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // initLoader reuses an existing loader with this id, so after a configuration change the
        // loaded partner is delivered again instead of being queried anew.
        LoaderManager.getInstance(this).initLoader(27, null, partnerLoader);
    }

    /**
     * The title changes only when a partner is known; the up arrow is enabled either way.
     */
    protected void setActionBarTitles(PartnerWrapper partner) {
        if (partner != null) {

            getSupportActionBar().setTitle(partner.getName());
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onPause() {

        // The dialog is dismissed before pausing. onResume shows a new one while an operation
        // flag is still set.
        if ((isLoadingUnit || isSyncingChanges || createUnitParams != null) && this.progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // At most one pending operation is resumed, checked in this order. initLoader attaches to
        // a loader still registered under that id, or otherwise creates one from the args. The
        // dialog removed in onPause is shown again.
        super.onResume();

        if (isLoadingUnit) {
            Bundle params = new Bundle();
            params.putString("UNIT_UUID", getCurrentUnitUuid());
            LoaderManager.getInstance(this).initLoader(UNIT_LOADER, params, unitRefreshLoader);
            showLoadingUnit();
        } else if (isSyncingChanges) {
            Bundle params = new Bundle();

            // The sync loader reads its changes from UnitEditManager in onCreateLoader, so its
            // args bundle stays empty.
            LoaderManager.getInstance(this).initLoader(SYNC_CHANGES_LOADER, params, this);
            showSyncingChanges();
        } else if (createUnitParams != null) {
            Bundle params = new Bundle();
            params.putParcelable(CREATE_UNIT_PARAMS, createUnitParams);

            LoaderManager.getInstance(this).initLoader(CREATE_UNIT_LOADER, params, this);
            showCreatingUnit();
        }
        // Runs on every resume, whether or not an operation was pending.
        UnitEditManager.getInstance().startSync();
    }

    public void showCreatingUnit() {
        showLoading("Objekt / technische Einheit anlegen");
    }

    public void showLoadingStructure() {
        showLoading("Aktualisierung der Strukturinformationen");
    }

    public void showLoadingUnit() {
        showLoading("Aktualisierung der ausgewählten Einheit");
    }

    public void showSyncingChanges() {
        showLoading("Änderungen übertragen");
    }

    /**
     * Any earlier dialog is dismissed first, so switching between operations never stacks dialogs.
     */
    protected void showLoading(String title) {
        if (this.progressDialog != null)
            progressDialog.dismiss();
        this.progressDialog = new ProgressDialog(RefreshableStructActivity.this, R.style.ProgressDialogTheme);

        progressDialog.setTitle(title);
        progressDialog.setMessage("Daten werden übertragen...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        // Cancelling (touches outside are ignored) destroys all three operation loaders and clears
        // every state field. Their results are then never delivered, and onResume will not restart
        // them.
        progressDialog.setOnCancelListener(dialog -> {
            LoaderManager.getInstance(RefreshableStructActivity.this).destroyLoader(UNIT_LOADER);
            LoaderManager.getInstance(RefreshableStructActivity.this).destroyLoader(CREATE_UNIT_LOADER);
            LoaderManager.getInstance(RefreshableStructActivity.this).destroyLoader(SYNC_CHANGES_LOADER);
            isLoadingUnit = false;
            isSyncingChanges = false;
            createUnitParams = null;
        });
        progressDialog.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Mirrors the state read back in onCreate. A null createUnitParams is stored as null and
        // comes back as null.
        outState.putBoolean(IS_LOADING_UNIT, this.isLoadingUnit);
        outState.putBoolean(IS_SYNCING_CHANGES, this.isSyncingChanges);
        outState.putParcelable(CREATE_UNIT_PARAMS, createUnitParams);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Both items must exist in the inflated menu, or the menu is left untouched. When editing
        // is allowed, the edit item shows outside edit mode and cancel shows inside it; otherwise
        // both are hidden.
        MenuItem menu_hamburger = menu.findItem(R.id.actionbar_edit);
        MenuItem menuCancel = menu.findItem(R.id.actionbar_cancel);

        if (menu_hamburger != null && menuCancel != null) {
            if (isEditingAllowed()) {
                if (UnitEditManager.getInstance().isInEditMode()) {
                    menu_hamburger.setVisible(false);
                    menuCancel.setVisible(true);

                } else {
                    menu_hamburger.setVisible(true);
                    menuCancel.setVisible(false);
                }
            } else {
                menu_hamburger.setVisible(false);
                menuCancel.setVisible(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.actionbar_edit:
                setInEditMode(true);
                return true;

            case R.id.actionbar_cancel:
                setInEditMode(false);
                return true;
            // Both update items trigger the same unit refresh.
            case R.id.actionbar_unit_update_menu:
            case R.id.actionbar_unit_update:
                loadUnit();
                return true;

        }

        return false;
    }

    /**
     * Confirming the dialog starts the unit refresh through loadUnit; cancelling does nothing.
     */
    public void displayBadUnitDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Warnung")
                .setMessage("Zum Editieren dieser wartbaren Einheit müssen noch Daten nachgeladen werden.")
                .setPositiveButton("Daten nachladen", (dialog, which) -> loadUnit())
                .setNegativeButton("Abbrechen", null)
                .show();
    }

    /**
     * Does nothing without a current unit uuid, and the base getCurrentUnitUuid returns null.
     * restartLoader replaces any earlier refresh and forceLoad starts it now. The dialog and flag
     * are set only when the loader reports it has started.
     */
    protected void loadUnit() {
        String unitUuid = getCurrentUnitUuid();
        if (unitUuid != null) {
            Bundle bundle = new Bundle();
            bundle.putString("UNIT_UUID", unitUuid);

            Loader<StrukturService.SingleDetailResult> loader = LoaderManager.getInstance(this).restartLoader(UNIT_LOADER, bundle, unitRefreshLoader);
            loader.forceLoad();
            if (loader.isStarted()) {
                showLoadingUnit();
                isLoadingUnit = true;
            }
        }
    }

    public void displayNewUnitDialog(String unitServerUUID) {
        AddUnitDialogFragment.newInstance(unitServerUUID).show(getSupportFragmentManager(), "add_dialog");
    }

    /**
     * Follows the same pattern as loadUnit: the params are stored only once the loader has
     * started. Only then do onResume and onSaveInstanceState see a pending creation.
     */
    public void createUnit(CreateUnitLoader.CreateUnitParams createUnitInfo) {
        Bundle params = new Bundle();
        params.putParcelable(CREATE_UNIT_PARAMS, createUnitInfo);

        Loader<Boolean> loader = LoaderManager.getInstance(this).restartLoader(CREATE_UNIT_LOADER, params, this);
        loader.forceLoad();
        if (loader.isStarted()) {
            showCreatingUnit();
            createUnitParams = createUnitInfo;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed on to the fragment tagged "editDialog" when it is an
        // EditInfoDialogFragment. After that, the edit manager's sync is started again.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("editDialog");
        if (fragment instanceof EditInfoDialogFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        UnitEditManager.getInstance().startSync();
    }

    @Override
    public Loader<Boolean> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case CREATE_UNIT_LOADER:
                CreateUnitLoader.CreateUnitParams iCreateUnitInfo = args.getParcelable(CREATE_UNIT_PARAMS);
                return new CreateUnitLoader(this, iCreateUnitInfo);

            case SYNC_CHANGES_LOADER:
                // Hands over all pending info and contact changes held by UnitEditManager.
                return new SyncChangesLoader(this, UnitEditManager.getInstance().getAllInfoChanges(), UnitEditManager.getInstance().getAllContactChanges());
            default:
                return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Boolean> loader, Boolean data) {
        // A sync always leaves edit mode, and a false result only adds a toast. A successful
        // creation refreshes the current unit through updateUnit, while a failed one only shows a
        // toast.
        switch (loader.getId()) {
            case SYNC_CHANGES_LOADER:
                progressDialog.dismiss();
                this.isSyncingChanges = false;
                setInEditMode(false);
                if (!data) {
                    Toast.makeText(this, "Nicht alle Daten konnten aktualisiert werden", Toast.LENGTH_SHORT).show();
                }
                break;
            case CREATE_UNIT_LOADER:
                progressDialog.dismiss();
                createUnitParams = null;
                if (data) {
                    updateUnit(getCurrentUnitId());
                } else {
                    Toast.makeText(this, "Anlegen der wartbaren Einheit ist fehlgeschlagen.", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @Override
    public void onLoaderReset(Loader<Boolean> loader) {

    }

    /**
     * The base version ignores unitId and just fires both notify hooks, which are empty here.
     */
    public void updateUnit(long unitId) {
        notifyInfoChanged();
        notifyContactChanged();
    }

    public void notifyContactChanged() {
    }

    public void notifyInfoChanged() {

    }

    /**
     * Defaults that mean no current unit: id -1 and a null uuid, which makes loadUnit do nothing.
     * Subclasses override both.
     */
    protected long getCurrentUnitId() {
        return -1;
    }

    protected String getCurrentUnitUuid() {
        return null;
    }
}
