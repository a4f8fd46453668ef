/*
 * Runs the slide-in editor for a single job position as a dialog fragment that steps between
 * scanning, catalog search and editing on top of StateMachineFragment, which holds the shared
 * EditPositionData built from the "DATA" argument. Each step has its own child fragment. Every
 * step change takes the floating save button's behaviour away from the old child and hands it to
 * the new one. Leaving the editor goes through the handleCloseRequest overloads, which first ask
 * whether pending multi-selected positions should be saved or discarded, and ends in close(),
 * which tells a PositionManager activity to close the editor.
 */
package de.bradetor.mobil.service.ui.positions;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.wrapper.CatalogWrapper;
import de.bradetor.mobil.service.data.wrapper.PositionWrapper;
import de.bradetor.mobil.service.ui.base.statemachine.StateMachineFragment;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.details.FabProvider;
import de.bradetor.mobil.service.util.Device;
import de.bradetor.mobil.service.util.GoogleAnalyticsUtil;
import de.bradetor.mobil.service.util.Settings;

public class PositionsEditSlideInFragment extends StateMachineFragment<PositionsEditSlideInFragment.EditPositionStep, EditPositionData, DetailActivity> {
    public static final String TAG = "PositionsEditSlideInFragment";

    @BindView(R.id.fab)
    FloatingActionButton fab;

    @BindView(R.id.appBar)
    AppBarLayout appbar;

    @BindView(R.id.ib_delete)
    ImageButton ibDeletePos;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Set once in onViewCreated and used by onStart/onStop, so both must run after the view
     * exists.
     */
    private TextView fabLabel;
    private ViewTreeObserver.OnGlobalLayoutListener fabLabelListener;

    /**
     * The three editor pages; createStepFragment maps each one to its child fragment.
     */
    public enum EditPositionStep {
        SCAN,
        SEARCH,
        EDIT
    }

    public static PositionsEditSlideInFragment newInstance(EditPositionData positionData) {
        PositionsEditSlideInFragment sif = new PositionsEditSlideInFragment();
        Bundle bundle = new Bundle(1);
        // The key must match the one read back in getInitialData.
        bundle.putParcelable("DATA", positionData);
        sif.setArguments(bundle);
        return sif;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Neither the back key nor a touch outside cancels the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The word beside the floating button names what it does now (the pages set its label) while
        // it shows. The listener is on the window only while the editor is started.
        TextView label = view.findViewById(R.id.txt_fab_label);
        FloatingActionButton pageFab = fab;
        fabLabel = label;
        // Runs on every global layout pass. The text is only set when it differs, because setting
        // it on every pass would request a fresh layout each time.
        fabLabelListener = () -> {
            if (!pageFab.getLabelText().contentEquals(label.getText())) {
                label.setText(pageFab.getLabelText());
            }
            label.setVisibility(pageFab.getVisibility());
        };

        // On phones the editor hides the app bar and the host activity's own fab and fab menu, so
        // the activity must implement FabProvider. Tablets instead show a title taken from the
        // data.
        if (Device.isSmartphone()) {
            appbar.setVisibility(View.GONE);
            ((FabProvider) getActivity()).getSingleFab().setVisibility(View.GONE);
            ((FabProvider) getActivity()).getFabMenu().setVisibility(View.GONE);
        } else {
            tvTitle.setText(getTitleId());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        fabLabel.getViewTreeObserver().addOnGlobalLayoutListener(fabLabelListener);
    }

    @Override
    public void onStop() {
        // Removed here, while the label is still in its window: by onDestroyView it has left it,
        // and its observer is no longer the window's.
        fabLabel.getViewTreeObserver().removeOnGlobalLayoutListener(fabLabelListener);
        super.onStop();
    }

    @StringRes
    public int getTitleId() {
        return getData().getToolbarTitleId();
    }

    public void handleCloseRequest(){
        handleCloseRequest(this::close);
    }

    /**
     * Hiermit kannst du eine manuelle Position setzen
     * @param manualText Das Positionstext, mit dem die Position gesetzt werden soll.
     *                   Achtung: Damit erhaelst du eine manuelle Position
     */
    public void handleCloseRequest(final String manualText){
        // An empty or null text only hides the keyboard. Otherwise the text becomes a manual item
        // and the editor moves to EDIT first.
        handleCloseRequest(() -> {
            if (!TextUtils.isEmpty(manualText)) {
                setManualPosition(manualText);
            }
            Device.hideKeyboard(getView());
        });
    }

    /**
     * Fragt bei ausgewählten Multiselektionspositionen nach, ob diese gespeichert oder verworfen werden sollen,
     * und führt danach den Runnable aus. Ansonsten wird der Editor geschlossen.
     * @param callback Der Runnable, der nach der Auswahl im Dialog ausgeführt werden soll.
     */
    public void handleCloseRequest(final Runnable callback){
        // The dialog appears only in the multi layout with a selection. Otherwise the editor
        // closes directly and the callback is not run. The neutral button just dismisses the
        // dialog, so nothing is saved, cleared or closed.
        if (getData().useMultilayout()) {
            Context context = getContext();
            if (context !=null && getData().hasMultiselectPositionsSelected()) {
                new AlertDialog.Builder(context)
                        .setTitle(R.string.info)
                        .setMessage(R.string.savePosisDialogMessage)
                        .setNeutralButton(R.string.cancel, null)
                        .setPositiveButton(R.string.yesCaps, (dlg, b) -> {
                            saveMultiselectPositions();
                            callback.run();
                        })
                        .setNegativeButton(R.string.noCaps, (dlg, b) -> {
                            dismissMultiselectPositions();
                            callback.run();
                        })
                        .show();
            }
            else {
                close();
            }
        } else {
            close();
        }
    }

    private void dismissMultiselectPositions(){
        getData().clearMultiselectPositions();
    }

    private void saveMultiselectPositions(){
        FragmentActivity activity = getActivity();
        // Skipped without an attached activity. The "App.showPrices" flag, false when absent, is
        // passed on to the save.
        if (activity != null) {
            SharedPreferences sp = activity.getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
            getData().saveMultiselectedPositionsToDatabase(activity, sp.getBoolean("App.showPrices", false));
        }
    }


    public void savePositionsBtnToggleVisibility(){
        // The bound fab is null before binding or after the views are released.
        if (fab == null) {
            return;
        }

        int visibility = getData().hasMultiselectPositionsSelected() ? View.VISIBLE : View.GONE;
        fab.setVisibility(visibility);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){

            case android.R.id.home:
                // The toolbar's up arrow closes the editor without the multi-select prompt.
                close();
                return true;

            default: return super.onOptionsItemSelected(item);
        }
    }

    private void deletePosition() {
        // Deletes by the edited position's id and then closes the editor.
        PositionWrapper.delete(getContext(), getData().positionId);
        close();
    }

    public void openDeleteDialog(int countDocuments) {
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    deletePosition();
                    return;
                case DialogInterface.BUTTON_NEGATIVE:
                    return;
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        String msg;
        if (countDocuments > 0){
            // The count is passed twice: once to choose the plural form and once as the format
            // argument, so 3 gives the plural text containing 3.
            msg = getResources().getQuantityString(R.plurals.delete_position_with_documents_text_are_you_sure,
                    countDocuments, countDocuments);
        } else {
            msg = getString(R.string.delete_position_text_are_you_sure);
        }
        builder.setMessage(msg)
                .setPositiveButton(R.string.yes, listener)
                .setNegativeButton(R.string.no, listener);

        // Only landscape tablets get a fixed 500 by 150 dp window, converted to pixels after the
        // dialog is shown.
        if(Device.isSmartphone() || Device.isInPortraitMode()) {
            builder.show();
        }
        else {
            AlertDialog dialog = builder.show();
            //Dialog smaller on tablet
            dialog.getWindow().setLayout(Device.convertDpToPixel(500), Device.convertDpToPixel(150));
        }
    }

    @Optional
    @OnClick(R.id.close)
    public void onCloseClicked() {
        // With nothing selected the prompt is skipped and the editor closes at once.
        if(getData().hasMultiselectPositionsSelected()) {
            handleCloseRequest();
        }
        else {
            close();
        }
    }

    @OnClick(R.id.ib_delete)
    public void onDeleteClicked() {
        int countDocuments = getData().getCountDocuments();
        openDeleteDialog(countDocuments);
    }

    /**
     * The three setters store the chosen item in the shared data and then always open the EDIT
     * page.
     */
    public void setManualPosition(String warenName) {
        getData().setManualItem(warenName);
        navigateTo(EditPositionStep.EDIT);
    }

    public void setCatalogPosition(CatalogWrapper catalogEntry) {
        getData().setCatalogItem(catalogEntry);
        navigateTo(EditPositionStep.EDIT);
    }

    public void setCatalogPosition(EditPositionData.CatalogItem item) {
        getData().setCatalogItem(item);
        navigateTo(EditPositionStep.EDIT);
    }

    @Override
    protected void navigateTo(EditPositionStep nextStep) {
        // Looks up the child for the step being left, which is absent before the first page is
        // shown, and releases its hold on the fab before the base class switches pages.
        Fragment currentFragment = getChildFragmentManager().findFragmentByTag(getTagForStepFragment(getCurrentStep()));
        if (currentFragment != null) {
            ((PositionsChildBaseFragment) currentFragment).clearFabBehavior(fab);
        }

        super.navigateTo(nextStep);
    }

    @Override
    protected void updateUI(EditPositionStep step, Fragment stepFragment) {
        ((PositionsChildBaseFragment) stepFragment).setupFabBehavior(fab);
        // The delete button shows only on the EDIT page of an existing position that is not a
        // Lohnartposition.
        ibDeletePos.setVisibility(getData().isEditMode
                && !getData().isLohnartposition
                && step == EditPositionStep.EDIT ? View.VISIBLE : View.GONE);
    }

    public void saveAndFinish(boolean priceFlag) {
        // For a manual item, its measure is remembered as the last one used before saving.
        if (((EditPositionData)getData()).manualItem != null) {
            Settings settings = new Settings();
            settings.setMeasureUsedLast(((EditPositionData)getData()).manualItem.measureId);
        }

        getData().saveToDatabase(getContext(), priceFlag);
        trackGAEvent();

        close();
    }

    public void searchCatalog() {
        navigateTo(EditPositionStep.SEARCH);
    }

    public void searchCatalogWithSpeech() {
        // The flag reaches the search page only if that page already exists with an arguments
        // bundle. A first visit opens the search without speech.
        Fragment currentFragment = getChildFragmentManager().findFragmentByTag(getTagForStepFragment(EditPositionStep.SEARCH));
        if (currentFragment != null) {
            if (currentFragment.getArguments() != null) {
                currentFragment.getArguments().putBoolean("SEARCH_WITH_SPEECH_ON_START", true);
            }
        }
        navigateTo(EditPositionStep.SEARCH);
    }

    @Override
    protected boolean onBackPress(EditPositionStep currentStep){
        if (currentStep == EditPositionStep.SEARCH && getData().isEditMode) {
            navigateTo(EditPositionStep.EDIT);
        }
        else if (currentStep == EditPositionStep.EDIT && !getData().isEditMode) {
            navigateTo(EditPositionStep.SEARCH);
        }
        else if(getData().hasMultiselectPositionsSelected()) {
            handleCloseRequest();
        }
        else {
            close();
        }

        return true;
    }

    @Override
    protected Fragment createStepFragment(EditPositionStep step) {
        switch (step) {
            case SCAN:
                return new PositionsReaderFragment();
            case SEARCH:
                return PositionsCatalogFragment.newInstance();
            case EDIT:
                return new PositionsEditorFragment();
            default:
                return null;
        }
    }

    @Override
    protected EditPositionStep getInitialStep() {
        // The field name is used as it stands in EditPositionData.
        return getData().initalStep;
    }

    @Override
    protected EditPositionData getInitialData() {
        return getArguments().getParcelable("DATA");
    }

    @Override
    protected int getStepFragmentContainerId() { return R.id.positions_fragment_container; }

    public void close() {
        // Does nothing when the host activity is not a PositionManager.
        if (getActivity() instanceof PositionManager) {
            ((PositionManager)getActivity()).closeEditor();
        }
    }

    private void trackGAEvent(){
        // The pseudo job records no event.
        if(getData().jobId == PositionInfoActivity.PSEUDO_JOB_ID) return;

        String eventName = "";
        // A scan start wins over edit mode. For example, a new offline catalog item added from the
        // plus button gets the add text with " offline" appended, while edits never get a suffix.
        if(getInitialStep() == EditPositionStep.SCAN) eventName = "Position via Scannen hinzugef\u00FCgt";
        else{
            if(getData().isEditMode)
                eventName = "Auftragsposition bearbeitet";
            else
                eventName = "Position \u00FCber PLUS hinzugef\u00FCgt";
        }
        if(!getData().isEditMode){
            if(getData().isCatalogEntry())
                eventName += getData().catalogItem.fromOnlineSearch ? " online" : " offline";
        }

        GoogleAnalyticsUtil.sendEvent(getActivity(),
                "Auftragspositionen",
                eventName);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_positions_edit_slide_in;
    }
}
