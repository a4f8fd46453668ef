/*
 * Shows the test steps of a job, or of an order number plus a unit parent UUID, as a list of rows
 * with a done check box, a note button and a documents button. onViewCreated reads the arguments
 * and starts a loader. onLoadFinished stores the resulting PositionData in posData, hands its
 * cursor to the adapter, and refreshes the menu, the check-all row, the empty view and the title.
 * The adapter reads every row straight from that one shared cursor by moving it, so binding,
 * header checks and the bulk loops all change the cursor position. Edits are written through
 * PositionEditor and then a position sync is scheduled; note edits arrive as EventBus events while
 * the fragment is started.
 */
package de.bradetor.mobil.service.ui.positions;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.github.clans.fab.FloatingActionButton;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.editor.PositionEditor;
import de.bradetor.mobil.service.data.wrapper.PositionWrapper;
import de.bradetor.mobil.service.gears.wartung.WartungService;
import de.bradetor.mobil.service.sync.ComService;
import de.bradetor.mobil.service.ui.AppCompatActivityGA;
import de.bradetor.mobil.service.ui.base.BaseViewHolder;
import de.bradetor.mobil.service.ui.custom.DividerItemDecoration;
import de.bradetor.mobil.service.ui.dialogs.TextSelectedEvent;
import de.bradetor.mobil.service.ui.dialogs.text_input.TextInputDialog;
import de.bradetor.mobil.service.ui.jobs.details.BaseDetailFragment;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.positions.documents.DocumentsActivity;
import de.bradetor.mobil.service.ui.positions.documents.DocumentsFragment;
import de.bradetor.mobil.service.ui.units.events.UpdateUnitEvent;
import de.bradetor.mobil.service.util.Capabilities;
import de.bradetor.mobil.service.util.Device;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestStepsListFragment
        extends BaseDetailFragment
        implements LoaderManager.LoaderCallbacks<TestStepProvider.PositionData> {
    /**
     * Argument keys shared with callers. FORCE_READ_ONLY makes isEditable return false no matter
     * what state the job is in.
     */
    public static final String WARTBARE_EINHEIT_PARENT_UUID = "wartbareEinheitParentUuid";
    public static final String FORCE_READ_ONLY = "ForceReadOnly";
    /**
     * Identifies this fragment's loader, so onLoadFinished and onLoaderReset ignore callbacks from
     * any other loader.
     */
    private static final int TEST_STEPS_LOADER_ID = 5677;
    private static final int ITEM_TYPE_NORMAL = 0;
    /**
     * View type used only for the extra last row that getItemCount adds after the cursor rows.
     */
    private static final int ITEM_TYPE_SPACER = 2;
    /**
     * Bundle key for the first visible list position, which the tablet header logic restores after
     * recreation.
     */
    private static final String LAST_FIRST_VISIBLE_ITEM_POSITION = "LAST_FIRST_VISIBLE_ITEM_POSITION";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    ViewGroup emptyView;
    @BindView(R.id.header_card)
    LinearLayout toolbarCard;
    @BindDimen(R.dimen.large_padding)
    int largePadding;
    @BindView(R.id.space)
    View space;
    @BindView(R.id.cb_check_all)
    CheckBox checkAll;
    @BindView(R.id.ll_check_all)
    LinearLayout llCheckAll;
    private TestStepsAdapter testStepsAdapter;
    private TestStepProvider.PositionData posData;
    private LinearLayoutManager layoutManager;
    /**
     * The toolbar card's height plus twice largePadding. It is used both as the list's top padding
     * and as the card's largest upward translation.
     */
    private int toolbarCardHeightWithPadding;
    /**
     * Set to true inside getLayoutID when the host is not a PositionManager. It turns off the
     * tablet styling of rows in NormalViewHolder.
     */
    private boolean isAuftragsabschluss;
    /**
     * Either jobId is set (first factory) or auftragsnummer and wartbareEinheitParentUuid are set
     * (second factory). A non-null auftragsnummer also widens which edits are allowed.
     */
    private long jobId;
    private String auftragsnummer;
    private String wartbareEinheitParentUuid;
    /**
     * Number of rows whose testStepDone is nonzero, summed in setAllSelectedOrUnselected.
     * checkOrUncheckAll compares it with the row count to pick a direction: for example, 3 done of
     * 3 means the next tap unchecks all rows.
     */
    private int sumChecked = 0;
    private SharedPreferences prefs;

    /**
     * Job mode: the loader is built from jobId alone, and forceReadonly can lock all editing.
     */
    public static TestStepsListFragment newInstance(long jobId, boolean forceReadonly) {
        TestStepsListFragment fragment = new TestStepsListFragment();
        Bundle args = new Bundle(1);
        args.putLong("_id", jobId);
        args.putBoolean(FORCE_READ_ONLY, forceReadonly);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Order mode: no _id is stored, so jobId falls back to DataContract.INVALID_ID. Read-only is
     * never forced in this mode.
     */
    public static TestStepsListFragment newInstance(String auftragsnummer, String wartbareEinheitParentUuid) {
        TestStepsListFragment fragment = new TestStepsListFragment();
        Bundle args = new Bundle(1);
        args.putString("auftragsnummer", auftragsnummer);
        args.putString(WARTBARE_EINHEIT_PARENT_UUID, wartbareEinheitParentUuid);
        args.putBoolean(FORCE_READ_ONLY, false);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fields must be set before initPositionLoader, because initLoader can call
        // onCreateLoader at once, and that method reads auftragsnummer and
        // wartbareEinheitParentUuid.
        final Bundle args = requireArguments();

        jobId = args.getLong("_id", DataContract.INVALID_ID);
        auftragsnummer = args.getString("auftragsnummer");
        wartbareEinheitParentUuid = args.getString(WARTBARE_EINHEIT_PARENT_UUID);

        initPositionLoader();

        prefs = requireContext().getSharedPreferences("pds_settings", Context.MODE_PRIVATE);

        this.layoutManager = new NpaLinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);
        testStepsAdapter = new TestStepsAdapter();
        setupHeaderScrollingForTablets(savedInstanceState);

        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.divider_recyclerview));
        recyclerView.setAdapter(testStepsAdapter);

        setHasOptionsMenu(true);

        // The check-all row exists only in some layouts, so its click handler is attached only
        // when the view was found.
        if (llCheckAll != null) {
            llCheckAll.setOnClickListener(view1 -> testStepsAdapter.checkOrUncheckAll());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves 0 when the layout manager was never created. The saved value may be -1 when no row
        // is visible, which the restore code skips.
        outState.putInt(LAST_FIRST_VISIBLE_ITEM_POSITION, layoutManager != null ? layoutManager.findFirstVisibleItemPosition() : 0);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus refuses a second registration of the same subscriber, so the check keeps
        // repeated onStart calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override
    protected int getLayoutID() {
        if (getActivity() instanceof PositionManager) {
            return R.layout.fragment_test_steps_list;
        } else {
            isAuftragsabschluss = true;
            return R.layout.fragment_positions_list_finish;
        }
    }

    private void setupRecyclerViewPadding() {
        if (toolbarCard != null) {
            // For example, with largePadding 16 px and a card height of 120 px, the list gets 152
            // px of top padding, so the first row starts below the card.
            toolbarCardHeightWithPadding = (largePadding * 2) + toolbarCard.getHeight();
            recyclerView.setPadding(0, toolbarCardHeightWithPadding, 0, 0);
        }
    }


    /**
     * Runs when the check-all row changed visibility and so changed the card's height. It waits
     * for the next layout pass, when the new height is measured, then removes itself so it runs
     * only once.
     */
    private void updateRecyclerViewPadding() {
        if (toolbarCard != null && Device.isLargeTablet()) {
            toolbarCard.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The layout callback can arrive after the view field has been
                            // cleared; in that case nothing is measured.
                            if (toolbarCard == null) {
                                return;
                            }
                            toolbarCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            setupRecyclerViewPadding();
                        }
                    });
        }
    }

    /**
     * Only on large tablets: the card floats over the list. After the first layout the list is
     * padded by the card's height, the saved scroll position is restored, and every scroll event
     * moves the card up with the first row.
     */
    private void setupHeaderScrollingForTablets(Bundle savedInstanceState) {
        if (toolbarCard != null && Device.isLargeTablet()) {
            toolbarCard.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (toolbarCard == null) {
                                return;
                            }
                            toolbarCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            setupRecyclerViewPadding();
                            int lastFirstVisibleItemPosition = 0;
                            if (savedInstanceState != null) {
                                lastFirstVisibleItemPosition = savedInstanceState.getInt(LAST_FIRST_VISIBLE_ITEM_POSITION, 0);
                                // -1 means no row was visible when the state was saved, so there
                                // is nothing to scroll back to.
                                if (lastFirstVisibleItemPosition != -1) {
                                    if (recyclerView.getLayoutManager() != null) {
                                        recyclerView.getLayoutManager().scrollToPosition(lastFirstVisibleItemPosition);
                                    }
                                }
                            }
                            scrollHeader(true, lastFirstVisibleItemPosition);

                            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);
                                    scrollHeader();
                                }
                            });
                        }

                        private void scrollHeader() {
                            scrollHeader(false, -1);
                        }

                        // The card moves up as far as the first row moves. With
                        // toolbarCardHeightWithPadding 152, a first row whose top is at 100 gives
                        // a translation of 100 - 152 = -52. Once row 0 is off screen, the card is
                        // pushed fully up to -152.
                        private void scrollHeader(boolean afterOrientationChange, int lastVisibleItemPosition) {
                            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                            // Nothing to adjust when no row is visible or when only the spacer row
                            // exists.
                            if (firstVisibleItemPosition == -1 || testStepsAdapter.getItemCount() <= 1) {
                                return;
                            }

                            if (firstVisibleItemPosition == 0) {
                                View firstChild = layoutManager.findViewByPosition(firstVisibleItemPosition);
                                if (firstChild != null && firstChild.getTop() != 0) {
                                    toolbarCard.setTranslationY(
                                            firstChild.getTop() <= toolbarCardHeightWithPadding ?
                                                    firstChild.getTop() - toolbarCardHeightWithPadding : -toolbarCardHeightWithPadding);
                                } else if (firstChild != null && firstChild.getTop() == 0 && afterOrientationChange) {
                                    toolbarCard.setTranslationY(0);
                                }
                            } else {
                                // After an orientation change that restored a position other than
                                // the first visible one, the card is shown only if row 0 is laid
                                // out at the very top; otherwise it stays hidden.
                                if (toolbarCard.getTranslationY() != -toolbarCardHeightWithPadding) {
                                    if (!afterOrientationChange || lastVisibleItemPosition == firstVisibleItemPosition) {
                                        toolbarCard.setTranslationY(-toolbarCardHeightWithPadding);
                                    } else {
                                        if (layoutManager.findViewByPosition(0) != null && layoutManager.findViewByPosition(0).getTop() == 0) {
                                            toolbarCard.setTranslationY(0);
                                        } else {
                                            toolbarCard.setTranslationY(-toolbarCardHeightWithPadding);
                                        }
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Forced read-only wins. The pseudo job id is always editable. Any other job must be loaded
     * and ACTIVE, so before the first load this returns false.
     */
    public boolean isEditable() {
        if (requireArguments().getBoolean(FORCE_READ_ONLY)) {
            return false;
        }
        if (jobId == PositionInfoActivity.PSEUDO_JOB_ID) {
            return true;
        } else {
            return job != null && job.getState() == DataContract.Job.State.ACTIVE;
        }
    }

    /**
     * initLoader reuses an existing loader with this id, such as one kept across a configuration
     * change, and delivers its data to onLoadFinished.
     */
    private void initPositionLoader() {
        LoaderManager.getInstance(this)
                .initLoader(TEST_STEPS_LOADER_ID, null, this);
    }

    @Override
    protected void configureMenu(Menu menu) {
        // The delivery-note item shows only when editing is allowed, the capability is supported
        // and the host is not PositionInfoActivity.
        menu.findItem(R.id.menu_lieferschein).setVisible(isEditable() && Capabilities.IMPORT_FROM_LIEFERSCHEIN.isSupported()
                && !(getActivity() instanceof PositionInfoActivity));
    }

    @Override
    protected void configureSingleFab(FloatingActionButton singleFab) {
        singleFab.setVisibility(View.GONE);
        singleFab.setLabelVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_lieferschein) {
            getController().showLieferscheine();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public Loader<TestStepProvider.PositionData> onCreateLoader(int id, Bundle args) {
        // The order-mode provider is used only when both strings are present; otherwise the
        // provider is built from jobId.
        if (auftragsnummer == null || wartbareEinheitParentUuid == null) {
            return new TestStepProvider(getContext(), jobId);
        } else {
            return new TestStepProvider(getContext(), auftragsnummer, wartbareEinheitParentUuid);
        }
    }

    @Override
    public void onLoadFinished(Loader<TestStepProvider.PositionData> loader, TestStepProvider.PositionData data) {
        // The adapter switches to the new cursor before any UI step reads posData. An invalid job
        // still refreshes the list and the empty view, but not the menu or the check-all row.
        if (loader.getId() == TEST_STEPS_LOADER_ID) {
            posData = data;
            job = data.job;
            testStepsAdapter.notifyCursorChanged();
            if (isJobValid()) {
                if (isEditable()) {
                    requireActivity().invalidateOptionsMenu();
                }
                updateUI();
            } else {
                updateAdapterValuesOnly();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        if (loader.getId() == TEST_STEPS_LOADER_ID) {
            posData = null;
            job = null;
            testStepsAdapter.notifyCursorChanged();
        }
    }

    private void updateAdapterValuesOnly() {
        setEmptyViewIfNecessary();
    }

    private void updateUI() {
        if (getContext() == null) {
            return;
        }

        setupFabs();

        if (llCheckAll != null) {
            // Padding is measured again only when the check-all row's visibility actually flipped,
            // because only then does the card's height change.
            int visibleBeforeLayoutChange = llCheckAll.getVisibility();
            setupCheckAllVisibility();
            if (visibleBeforeLayoutChange != llCheckAll.getVisibility()) {
                updateRecyclerViewPadding();
            }
        }

        setAllSelectedOrUnselected();
        setEmptyViewIfNecessary();

        if (hasSufficientScreenWidth()) {
            if (getActivity() instanceof DetailActivity) {
                getController().setupTitleView(getView(), job);
            } else {
                hideIfExisting(R.id.ll_app_details);
                hideIfExisting(R.id.toolbar);
            }
        }
    }

    private void setEmptyViewIfNecessary() {
        // Shows the empty view unless the cursor is open and has at least one row. The adapter's
        // spacer row is not counted.
        boolean hasItems = posData != null
                && posData.positionCursor != null
                && !posData.positionCursor.isClosed()
                && posData.positionCursor.getCount() > 0;
        emptyView.setVisibility(hasItems ? View.GONE : View.VISIBLE);
    }

    private boolean isCheckAllAllowed() {
        // Check-all needs the boolean "App.CompleteAllTestSteps" in the "pds_settings" preferences
        // (false when missing) and an editable job.
        return prefs.getBoolean("App.CompleteAllTestSteps", false)
                && isEditable();
    }

    private void setupCheckAllVisibility() {
        if (llCheckAll != null) {
            llCheckAll.setVisibility(isCheckAllAllowed() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sums testStepDone over all rows, which moves the shared cursor. For example, values 1, 0, 1
     * give sumChecked 2 against 3 rows, so the header box stays unchecked. If the cursor is
     * closed, sumChecked keeps its previous value.
     */
    private void setAllSelectedOrUnselected() {
        if (llCheckAll != null && llCheckAll.getVisibility() != View.GONE) {
            if (!posData.positionCursor.isClosed()) {
                sumChecked = 0;
                if (posData.positionCursor.moveToFirst()) {
                    sumChecked += posData.positionCursor.getInt(posData.positionCursor.getColumnIndexOrThrow("testStepDone"));
                    while (posData.positionCursor.moveToNext()) {
                        sumChecked += posData.positionCursor.getInt(posData.positionCursor.getColumnIndexOrThrow("testStepDone"));
                    }
                }
            }

            if (checkAll != null) {
                checkAll.setChecked(sumChecked == posData.positionCursor.getCount());
            }
        }
    }

    private void hideIfExisting(int viewId) {
        View view = getView();
        if (view != null) {
            View element = view.findViewById(viewId);
            if (element != null) {
                element.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected boolean isJobActive() {
        // In PositionInfoActivity the job always counts as active and never as new, whatever the
        // base class would report.
        return getActivity() instanceof PositionInfoActivity || super.isJobActive();
    }

    @Override
    protected boolean isJobNew() {
        return !(getActivity() instanceof PositionInfoActivity) && super.isJobNew();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPruefbemerkungSelected(TextSelectedEvent textSelectedEvent) {
        if (textSelectedEvent.getTextType() == DataContract.Text.Type.TESTSTEPNOTE && isAdded()
                && textSelectedEvent.getAssociatedItem() instanceof PositionItem) {
            final PositionItem associatedItem = (PositionItem) textSelectedEvent.getAssociatedItem();
            // Because && binds tighter than ||, a note is saved when the job is editable and
            // active, or in order mode regardless of job state.
            if (isEditable() && isJobActive() || auftragsnummer != null) {
                // In order mode with an inactive job, the planned order is updated first, using
                // the item's own job id.
                if (auftragsnummer != null && !isJobActive()) {
                    WartungService.Companion.updateGeplantenAuftrag(requireContext(), associatedItem.getJobId());
                }

                final String note;
                // A null text id means free text and is saved as typed. DataContract.INVALID_ID
                // clears the note to null. Any other id saves the selected text.
                if (textSelectedEvent.getSelectedTextId() == null) {
                    note = textSelectedEvent.getSelectedText();
                } else if (textSelectedEvent.getSelectedTextId() == DataContract.INVALID_ID) {
                    note = null;
                } else {
                    note = textSelectedEvent.getSelectedText();
                }

                // Accept-for-all writes the same note to every row in the cursor; otherwise only
                // the associated item is changed.
                if (textSelectedEvent.getAcceptForAll()) {
                    if (!posData.positionCursor.isClosed() && posData.positionCursor.moveToFirst()) {
                        do {
                            long id = posData.positionCursor.getLong(posData.positionCursor.getColumnIndexOrThrow("_id"));
                            PositionEditor
                                    .update(requireContext(), id)
                                    .setTestStepNoteWithSyncState(note)
                                    .commit();
                        } while (posData.positionCursor.moveToNext());
                    }
                } else {
                    PositionEditor
                            .update(requireContext(), associatedItem.getId())
                            .setTestStepNoteWithSyncState(note)
                            .commit();
                }
                // One sync is scheduled after all writes, not one per row.
                ComService.getInstance().scheduleActions("updatePositionsRequest");
            }
        }
    }

    @Override
    protected int getMenuResource() {
        return R.menu.menu_test_steps_list;
    }

    /**
     * Adapter positions 0 to count-1 map to the same cursor positions, and one spacer row follows
     * them. All rows are read from the fragment's posData cursor.
     */
    public class TestStepsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        /**
         * One wrapper over the cursor, shared by every row. getItem depends on it reflecting
         * whatever row the cursor currently points at.
         */
        private PositionWrapper positionWrapper;


        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == ITEM_TYPE_SPACER) {
                return new SpacerViewHolder(parent);
            }
            return new NormalViewHolder(parent);
        }

        @Override
        public long getItemId(int position) {
            if (getItemViewType(position) == ITEM_TYPE_NORMAL) {
                return getItem(position).getId();
            }
            return -2L;
        }

        /**
         * If the data is gone, the wrapper is dropped. On the first cursor a wrapper is created;
         * later cursors are swapped into the existing wrapper. Every case ends in a full list
         * refresh.
         */
        public void notifyCursorChanged() {
            if (isDataNullOrClosed()) {
                positionWrapper = null;
            } else {
                if (positionWrapper == null) {
                    positionWrapper = new PositionWrapper(posData.positionCursor);
                } else {
                    positionWrapper.updateCursor(posData.positionCursor, false);
                }
            }
            this.notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            if (getItemViewType(position) == ITEM_TYPE_NORMAL) {
                NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
                normalViewHolder.onBind(getItem(position));
            }
        }

        /**
         * Move the cursor to the desired position.
         *
         * @param position the position to move the cursor to
         * @return the Item at the requested position
         */
        private PositionWrapper getItem(int position) {
            // Returns the shared wrapper, so a caller must read its values before anything moves
            // the cursor again.
            posData.positionCursor.moveToPosition(position);
            return positionWrapper;
        }

        /**
         * Show the group header, when the current unit title differs from
         * the previous unit title.
         *
         * @return true if there is a unit header to display above item
         */
        private boolean shouldShowGroupHeader(PositionWrapper position) {
            // Looks at the previous row's title, then steps forward again so onBind keeps reading
            // the current row. For example, unit titles A, A, B give headers on rows 0 and 2.
            if (isDataNullOrClosed()) {
                return false;
            }
            if (posData.positionCursor.isFirst()) {
                return true;
            }
            if (posData.positionCursor.moveToPrevious()) {
                String header = posData.positionCursor.getString(posData.positionCursor.getColumnIndexOrThrow("title"));
                posData.positionCursor.moveToNext();
                return position.getUnitTitle() != null && !position.getUnitTitle().equals(header);
            }
            return false;
        }

        /**
         * @param position current position
         * @return true if previous position has different jobLevelNumber
         */
        private boolean shouldShowAuftragGroupHeader(PositionWrapper position) {
            // Same step-back check, comparing levelNumber with the previous row. onBind calls it
            // only when the current level number is non-null, which the equals call needs.
            if (isDataNullOrClosed()) {
                return false;
            }
            if (posData.positionCursor.isFirst()) {
                return true;
            }
            if (posData.positionCursor.moveToPrevious()) {
                String jobLevelNumber = posData.positionCursor.getString(posData.positionCursor.getColumnIndexOrThrow("levelNumber"));
                posData.positionCursor.moveToNext();
                return !position.getJobLevelNumber().equals(jobLevelNumber);
            }
            return false;
        }

        @Override
        public int getItemViewType(int position) {
            // The last adapter position is always the spacer. With 3 cursor rows, positions 0 to 2
            // are normal rows and position 3 is the spacer.
            if (position == getItemCount() - 1) {
                return ITEM_TYPE_SPACER;
            }

            return ITEM_TYPE_NORMAL;
        }

        @Override
        public int getItemCount() {
            // With no open cursor the list is empty, including no spacer row.
            if (isDataNullOrClosed()) {
                return 0;
            }
            return posData.positionCursor.getCount() + 1;       // +1 for the spacer item at the end
        }

        private boolean isDataNullOrClosed() {
            return posData == null || posData.positionCursor == null || posData.positionCursor.isClosed();
        }

        /**
         * Used by checkOrUncheckAll. It writes the done state for the row the shared wrapper
         * points at, which the caller sets by moving the cursor before each call. Unlike the
         * PositionItem overload, it posts no UpdateUnitEvent and does nothing in order mode unless
         * the job is also editable and active.
         */
        private void handleCheckedChange(long positionId, boolean done) {
            if (isEditable() && isJobActive()) {
                PositionEditor.update(getContext(), positionWrapper.getId())
                        .setTestStepDoneWithSyncState(done)
                        .commit();
                ComService.getInstance().scheduleActions("updatePositionsRequest");
            }
        }

        /**
         * Used by the check box and by taps on a row. It applies the same permission rule as
         * notes, and it announces the change with UpdateUnitEvent before scheduling a sync.
         */
        private void handleCheckedChange(PositionItem positionItem, boolean done) {
            if ((isEditable() && isJobActive()) || auftragsnummer != null) {
                if (auftragsnummer != null && !positionItem.isJobActive()) {
                    WartungService.Companion.updateGeplantenAuftrag(requireContext(), positionItem.getJobId());
                }
                PositionEditor.update(getContext(), positionItem.getId())
                        .setTestStepDoneWithSyncState(done)
                        .commit();
                EventBus.getDefault().post(new UpdateUnitEvent());
                ComService.getInstance().scheduleActions("updatePositionsRequest");
            }
        }

        /**
         * Smartphones open a separate documents activity. Other devices show a dialog fragment
         * obtained through findOrCreateInstance; an instance that already has arguments keeps
         * them.
         */
        private void openDocuments(String positionId, String headerName) {
            Bundle bundle = new Bundle();
            bundle.putString("positionId", positionId);
            bundle.putString("keyPositionDocumentsTitle", headerName);
            if (Device.isSmartphone()) {
                Intent intent = new Intent(getContext(), DocumentsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                AppCompatActivityGA parentActivity = (AppCompatActivityGA) requireActivity();
                DocumentsFragment documentsFragment = (DocumentsFragment) parentActivity.findOrCreateInstance(DocumentsFragment.class);
                if (documentsFragment.getArguments() == null) {
                    documentsFragment.setArguments(bundle);
                }
                documentsFragment.setWidthInPercent(50f, 33.3f);
                documentsFragment.setGravityLeft(false);
                documentsFragment.show(getParentFragmentManager(), "DocumentsFragment");
            }

        }

        /**
         * If any row is not done, every row is set done; if all are done, every row is cleared.
         * For example, 2 done of 3 sets all three. sumChecked comes from the last updateUI, and
         * each row write schedules its own sync.
         */
        public void checkOrUncheckAll() {
            if (!isDataNullOrClosed()) {
                boolean checkAll = sumChecked != posData.positionCursor.getCount();
                if (posData.positionCursor.moveToFirst()) {
                    long id = posData.positionCursor.getLong(posData.positionCursor.getColumnIndexOrThrow("_id"));
                    handleCheckedChange(id, checkAll);
                    while (posData.positionCursor.moveToNext()) {
                        id = posData.positionCursor.getLong(posData.positionCursor.getColumnIndexOrThrow("_id"));
                        handleCheckedChange(id, checkAll);
                    }
                }
                // The header box is updated at once, without waiting for the reload that the
                // writes trigger.
                if (TestStepsListFragment.this.checkAll != null) {
                    TestStepsListFragment.this.checkAll.setChecked(checkAll);
                }
            }
        }

        public class SpacerViewHolder extends BaseViewHolder {
            public SpacerViewHolder(ViewGroup parent) {
                super(parent, R.layout.position_list_spacer);
            }
        }

        public class NormalViewHolder extends BaseViewHolder {
            @BindView(R.id.tv_group_header)
            TextView tvGroupHeader;
            @BindView(R.id.tv_auftrag_group_header)
            TextView tvAuftragGroupHeader;
            @BindView(R.id.txt_header)
            TextView header;
            @BindView(R.id.ib_document)
            ImageButton btnDocument;
            @BindView(R.id.ib_edit_note)
            ImageButton btnEditNote;
            @BindView(R.id.tv_note)
            TextView tvNote;
            @BindView(R.id.cb_done)
            CheckBox done;
            @BindView(R.id.item_test_step)
            View itemView;

            /**
             * On large tablets outside the completion layout, each row gets the vertical-line
             * background colour plus 2 dp of side padding and elevation.
             */
            public NormalViewHolder(ViewGroup parent) {
                super(parent, R.layout.item_list_test_step);

                if (Device.isLargeTablet() && !isAuftragsabschluss) {
                    int elevationAndMargins = Device.convertDpToPixel(2);
                    itemView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.vertical_line_color));
                    itemView.setPadding(elevationAndMargins, 0, elevationAndMargins, 0);
                    ViewCompat.setElevation(itemView, elevationAndMargins);
                    if (getLayoutPosition() == getItemCount() - 1) {
                        ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).bottomMargin = Device.convertDpToPixel(200);
                    } else {
                        ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).bottomMargin = 0;
                    }
                }
            }

            /**
             * Called with the shared cursor already moved to this row. The header checks step the
             * cursor back and forth but leave it on this row.
             */
            public void onBind(PositionWrapper position) {
                if (position.getUnitTitle() != null && shouldShowGroupHeader(position)) {
                    tvGroupHeader.setVisibility(View.VISIBLE);
                    tvGroupHeader.setText(position.getUnitTitle());
                } else {
                    tvGroupHeader.setText(null);
                    tvGroupHeader.setVisibility(View.GONE);
                }

                // positionWrapper is the same shared instance that was passed in as position.
                if (position.getJobLevelNumber() != null && shouldShowAuftragGroupHeader(positionWrapper)) {
                    tvAuftragGroupHeader.setVisibility(View.VISIBLE);
                    tvAuftragGroupHeader.setText(getString(R.string.auswahl_auftrag_item_praefix, auftragsnummer, position.getJobLevelNumber()));
                } else {
                    tvAuftragGroupHeader.setText(null);
                    tvAuftragGroupHeader.setVisibility(View.GONE);
                }
                // The row title is the name, or the description when the name is empty.
                if (TextUtils.isEmpty(position.getName())) {
                    header.setText(position.getDescp());
                } else {
                    header.setText(position.getName());
                }

                if (position.getCountDocuments() > 0) {
                    // The server id and shown title are kept in the tag and read at click time,
                    // because a recycled holder gets a new tag on every bind.
                    btnDocument.setTag(new Pair<>(position.getServerId(), header.getText().toString()));
                    btnDocument.setVisibility(View.VISIBLE);
                    btnDocument.setOnClickListener(view -> {
                        Pair<String, String> tag = (Pair<String, String>) view.getTag();
                        openDocuments(tag.first, tag.second);
                    });
                } else {
                    // INVISIBLE keeps the button's space in the layout, unlike the note button,
                    // which uses GONE.
                    btnDocument.setVisibility(View.INVISIBLE);
                }

                if (Capabilities.BEMERKUNG_ZU_PRUEFSCHRITTEN.isSupported()
                        && (isEditable() && isJobActive() || auftragsnummer != null)) {
                    btnEditNote.setVisibility(View.VISIBLE);
                    btnEditNote.setTag(new PositionItem(position.getId(), position.getJobId(), position.isJobActive(), position.getTestStepNote()));
                    btnEditNote.setOnClickListener(view -> {
                        PositionItem tag = (PositionItem) view.getTag();

                        // onPruefbemerkungSelected accepts TESTSTEPNOTE events whose associated
                        // item is a PositionItem, the kind of tag passed here.
                        final TextInputDialog instance =
                                TextInputDialog.Companion.newInstance(getString(R.string.add_note), DataContract.Text.Type.TESTSTEPNOTE, tag,
                                        tag.getTestStepNote(), true, 255);
                        instance.show(requireActivity().getSupportFragmentManager(), "TextInputDialog");
                    });
                } else {
                    btnEditNote.setVisibility(View.GONE);
                }
                tvNote.setVisibility(TextUtils.isEmpty(position.getTestStepNote()) ? View.GONE : View.VISIBLE);
                tvNote.setText(position.getTestStepNote());
                // The old listener is removed before setChecked, so rebinding a recycled row does
                // not write another row's state through handleCheckedChange.
                done.setOnCheckedChangeListener(null);
                done.setEnabled(isEditable() && isJobActive() || auftragsnummer != null);
                done.setTag(new PositionItem(position.getId(), position.getJobId(), position.isJobActive(), position.getTestStepNote()));
                done.setChecked(position.isTestStepDone());
                done.setOnCheckedChangeListener((buttonView, isChecked) ->
                        handleCheckedChange((PositionItem) done.getTag(), isChecked));
                // Tapping the row sends the opposite of the box's current state without changing
                // the box. The box changes when the reloaded data is bound again.
                itemView.setOnClickListener(view ->
                        handleCheckedChange((PositionItem) done.getTag(), !done.isChecked()));
            }
        }
    }
}
