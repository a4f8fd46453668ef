/*
 * Shows a searchable catalog list inside the positions editor. The user can pick a catalog item,
 * set counts on several items for multi-selection, or take the typed text as a manual position.
 * Query text goes from the text field through search into the SendChannel returned by
 * CatalogSearchFlow. The flow's result callback swaps cursors into the CatalogAdapter and hides
 * the progress view. State shared with the parent lives in getData(), including the last query and
 * the multi-select counts. Item picks and closes go through getParent(). A
 * LagerortzuordnungTaskLoader fills LagerortzuordnungData for the adapter whenever onDataChanged
 * supplies new ids.
 */
package de.bradetor.mobil.service.ui.positions;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import de.velvorio.ms.util.trampolin.Trampolin;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.wrapper.CatalogWrapper;
import de.bradetor.mobil.service.gears.catalog.CatalogSearchFlow;
import de.bradetor.mobil.service.gears.catalog.CatalogSearchService;
import de.bradetor.mobil.service.gears.catalog.SearchInput;
import de.bradetor.mobil.service.gears.lager.LagerortzuordnungData;
import de.bradetor.mobil.service.gears.lager.LagerortzuordnungTaskLoader;
import de.bradetor.mobil.service.ui.base.BaseActivity;
import de.bradetor.mobil.service.util.Device;
import de.bradetor.mobil.service.util.LagerInfo;
import de.bradetor.mobil.service.util.SpeechToTextUtil;

import javax.inject.Inject;

import kotlin.Unit;

import kotlinx.coroutines.channels.SendChannel;

import toothpick.Toothpick;

public class PositionsCatalogFragment extends PositionsChildBaseFragment implements CatalogAdapter.CatalogAdapterCallbacks, LoaderManager.LoaderCallbacks<LagerortzuordnungData> {

    @BindView(R.id.rv_catalog_items)
    RecyclerView catalogItems;

    @BindView(R.id.txt_manual_text)
    TextView manualText;

    @BindView(R.id.ll_catalog_search)
    LinearLayout catalaogSearchLayout;

    @BindView(R.id.txt_query)
    TextInputEditText txtQuery;

    @BindView(R.id.txt_positions)
    TextView positionsCount;

    @BindView(R.id.ib_speech_position_search)
    View ibSpeechPositionSearch;

    @BindView(R.id.progress)
    View progress;

    @BindView(R.id.sw_search_online)
    SwitchCompat switchSearchOnline;

    /**
     * Token put in place of every percent sign before a query is sent. For example, "50%" is sent
     * as "50PERCENT_REPLACEMENT".
     */
    public static final String PERCENT_REPLACEMENT = "PERCENT_REPLACEMENT";
    /**
     * Argument key. When true, onViewCreated starts speech input once and then clears the
     * arguments, so a recreated view reads false and does not start it again.
     */
    public static final String SEARCH_WITH_SPEECH_ON_START = "SEARCH_WITH_SPEECH_ON_START";

    /**
     * Input side of the search flow, opened in onCreate and closed in onDestroy. Each offer hands
     * one SearchInput to the flow.
     */
    private SendChannel<SearchInput> enteredQuery;
    private CatalogAdapter adapter;

    /**
     * Sent with every SearchInput. Only the online switch changes it, and each change re-runs the
     * current query.
     */
    private boolean forceOnlineSearch = false;

    @Inject
    CatalogSearchFlow searchFlow;

    /**
     * Set when speech recognition replaces the query text. onResume then forces a search and
     * resets the flag, because onQueryChanged ignores edits made while the fragment is not
     * resumed.
     */
    private boolean queryOnResume;

    private SharedPreferences sharedPreferences;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_positions_catalog;
    }

    public static PositionsCatalogFragment newInstance(){
        Bundle args = new Bundle();
        PositionsCatalogFragment fragment = new PositionsCatalogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toothpick.inject(this, Trampolin.getAppScope());

        // The callback can run when no view exists, so it touches the adapter only while the
        // fragment is added and the adapter is set. A null cursor is replaced by one from
        // createCatalogMatrixCursor, so swapCursor always receives a cursor.
        enteredQuery = searchFlow.startSearchFlow(this, cursor -> {
            if (isAdded() && adapter != null) {
                if(cursor != null)
                    adapter.swapCursor(cursor);
                else
                    adapter.swapCursor(CatalogSearchService.createCatalogMatrixCursor());
                showLoading(false);
            }
            // The Kotlin function type needs a Unit result from this Java lambda.
            return Unit.INSTANCE;
        });

    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        catalogItems.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created only here, after the search flow already exists, which is why the
        // result callback checks it for null.
        adapter = new CatalogAdapter(getData().useMultilayout(), this);
        catalogItems.setAdapter(adapter);

        String lastQuery = getData().lastQuery;
        txtQuery.setText(lastQuery);
        // Puts the caret after the restored text.
        txtQuery.setSelection(txtQuery.getText().length());

        // Focus and keyboard are delayed by 100 ms and skipped if the hosting activity is gone or
        // finishing by then.
        txtQuery.postDelayed(() -> {
            if(getController() == null || ((BaseActivity)getController()).isFinishing())
                return;
            txtQuery.requestFocus();
            Device.showKeyboard(txtQuery);
        }, 100);
        // An ACTION_UP at or right of the right compound drawable's left edge counts as a tap on
        // that drawable. It only hides the keyboard and consumes the event. For example, with
        // width 400, drawable width 48 and right padding 16, any x from 336 on is consumed.
        txtQuery.setOnTouchListener((v1, event) -> {
            final int DRAWABLE_RIGHT = 2;

            if(event.getAction() == MotionEvent.ACTION_UP) {
                if(event.getX() >= (txtQuery.getWidth() - txtQuery.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width() -
                        txtQuery.getPaddingRight())) {
                    Device.hideKeyboard(txtQuery);
                    return true;
                }
            }
            return false;
        });
        // The search action only hides the keyboard, because searching already happens on each
        // accepted text change.
        txtQuery.setOnEditorActionListener((v1, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Device.hideKeyboard(txtQuery);
                return true;
            }
            return false;
        });

        // Forced, so the restored query runs even though it equals getData().lastQuery.
        search(lastQuery, true);
        updateManualEntry(lastQuery);
        toggleSavePositionsIcon();

        // Smartphones show saving through the options menu. On other devices the parent toggles
        // its own save button.
        if(Device.isSmartphone()) {
            setHasOptionsMenu(true);
        } else {
            getParent().savePositionsBtnToggleVisibility();
        }

        if(getData().useMultilayout()) {
            positionsCount.setVisibility(View.VISIBLE);
            updateMultiselectCountString(getData().multiSelectItems.size());
        }

        // Read later by the online switch, onFabClicked and the save menu action, so this must
        // stay before setupSearchOnlineSwitch.
        sharedPreferences = getContext().getSharedPreferences("pds_settings", Context.MODE_PRIVATE);

        if(getArguments() != null && getArguments().getBoolean(SEARCH_WITH_SPEECH_ON_START, false)) {
            onRecognizeSpeechClicked(ibSpeechPositionSearch);
            getArguments().clear();
        }

        setupSearchOnlineSwitch();
    }

    private void setupSearchOnlineSwitch() {
        // The switch is shown only when both settings are true.
        if(sharedPreferences.getBoolean("App.isFavoritenSuche", false)
                && sharedPreferences.getBoolean("App.isSearchOnline", false)) {
            this.switchSearchOnline.setVisibility(View.VISIBLE);

            this.switchSearchOnline.setOnCheckedChangeListener((buttonView, isChecked) -> {
                this.forceOnlineSearch = isChecked;
                forceSearch();
            });
        } else {
            this.switchSearchOnline.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onFabClicked(FloatingActionButton button) {
        getData().saveMultiselectedPositionsToDatabase(getActivity(), sharedPreferences.getBoolean("App.showPrices", false));
        getParent().close();
    }

    /**
     * Clears the PositionInfoActivity toolbar menu every time. The save menu is inflated again
     * only while multi-select positions are chosen, with its clicks routed to
     * onOptionsItemSelected.
     */
    private void toggleSavePositionsIcon() {
        if(getActivity() instanceof PositionInfoActivity) {
            PositionInfoActivity piActivity = (PositionInfoActivity) getActivity();
            Toolbar posToolbar = piActivity.posToolbar;
            posToolbar.getMenu().clear();
            if(getData().hasMultiselectPositionsSelected()) {
                posToolbar.inflateMenu(R.menu.menu_pos_catalog);
                posToolbar.setOnMenuItemClickListener(item -> {
                    return onOptionsItemSelected(item);
                });
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case R.id.save_positions:
                getData().saveMultiselectedPositionsToDatabase(getActivity(), sharedPreferences.getBoolean("App.showPrices", false));
                getParent().close();
                break;
            case android.R.id.home:
                getParent().close();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if(getData().hasMultiselectPositionsSelected()) {
            inflater.inflate(R.menu.menu_pos_catalog, menu);
        }

    }

    @OnClick(R.id.ib_speech_position_search)
    public void onRecognizeSpeechClicked(View v) {
        SpeechToTextUtil.startSpeechIntent(this, v);
    }

    @OnTextChanged(value = R.id.txt_query, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onQueryChanged(CharSequence query) {
        // Edits that arrive before resume, such as the text restored in onViewCreated, are
        // ignored. onViewCreated and onResume run their own searches instead.
        if(!isResumed()) return;
        String queryString = query.toString();
        search(queryString, false);
        updateManualEntry(queryString);
    }

    private void updateManualEntry(String query) {
        manualText.setText(getString(R.string.catalog_search_manual_lbl, query));
    }

    @OnClick(R.id.txt_manual_text)
    void onManualClicked() {
        // With multi-select positions chosen, the parent handles closing with the typed text.
        // Otherwise the text becomes a manual position, and an empty field does nothing.
        if(getData().hasMultiselectPositionsSelected()) {
            getParent().handleCloseRequest(txtQuery.getText().toString());
        } else {
            handleManualClicked();
        }
    }

    private void handleManualClicked() {
        String text = txtQuery.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            getParent().setManualPosition(text);
            Device.hideKeyboard(txtQuery);
        }
    }

    /**
     * lastQuery is recorded before sending, so the same text later is skipped. On the first call
     * lastQuery may be null, so the query is always sent. The progress view stays until the flow's
     * callback hides it.
     */
    private void search(String query, boolean force){
        // skip unchanged queries unless forced
        if (!force && getData().lastQuery != null && getData().lastQuery.equals(query))
            return;

        getData().lastQuery = query;

        // Only the sent text has percent signs replaced. lastQuery keeps the raw query.
        String preparedQuery = query.replace("%", PERCENT_REPLACEMENT);
        enteredQuery.offer(new SearchInput(preparedQuery, forceOnlineSearch));
        showLoading(true);
    }

    /**
     * true hides the list and shows progress, false does the reverse. The null checks cover calls
     * made while no views are bound.
     */
    private void showLoading(boolean visibility) {
        if(catalogItems != null)
            catalogItems.setVisibility(visibility ? View.GONE : View.VISIBLE);
        if(progress != null)
            progress.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCatalogItemSelected(final CatalogWrapper catalogItem) {
        // With multi-select positions chosen, the pick is passed to the parent's close handling as
        // a callback instead of being applied at once.
        if(getData().hasMultiselectPositionsSelected()) {
            getParent().handleCloseRequest(() -> { setCatalogPosition(catalogItem); });
        } else {
            setCatalogPosition(catalogItem);
        }
    }

    private void setCatalogPosition(CatalogWrapper catalogItem) {
        getParent().setCatalogPosition(catalogItem);
        Device.hideKeyboard(txtQuery);
    }

    @Override
    public int getCatalogItemCount(CatalogWrapper catalogItem) {
        return getData().getMultiSelectItemCount(catalogItem);
    }

    /**
     * Stores the count and refreshes the save control for the device type. It then updates the
     * label from the number of multi-select entries.
     */
    @Override
    public void setCatalogItemCount(CatalogWrapper catalogItem, int count) {
        getData().setMultiSelectItemCount(catalogItem, count);
        if(Device.isSmartphone()) {
            getActivity().invalidateOptionsMenu();
            toggleSavePositionsIcon();
        } else {
            getParent().savePositionsBtnToggleVisibility();
        }
        updateMultiselectCountString(getData().multiSelectItems.size());
    }

    private void updateMultiselectCountString(int count) {
        positionsCount.setText(String.format(getString(R.string.ausgewählt), count));
    }

    @Override
    public boolean getItemIsChecked(CatalogWrapper catalogItem) {
        return getData().isItemChecked(catalogItem);
    }

    @Override
    public void onDataChanged(LagerInfo lagerInfo) {
        // restartLoader replaces any earlier load under this id with one built from the ids in
        // lagerInfo. Results arrive in onLoadFinished.
        LoaderManager.getInstance(this).restartLoader(LAGERORTZUORDNUNG_LOADER_ID,
                LagerortzuordnungTaskLoader.buildArgs(
                        lagerInfo.getKatalogIds(),
                        lagerInfo.getLagerortIds(),
                        true,
                        false),
                this);
    }

    @Override
    public void onSpeechRecognized(int triggeredId, String recognizedText) {
        // Only the search button's result is handled. The text is replaced now, and the search
        // waits for onResume through queryOnResume.
        switch (triggeredId) {
            case R.id.ib_speech_position_search:
                SpeechToTextUtil.replaceText(txtQuery, recognizedText);
                queryOnResume = true;
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(queryOnResume){
            forceSearch();
            queryOnResume = false;
        }
    }

    /**
     * Searches the field's current text even if it is unchanged. When getText returns null,
     * nothing happens.
     */
    private void forceSearch(){
        Editable query = txtQuery.getText();
        if (query != null)
            search(query.toString(), true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the channel opened in onCreate without a cause, so later offers are not accepted.
        enteredQuery.close(null);
    }

    /**
     * Loader id shared by onDataChanged and onCreateLoader within this fragment's LoaderManager.
     */
    private static final int LAGERORTZUORDNUNG_LOADER_ID = 1200;

    @Override
    public Loader<LagerortzuordnungData> onCreateLoader(int id, Bundle args) {
        return new LagerortzuordnungTaskLoader(getContext(), args);
    }

    @Override
    public void onLoadFinished(Loader<LagerortzuordnungData> loader, LagerortzuordnungData data) {
        // Keeps the result in the shared data and hands it to the adapter.
        getData().lagerortzuordnungData = data;
        adapter.setLagerortzuordnungData(data);
    }

    @Override
    public void onLoaderReset(Loader<LagerortzuordnungData> loader) {

    }
}
