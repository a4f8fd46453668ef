/*
 * Shows the positions of one job in a RecyclerView and lets the user change amounts, delete,
 * reorder by drag, open documents and start adding positions or a Buchung. A loader delivers
 * PositionProvider.PositionData, a cursor plus the job. onLoadFinished stores it in posData and
 * job, and updateUI refreshes the adapter, empty view, price visibility and sums; it may also
 * restart a second loader whose Lagerort data feeds the row binding. The adapter, the drag
 * callback and the click listeners all read rows by moving the one shared cursor. Whether anything
 * is editable depends on the forced flag, the job state and each position's Buchung UUID.
 */
package de.bradetor.mobil.service.ui.positions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import de.velvorio.ms.util.trampolin.Trampolin;
import de.bradetor.mobil.commons.utils.DeepLinkUtil;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.editor.PositionEditor;
import de.bradetor.mobil.service.data.wrapper.PositionWrapper;
import de.bradetor.mobil.service.gears.lager.LagerortzuordnungData;
import de.bradetor.mobil.service.gears.lager.LagerortzuordnungTaskLoader;
import de.bradetor.mobil.service.ui.AppCompatActivityGA;
import de.bradetor.mobil.service.ui.base.BaseViewHolder;
import de.bradetor.mobil.service.ui.jobs.details.BaseDetailFragment;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.details.FabProvider;
import de.bradetor.mobil.service.ui.positions.documents.DocumentsActivity;
import de.bradetor.mobil.service.ui.positions.documents.DocumentsFragment;
import de.bradetor.mobil.service.util.Capabilities;
import de.bradetor.mobil.service.util.Device;
import de.bradetor.mobil.service.util.GoogleAnalyticsUtil;
import de.bradetor.mobil.service.util.LagerInfo;
import de.bradetor.mobil.service.util.PositionFormatter;
import de.bradetor.mobil.service.util.Settings;
import de.bradetor.mobil.service.util.exchange.MitarbeiterExportHelper;
import de.bradetor.mobil.service.util.exchange.ZeiterfassungExchangeService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import toothpick.Toothpick;

/**
 * The raw LoaderCallbacks type lets one set of callbacks serve both loaders; each callback tells
 * them apart by ID and by checking the data's type.
 */
public class PositionsListFragment extends BaseDetailFragment implements LoaderManager.LoaderCallbacks {

    /**
     * Argument key. When it is true, isReadOnly returns true regardless of the job's state.
     */
    public static final String FORCE_READ_ONLY = "ForceReadOnly";
    /**
     * The two loader IDs must differ: onCreateLoader builds the position loader only for
     * POSITION_LOADER_ID and treats any other ID as the Lagerortzuordnung loader.
     */
    private static final int POSITION_LOADER_ID = 5675;
    private static final int LAGERORTZUORDNUNG_LOADER_ID = 5676;
    private static final String LAST_FIRST_VISIBLE_ITEM_POSITION = "LAST_FIRST_VISIBLE_ITEM_POSITION";
    /**
     * Adapter view types. NORMAL rows map one-to-one to cursor rows; FOOTER and SPACER are extra
     * rows appended after the last cursor row.
     */
    private static final int ITEM_TYPE_NORMAL = 0;
    private static final int ITEM_TYPE_FOOTER = 1;
    private static final int ITEM_TYPE_SPACER = 2;


    /**
     * Stores the job ID under "_id" and the forced read-only flag. onViewCreated reads the ID
     * back, and isReadOnly reads the flag on every call, so both must be set before the fragment
     * is shown.
     */
    public static PositionsListFragment newInstance(final long jobId, final boolean forceReadonly) {
        final PositionsListFragment fragment = new PositionsListFragment();

        final Bundle arguments = new Bundle(1);
        arguments.putLong("_id", jobId);
        arguments.putBoolean(FORCE_READ_ONLY, forceReadonly);
        fragment.setArguments(arguments);

        return fragment;
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.empty_view)
    ViewGroup emptyView;

    @BindView(R.id.price_header)
    View priceHeader;

    @BindView(R.id.ll_price_layout)
    LinearLayout priceLayout;

    @BindView(R.id.header_card)
    View toolbarCard;

    @BindView(R.id.txt_pos_summe)
    TextView txtSumme;

    @BindView(R.id.txt_summe_finish)
    TextView txtSummeFinish;

    @BindDimen(R.dimen.large_padding)
    int largePadding;
    /**
     * Filled by Toothpick in onCreate. addBuchung hands it to the MitarbeiterExportHelper.
     */
    @Inject
    ZeiterfassungExchangeService zeiterfassungExchangeService;
    private PositionsAdapter positionsAdapter;
    /**
     * Latest result of the position loader. It is null before the first load and again after
     * onLoaderReset. Its cursor is shared by the adapter, the drag callback and the row click
     * listeners, which each reposition it before reading.
     */
    private PositionProvider.PositionData posData;
    private long jobId;
    private boolean showPrices;
    private boolean isTablet;

    /**
     * Set in getLayoutID when the host is not a PositionManager. It then selects the finish
     * layout, suppresses the footer row and the large-tablet row frame, and enables the
     * txtSummeFinish sum.
     */
    private boolean isAuftragsabschluss;
    private PositionFormatter formatter;
    private SharedPreferences prefs;
    /**
     * Toggled by the sort menu item. While it is true, row taps are ignored, the single FAB is
     * hidden and the adapter's rows slide aside for their drag handles.
     */
    private boolean draggingActive;
    private ItemTouchHelper ith;
    /**
     * Result of the Lagerortzuordnung loader, passed to LagerViewBinder for each row. It stays
     * null until that loader delivers.
     */
    private LagerortzuordnungData lagerortzuordnungData;
    private LinearLayoutManager layoutManager;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before any injected field is read. The preferences are loaded here
        // because onViewCreated and the FAB configuration read them.
        Toothpick.inject(this, Trampolin.getAppScope());
        prefs = requireContext().getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        formatter = new PositionFormatter(-1f);

        // jobId must be set before the loader starts, because onCreateLoader passes it to
        // PositionProvider.
        jobId = requireArguments().getLong("_id");

        // Initial value only; updateUI recomputes showPrices and also requires at least one
        // position.
        showPrices = prefs.getBoolean("App.showPrices", false);

        initPositionLoader();

        layoutManager = new NpaLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        positionsAdapter = new PositionsAdapter();
        recyclerView.setAdapter(positionsAdapter);

        // Restores the first visible row saved in onSaveInstanceState; on a first start there is
        // no bundle and the list starts at the top.
        setupScrollPosition(savedInstanceState);

        // Drag-only callback. Moves are vertical, while swiping and long-press dragging are off,
        // so a drag starts only through ith.startDrag from a row's drag handle.
        final ItemTouchHelper.Callback simpleItemTouchCallback = new ItemTouchHelper.Callback() {

            // Adapter positions where the current gesture started and where it is now; -1 means no
            // drag is in progress. They persist across the many onMove calls of one gesture and
            // are reset in clearView.
            private int dragFrom = -1;
            private int dragTo = -1;

            @Override
            public int getMovementFlags(@NonNull final RecyclerView recyclerView, @NonNull final RecyclerView.ViewHolder viewHolder) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public boolean onMove(@NonNull final RecyclerView recyclerView, @NonNull final RecyclerView.ViewHolder viewHolder, @NonNull final RecyclerView.ViewHolder target) {

                // Hovering over the footer or spacer cancels the tracked drag, so clearView stores
                // nothing unless a later onMove lands on a normal row again.
                if (target.getItemViewType() != ITEM_TYPE_NORMAL) {
                    // means not dropping
                    dragFrom = dragTo = -1;
                    return false;
                }

                final int fromPosition = viewHolder.getBindingAdapterPosition();

                // Only the first onMove of a gesture sets dragFrom; later calls only move dragTo.
                // Example: dragging row 1 down past rows 2 and 3 calls onMove(1→2) and then
                // onMove(2→3), ending with dragFrom 1 and dragTo 3.
                if (dragFrom == -1) {
                    dragFrom = fromPosition;
                }

                dragTo = target.getBindingAdapterPosition();

                // we move it temporarily just to show the user the moving item.
                // (The real order is stored once the drag ends in clearView.)
                positionsAdapter.notifyItemMoved(fromPosition, dragTo);

                return true;
            }

            @Override
            public void clearView(@NonNull final RecyclerView recyclerView, @NonNull final RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);

                // Stores the new order only for a real move. A drag that ends where it started, or
                // one that was cancelled, writes nothing.
                if (dragFrom != -1 && dragTo != -1 && dragFrom != dragTo) {
                    reallyMoved(dragFrom, dragTo);
                }

                dragTo = dragFrom = -1;
            }

            @Override
            public void onSwiped(@NonNull final RecyclerView.ViewHolder viewHolder, final int direction) {
                // nothing to do here (swiping is disabled.)
            }

            // The cursor still holds the order from before the drag, because notifyItemMoved
            // changed only the displayed rows. The IDs at the start and end positions are
            // therefore the dragged position and the one it was dropped onto, and
            // PositionEditor.move reorders them in storage.
            private void reallyMoved(final int from, final int to) {
                posData.positionCursor.moveToPosition(from);
                final long fromId = new PositionWrapper(posData.positionCursor).getId();
                posData.positionCursor.moveToPosition(to);
                final long toId = new PositionWrapper(posData.positionCursor).getId();
                PositionEditor.move(requireContext(), fromId, toId);
                GoogleAnalyticsUtil.sendEvent(getActivity(), "Auftragspositionen", "Auftragspositionen verschoben");
            }
        };
        // Kept in a field so that each row holder can call startDrag when its drag handle is
        // touched.
        ith = new ItemTouchHelper(simpleItemTouchCallback);
        ith.attachToRecyclerView(recyclerView);


        recyclerView.setAdapter(positionsAdapter);
        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Saves the first visible row. It saves 0 if the view was never created, because
        // layoutManager is only set in onViewCreated.
        outState.putInt(LAST_FIRST_VISIBLE_ITEM_POSITION, layoutManager != null ? layoutManager.findFirstVisibleItemPosition() : 0);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutID() {

        // Besides choosing the layout, this sets isTablet and isAuftragsabschluss, which the
        // adapter's initial footer flag, the row holders and updateUI read.
        isTablet = !Device.isSmartphone();

        // A PositionManager host gets the editable list layout; any other host gets the finish
        // layout.
        if (getActivity() instanceof PositionManager) {
            return R.layout.fragment_positions_list;
        }
        isAuftragsabschluss = true;
        return R.layout.fragment_positions_list_finish;

    }


    private void setupScrollPosition(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            final int mPosition = savedInstanceState.getInt(LAST_FIRST_VISIBLE_ITEM_POSITION, 0);

            // NO_POSITION is saved when no row was visible, so there is nothing to scroll to.
            if (mPosition != RecyclerView.NO_POSITION && recyclerView.getLayoutManager() != null) {
                recyclerView.getLayoutManager().scrollToPosition(mPosition);
            }
        }
    }


    /**
     * A single position is locked when the whole list is read-only or when it carries a Buchung
     * UUID.
     */
    public boolean isPositionReadOnly(final PositionWrapper position) {
        return (isReadOnly() || position.getBuchungUuid() != null);
    }

    /**
     * The checks run in order. The forced flag wins. The PositionInfoActivity pseudo job ID is
     * always editable. Otherwise the list is editable only when a job is loaded and ACTIVE, so it
     * reads as read-only before the first load delivers a job.
     */
    public boolean isReadOnly() {
        if (requireArguments().getBoolean(FORCE_READ_ONLY)) {
            return true;
        }

        if (jobId == PositionInfoActivity.PSEUDO_JOB_ID) {
            return false;
        }

        return job == null || job.getState() != DataContract.Job.State.ACTIVE;
    }


    private void initPositionLoader() {
        // initLoader reuses an existing loader with this ID, for example after a configuration
        // change, instead of starting a new query.
        LoaderManager.getInstance(this).initLoader(POSITION_LOADER_ID, null, this);
    }

    @Override
    protected void configureMenu(final Menu menu) {
        // Sort, scan and menu_lieferschein are hidden whenever the list is read-only.
        // menu_lieferschein also needs its capability and is never offered inside
        // PositionInfoActivity.
        menu.findItem(R.id.sort).setVisible(!isReadOnly());
        menu.findItem(R.id.menu_scan).setVisible(!isReadOnly());
        menu.findItem(R.id.menu_lieferschein).setVisible(!isReadOnly() && Capabilities.IMPORT_FROM_LIEFERSCHEIN.isSupported() && !(getActivity() instanceof PositionInfoActivity));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {

        final int itemId = item.getItemId();
        if (itemId == R.id.sort) {
            // Flips drag mode. setupFabs hides or shows the single FAB, and the adapter rebinds
            // every row so its content slides aside for the handle or back.
            draggingActive = !draggingActive;
            setupFabs();
            positionsAdapter.setDraggingEnabled(draggingActive);
            return true;
        } else if (itemId == R.id.menu_lieferschein) {
            getController().showLieferscheine();
            return true;
        } else if (itemId == R.id.menu_scan) {
            // Scanning works only when the host is a PositionManager; otherwise the item is still
            // consumed but does nothing.
            if (getActivity() instanceof PositionManager) {
                ((PositionManager) getActivity()).scanNewPosition();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


    @SuppressLint("RestrictedApi")
    @Override
    protected void configureSingleFab(final FloatingActionButton singleFab) {
        // When isZeiterfassungInMitarbeiterAvailable is true, the FAB menu set up below replaces
        // this single add button, so the button stays hidden.
        if (isZeiterfassungInMitarbeiterAvailable()) {
            singleFab.setVisibility(View.GONE);
        } else {
            singleFab.setVisibility(draggingActive ? View.GONE : View.VISIBLE);
            singleFab.setLabelVisibility(View.VISIBLE);
            singleFab.setLabelText(getString(R.string.addPosition));
            singleFab.setImageResource(R.drawable.fab_add);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void configureFabMenu(final FloatingActionMenu fabMenu) {
        // Each FAB-menu configurator returns early unless isZeiterfassungInMitarbeiterAvailable,
        // the reverse of the check in configureSingleFab.
        if (!isZeiterfassungInMitarbeiterAvailable()) return;

        fabMenu.getMenuIconView().setImageResource(R.drawable.fab_add);
        fabMenu.setVisibility(View.VISIBLE);
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void configureMenuFab1(FloatingActionButton fabMenu1) {
        if (!isZeiterfassungInMitarbeiterAvailable()) return;

        fabMenu1.setLabelText(getString(R.string.addPosition));
        fabMenu1.setImageResource(R.drawable.ic_add_position);
        // The host must implement FabProvider or this cast throws. The menu is closed without
        // animation before the add action runs.
        fabMenu1.setOnClickListener(v -> {
            ((FabProvider) requireActivity()).getFabMenu().close(false);
            onFabClicked();
        });
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void configureMenuFab2(FloatingActionButton fabMenu2) {
        if (!isZeiterfassungInMitarbeiterAvailable()) return;

        fabMenu2.setLabelText(getString(R.string.add_zeiterfassung));
        fabMenu2.setImageResource(R.drawable.ic_zeiterfassung_mitarbeiter);
        fabMenu2.setOnClickListener(v -> {
            ((FabProvider) requireActivity()).getFabMenu().close(false);
            addBuchung();
        });
    }

    /**
     * The helper call blocks, so it runs on a new single-thread executor. shutdown only refuses
     * further tasks, so the queued call still runs to completion. job must be loaded and have
     * begin and finish dates when the task runs.
     */
    private void addBuchung() {
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> MitarbeiterExportHelper.Companion.startZeiterfassungInMitarbeiterBlocking(requireActivity(), zeiterfassungExchangeService, job.getServerId(), job.getId(), job.getTitle(), job.getBeginDate().getTime(), job.getFinishDate().getTime()));
        executor.shutdown();
    }

    @Override
    protected void onFabClicked() {
        // Adding a position is left to a PositionManager host; any other host ignores the tap.
        if (getActivity() instanceof PositionManager) {
            ((PositionManager) getActivity()).searchNewPosition();
        }
    }

    private boolean isZeiterfassungInMitarbeiterAvailable() {
        // True only inside DetailActivity with the App.zeiterfassungPdsMitarbeiter preference on;
        // the preference defaults to false.
        return getActivity() instanceof DetailActivity && prefs.getBoolean("App.zeiterfassungPdsMitarbeiter", false);
    }

    //#####
    //region LOADER CALLBACKS
    //#####

    @NonNull
    @Override
    public Loader onCreateLoader(final int id, @Nullable final Bundle args) {
        // The position loader is keyed by jobId. Any other ID builds the Lagerortzuordnung loader
        // from the args supplied by restartLoader in onLoadFinished.
        if (id == POSITION_LOADER_ID)
            return new PositionProvider(getContext(), jobId);

        return new LagerortzuordnungTaskLoader(requireContext(), args);
    }

    @Override
    public void onLoadFinished(@NonNull final Loader loader, @Nullable final Object data) {
        // The ID picks the branch, and the instanceof check drops results of an unexpected type,
        // which are ignored.
        if (loader.getId() == POSITION_LOADER_ID && data instanceof PositionProvider.PositionData) {
            posData = (PositionProvider.PositionData) data;
            // job is the base class field read by isReadOnly, configureMenu and addBuchung, so it
            // is replaced on every load.
            job = posData.job;

            if (isJobValid()) {
                if (!isReadOnly())
                    requireActivity().invalidateOptionsMenu();

                updateUI();
            }

            // Requests Lagerort data for the catalog and Lagerort IDs found in the new cursor.
            // restartLoader discards any earlier result, so the data matches the current
            // positions.
            if (Capabilities.LAGER_AN_POSITIONEN.isSupported() && new Settings().isLagerortAnzeigen()) {
                final LagerInfo lager = LagerInfo.getLagerInfosForPositions(posData.positionCursor);
                LoaderManager.getInstance(this).restartLoader(LAGERORTZUORDNUNG_LOADER_ID, LagerortzuordnungTaskLoader.buildArgs(lager.getKatalogIds(),
                        lager.getLagerortIds(), false, false), this);
            }
        } else if (loader.getId() == LAGERORTZUORDNUNG_LOADER_ID && data instanceof LagerortzuordnungData) {
            // This loader is started only from the position branch above, so posData is already
            // set when updateUI runs for it.
            lagerortzuordnungData = (LagerortzuordnungData) data;
            updateUI();
        }
    }

    private void updateUI() {
        // Results can arrive after the fragment is detached. Without a context, the resource and
        // preference calls below would fail, so the refresh is skipped.
        if (getContext() == null) {
            return;
        }

        setupFabs();
        positionsAdapter.notifyCursorChanged();

        final boolean hasData = posData.positionCursor.getCount() > 0;
        if (emptyView != null) {
            emptyView.setVisibility(hasData ? View.GONE : View.VISIBLE);
        }

        // Prices need both the preference and at least one position. The footer row also needs a
        // non-tablet device outside the finish layout. Example: prices on, 3 positions, phone,
        // list layout: 3 rows, a footer and a spacer, 5 items in all.
        showPrices = prefs.getBoolean("App.showPrices", false) && hasData;

        positionsAdapter.setHasFooter(!isTablet && !isAuftragsabschluss && showPrices);
        positionsAdapter.notifyCursorChanged();

        // The sum comes from PositionWrapper.getPriceSum for the job, not from the cursor; the
        // footer row fetches it the same way when bound.
        final float sum = PositionWrapper.getPriceSum(getActivity(), jobId);

        if (priceHeader != null) {
            priceHeader.setVisibility(showPrices ? View.VISIBLE : View.GONE);
        }

        if (priceLayout != null) {
            priceLayout.setVisibility(showPrices ? View.VISIBLE : View.GONE);
        }

        // On tablets the sum goes into the header text, and in the finish layout into its own
        // field. A view absent from the inflated layout is null and skipped.
        if (txtSumme != null && showPrices && isTablet) {
            txtSumme.setText(getString(R.string.summe_formatted_tablet, formatter.getPriceAsString(sum)));
        }

        if (txtSummeFinish != null && showPrices && isAuftragsabschluss) {
            txtSummeFinish.setText(getString(R.string.summe_formatted, formatter.getPriceAsString(sum)));
        }

        // On wide screens, a DetailActivity host fills the title view from the job. Other hosts
        // hide the app details block and the toolbar when the layout contains them.
        if (hasSufficientScreenWidth()) {
            if (getActivity() instanceof DetailActivity) {
                getController().setupTitleView(getView(), this.job);
            } else {
                hideIfExisting(R.id.ll_app_details);
                hideIfExisting(R.id.toolbar);
            }
        }
    }

    private void hideIfExisting(final int id) {
        final View view = getView();

        if (view != null) {
            final View found = view.findViewById(id);

            if (found != null) {
                found.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onLoaderReset(@NonNull final Loader loader) {
        // Only the position loader's reset clears state. Its cursor is being released, so posData
        // is dropped first; notifyCursorChanged then finds no data and the adapter reports zero
        // items.
        if (loader.getId() == POSITION_LOADER_ID) {
            posData = null;
            job = null;
            positionsAdapter.notifyCursorChanged();
        }
    }
    //#####
    //endregion
    //#####

    public void removePosition(final long _id) {
        // Deletes the position from storage only; neither the adapter nor posData is touched here.
        PositionWrapper.delete(requireContext(), _id);
    }


    @Override
    protected boolean isJobActive() {
        // PositionInfoActivity hosts always count as active and never as new, overriding the base
        // class checks.
        return (getActivity() instanceof PositionInfoActivity) || super.isJobActive();
    }

    @Override
    protected boolean isJobNew() {
        return !(getActivity() instanceof PositionInfoActivity) && super.isJobNew();
    }


    /**
     * Snapshot of one row's amount, ID and document count, stored as the plus and minus buttons'
     * tag so click handlers do not depend on where the shared cursor points. update changes amount
     * in place, so several taps before the list rebinds keep counting from the updated value.
     */
    private class FastAccess {
        float amount;
        long _id;
        public int countDouments;

        public FastAccess(final float amount, final long _id, final int countDouments) {
            this.amount = amount;
            this._id = _id;
            this.countDouments = countDouments;
        }
    }

    private void openDeleteDialog(final long _id, final int countDouments) {
        // Deletion happens only on the positive button and only while still attached. The negative
        // button uses the same listener and does nothing.
        final DialogInterface.OnClickListener listener = (dialog, which) -> {
            if (DialogInterface.BUTTON_POSITIVE == which && getContext() != null) {
                removePosition(_id);
            }
        };

        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // With documents, the count is passed twice to the plural text: once to choose the plural
        // form and once as the format argument.
        final String deleteMessage = countDouments > 0 ?
                getResources().getQuantityString(R.plurals.delete_position_with_documents_text_are_you_sure, countDouments, countDouments) :
                getString(R.string.delete_position_text_are_you_sure);

        builder.setMessage(deleteMessage)
                .setPositiveButton(R.string.yes, listener)
                .setNegativeButton(R.string.no, listener);


        // On tablets in landscape, the dialog's window is resized to 500 by 200 dp after show
        // returns it; otherwise it keeps its default size.
        if (isTablet && !Device.isInPortraitMode()) {
            final AlertDialog alertDialog = builder.show();
            alertDialog.getWindow().setLayout(Device.convertDpToPixel(500), Device.convertDpToPixel(200));
        } else {
            builder.show();
        }

    }

    /**
     * Phones open the documents in DocumentsActivity. Other devices reuse or create a
     * DocumentsFragment in the host activity, give it the position arguments only if it has none
     * yet, and show it as a half-width panel.
     */
    private void openDocuments(final String serverId, final String headerText) {
        final Bundle bundle = new Bundle();
        bundle.putString("positionId", serverId);
        bundle.putString("keyPositionDocumentsTitle", headerText);

        if (Device.isSmartphone()) {
            final Intent intent = new Intent(getContext(), DocumentsActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            final DocumentsFragment fragment = (DocumentsFragment) ((AppCompatActivityGA) requireActivity()).findOrCreateInstance(DocumentsFragment.class);

            if (fragment.getArguments() == null) {
                fragment.setArguments(bundle);
            }

            fragment.setWidthInPercent(50f, 33.3f);
            fragment.setGravityLeft(false);
            fragment.show(getParentFragmentManager(), "DocumentsFragment");
        }
    }

    @SuppressWarnings("WeakerAccess")
    public class PositionsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        /**
         * Initial footer flag, taken from the fragment's fields when the adapter is built;
         * updateUI overwrites it through setHasFooter on each load.
         */
        private boolean hasFooter = !isTablet && !isAuftragsabschluss && showPrices;
        /**
         * Read once when the adapter is created, so a later change to the setting takes effect
         * only with a new adapter.
         */
        private final boolean lagerorteAnzeigen = Capabilities.LAGER_AN_POSITIONEN.isSupported() && new Settings().isLagerortAnzeigen();
        /**
         * One wrapper around the shared cursor serves every row. getItem moves the cursor and
         * returns this wrapper, so what it reads is valid only until the next move.
         */
        private PositionWrapper positionWrapper;
        private boolean draggingEnabled;

        public void setHasFooter(final boolean hasFooter) {
            this.hasFooter = hasFooter;
        }

        /**
         * Applies a change of amount. Normally factor is added to the stored amount; with delete
         * set, factor alone is used, so a long press with -1 always goes negative. Example: amount
         * 1 and minus gives 0, which is saved; amount 0 and minus gives -1, so the delete dialog
         * opens and nothing is saved. The analytics event is sent in every case.
         */
        private void update(final FastAccess fa, final int factor, final boolean delete) {
            final float dif = delete ? factor : fa.amount + factor;
            if (dif >= 0) {
                fa.amount = dif;
                PositionEditor.update(getContext(), fa._id).setAmount(fa.amount).commit();
            } else if (dif < 0) {
                openDeleteDialog(fa._id, fa.countDouments);
            }

            GoogleAnalyticsUtil.sendEvent(getContext(), "Auftragspositionen", "Auftragspositionen Mengenänderung Icons");
        }

        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            if (viewType == ITEM_TYPE_FOOTER) {
                return new FooterViewHolder(parent);
            } else if (viewType == ITEM_TYPE_SPACER) {
                return new SpacerViewHolder(parent);
            } else {
                return new NormalViewHolder(parent);
            }
        }

        @Override
        public long getItemId(final int position) {
            // Normal rows use the position ID; footer and spacer share -1.
            switch (getItemViewType(position)) {
                case ITEM_TYPE_FOOTER:
                case ITEM_TYPE_SPACER:
                    return -1;

                case ITEM_TYPE_NORMAL:
                    return getItem(position).getId();

                default:
                    return -2;
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        public void notifyCursorChanged() {
            // Swaps the cursor inside the existing wrapper when data exists, drops the wrapper
            // when the data is missing or closed, and then redraws every row.
            if (isDataNullOrClosed()) {
                positionWrapper = null;
            } else if (positionWrapper == null) {
                positionWrapper = new PositionWrapper(posData.positionCursor);
            } else {
                positionWrapper.updateCursor(posData.positionCursor, false);
            }

            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
            // Spacer rows have nothing to bind.
            switch (getItemViewType(position)) {
                case ITEM_TYPE_FOOTER:
                    ((FooterViewHolder) holder).onBind();
                    break;

                case ITEM_TYPE_NORMAL:
                    ((NormalViewHolder) holder).onBind(getItem(position));
                    break;
            }
        }

        /**
         * Moves the shared cursor to the row and returns the shared wrapper; callers must read
         * from it before anything moves the cursor again.
         */
        private PositionWrapper getItem(final int i) {
            posData.positionCursor.moveToPosition(i);
            return positionWrapper;
        }

        @Override
        public int getItemViewType(final int position) {
            // Rows are counted from the end. With a footer, the last two rows are the footer and
            // then the spacer; without one, only the last row is a spacer. Example: 4 cursor rows
            // with a footer give 6 items: 0 to 3 normal, 4 footer, 5 spacer.
            if (hasFooter && position == getItemCount() - 2) {
                return ITEM_TYPE_FOOTER;
            } else if (hasFooter && position == getItemCount() - 1) {
                return ITEM_TYPE_SPACER;
            } else if (position == getItemCount() - 1) {
                return ITEM_TYPE_SPACER;
            }

            return ITEM_TYPE_NORMAL;
        }

        @Override
        public int getItemCount() {
            if (isDataNullOrClosed()) {
                return 0;
            } else {
                // Cursor rows, plus an optional footer, plus one spacer. An empty open cursor
                // still gives the spacer row.
                return posData.positionCursor.getCount() + (hasFooter ? 1 : 0) + 1;
            }
        }

        private boolean isDataNullOrClosed() {
            return posData == null || posData.positionCursor == null || posData.positionCursor.isClosed();
        }

        public void setDraggingEnabled(final boolean draggingActive) {
            this.draggingEnabled = draggingActive;
            // Rebinds every row so that each one slides its content for the drag handle or back.
            notifyDataSetChanged();
        }

        public class FooterViewHolder extends BaseViewHolder {

            @BindView(R.id.txt_pos_footer_sum)
            TextView footerSum;

            public FooterViewHolder(final ViewGroup parent) {
                super(parent, R.layout.position_list_footer);
            }

            @SuppressLint("SetTextI18n")
            public void onBind() {
                // Reads the job sum from storage on each bind instead of reusing the value
                // computed in updateUI.
                footerSum.setText(formatter.getPriceAsString(PositionWrapper.getPriceSum(getActivity(), jobId)));
            }
        }

        public class SpacerViewHolder extends BaseViewHolder {

            public SpacerViewHolder(final ViewGroup parent) {
                super(parent, R.layout.position_list_spacer);

            }

        }

        public class NormalViewHolder extends BaseViewHolder {

            @BindView(R.id.txt_header)
            TextView header;

            @BindView(R.id.txt_description)
            TextView description;

            @BindView(R.id.txt_amount)
            TextView amount;

            @BindView(R.id.txt_stk)
            TextView stk;

            @BindView(R.id.txt_price)
            TextView price;

            @BindView(R.id.txt_summe)
            TextView summe;

            @BindView(R.id.btn_minus)
            ImageView minus;

            @BindView(R.id.btn_plus)
            ImageView plus;

            @BindView(R.id.pos_list_click)
            LinearLayout posListClick;

            @BindView(R.id.ll_summe_layout)
            LinearLayout summeLayout;

            @BindView(R.id.txt_target_amount)
            TextView txtTargetAmount;

            @BindView(R.id.fl_drag_handle)
            FrameLayout dragHandle;

            @BindView(R.id.ll_content)
            View llContent;

            @BindView(R.id.iv_position_type)
            ImageView ivPositionType;

            @BindView(R.id.ib_document)
            ImageButton btnDocument;

            @BindView(R.id.ib_info)
            ImageButton info;

            @BindView(R.id.btn_minus_label)
            TextView minusLabel;

            @BindView(R.id.btn_plus_label)
            View plusLabel;

            @BindView(R.id.ib_document_label)
            View documentLabel;

            @BindView(R.id.ib_info_label)
            View infoLabel;


            public NormalViewHolder(final ViewGroup parent) {
                super(parent, R.layout.position_list_item);

                // On large tablets outside the finish layout, each row gets a 2 dp coloured frame
                // and the same elevation.
                if (Device.isLargeTablet() && !isAuftragsabschluss) {
                    final int elevation = Device.convertDpToPixel(2);
                    itemView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.vertical_line_color));
                    itemView.setPadding(elevation, 0, elevation, 0);
                    ViewCompat.setElevation(itemView, elevation);

                    if (getLayoutPosition() == getItemCount() - 1) {
                        ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).bottomMargin = Device.convertDpToPixel(200);
                    } else {
                        ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).bottomMargin = 0;
                    }
                }


                // Taps are ignored in drag mode and for holders no longer in the adapter. The
                // position is read from the cursor at tap time, not at bind time.
                posListClick.setOnClickListener(view -> {
                    if (draggingActive) return;

                    final int bindingAdapterPosition = getBindingAdapterPosition();
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) return;

                    posData.positionCursor.moveToPosition(bindingAdapterPosition);

                    final PositionWrapper position = new PositionWrapper(posData.positionCursor);

                    // A position with a Buchung UUID and a non-empty catalog server ID cannot be
                    // edited: a toast is shown and no editor opens.
                    if (position.getBuchungUuid() != null && !position.getCatalogServerId().isEmpty()) {
                        Toast.makeText(requireContext(), "Position nicht editierbar", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (getActivity() instanceof PositionManager) {
                        ((PositionManager) getActivity()).editPosition(position);
                    }
                });
            }

            @SuppressLint("SetTextI18n")
            public void onBind(final PositionWrapper position) {

                if (!isReadOnly()) {
                    // Touching the handle starts a drag only in drag mode. Returning false leaves
                    // the touch event unconsumed.
                    dragHandle.setOnTouchListener((view, motionEvent) -> {
                        if (draggingEnabled) ith.startDrag(this);
                        return false;
                    });

                    // A new FastAccess for each bind captures this row's values, so a recycled
                    // holder's buttons act on the row bound most recently.
                    final FastAccess fastAccess = new FastAccess(position.getAmount(), position.getId(), position.getCountDocuments());
                    plus.setTag(fastAccess);
                    plus.setOnClickListener(v -> {
                        final FastAccess tag = (FastAccess) v.getTag();
                        update(tag, 1, false);
                    });

                    minus.setTag(fastAccess);
                    minus.setOnClickListener(view -> {
                        final FastAccess tag = (FastAccess) view.getTag();
                        update(tag, -1, false);
                    });

                    minus.setOnLongClickListener(view -> {
                        final FastAccess tag = (FastAccess) view.getTag();

                        update(tag, -1, true);
                        return true;
                    });

                    if (draggingEnabled) {
                        // The content slides only when it is at rest, so rebinding in drag mode
                        // does not restart the animation.
                        if (llContent.getTranslationX() == 0) {
                            llContent.animate()
                                    .translationX(getResources().getDimension(R.dimen.drag_handle_width))
                                    .start();
                        }
                    } else {
                        llContent.animate()
                                .translationX(0)
                                .start();
                    }
                }

                // At amount 0 the minus button turns into a delete button, matching update, where
                // the next minus press goes below zero and opens the delete dialog.
                if (position.getAmount() == 0) {
                    minus.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_delete_dark));
                    minusLabel.setText(R.string.delete);
                } else {
                    minus.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_minus));
                    minusLabel.setText("−1");
                }

                if (isPositionReadOnly(position)) {
                    plus.setVisibility(View.GONE);
                    minus.setVisibility(View.GONE);
                } else {
                    plus.setVisibility(View.VISIBLE);
                    minus.setVisibility(View.VISIBLE);
                }
                // Each label takes its button's visibility.
                plusLabel.setVisibility(plus.getVisibility());
                minusLabel.setVisibility(minus.getVisibility());

                // Without a name, the description is used as the header.
                if (TextUtils.isEmpty(position.getName())) {
                    header.setText(position.getDescp());
                    description.setText("");
                } else {
                    header.setText(position.getName());

                    if (TextUtils.isEmpty(position.getDescp())) {
                        description.setText("");
                    } else {
                        description.setText(position.getDescp());
                    }
                }

                // This always replaces the description set above. Manual positions get a fixed
                // label; others get their description, or a placeholder when it is empty.
                if (position.isManual()) {
                    description.setText(R.string.manuelle_position);
                } else {
                    String desc = position.getDescp();

                    if (desc.isEmpty()) {
                        desc = getString(R.string.keine_beschreibung_vorhanden);
                    }
                    description.setText(desc);
                }

                final float targetAmount = position.getTargetAmount();
                // The target amount appears only when positive. Otherwise the text is cleared,
                // which also wipes a value left by a recycled holder.
                if (targetAmount > 0) {
                    txtTargetAmount.setText(PositionsListFragment.this.getString(R.string.soll_formatted, formatter.getAmountAsString(targetAmount)));
                }else {
                    txtTargetAmount.setText("");
                }

                amount.setText(formatter.getAmountAsString(position.getAmount()));

                stk.setText(position.getMeasureTitle());

                // Manual positions without a server ID get no type icon; all others show whether
                // they came from an online search.
                if (position.isManual() && TextUtils.isEmpty(position.getServerId())) {
                    ivPositionType.setImageDrawable(null);
                } else {
                    ivPositionType.setImageResource(position.isFromOnlineSearch()
                            ? R.drawable.ic_cloud
                            : R.drawable.ic_database);
                }

                if (showPrices) {
                    stk.setText(stk.getText());
                    price.setText(getString(R.string.preis_formatted, formatter.getPriceAsString(position.getPrice())));

                    summe.setText(getString(R.string.preis_formatted, calculateSum(position.getAmount(), position.getPrice())));
                    summeLayout.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the space of the sum column, so the row
                    // layout does not shift when prices are hidden.
                    summeLayout.setVisibility(View.INVISIBLE);
                    price.setText("");
                }

                if (lagerorteAnzeigen) {
                    LagerViewBinder.applyLagerortData(itemView, position.getCatalogServerId(), position.getLagerortId(), lagerortzuordnungData,
                            LagerViewBinder.LagerortOrigin.SERVICEAUFTRAG_ARTIKELAUSKUNFT_LIEFERSCHEIN);
                }


                // The server ID and header text travel in the button's tag, so a click opens the
                // documents of the row last bound to this holder.
                if (position.getCountDocuments() > 0) {
                    btnDocument.setTag(new Pair<>(position.getServerId(), header.getText().toString()));
                    btnDocument.setVisibility(View.VISIBLE);
                    btnDocument.setOnClickListener(v -> {
                        final Pair<String, String> tag = (Pair<String, String>) v.getTag();
                        openDocuments(tag.first, tag.second);
                    });
                } else {
                    btnDocument.setVisibility(View.INVISIBLE);
                }
                documentLabel.setVisibility(btnDocument.getVisibility());

                // Positions with a Buchung UUID hide the info button. Others pass the position
                // name to DeepLinkUtil's catalog search, which is skipped when the name is empty.
                if (position.getBuchungUuid() != null) {
                    info.setVisibility(View.GONE);
                } else {
                    info.setVisibility(View.VISIBLE);
                    info.setTag(position.getName());
                    info.setOnClickListener(v -> {
                        final String name = v.getTag().toString();
                        if (!TextUtils.isEmpty(name)) {
                            DeepLinkUtil.Companion.catalogSearchInPdsMitarbeiter(requireContext(), name);
                        }
                    });
                }
                infoLabel.setVisibility(info.getVisibility());
            }

            /**
             * amount * price is multiplied in float precision before widening, then rounded to two
             * decimals with Math.round. Example: 3 × 0.125 = 0.375, times 100 gives 37.5, which
             * rounds to 38, giving 0.38.
             */
            private String calculateSum(final float amount, final float price) {
                double sum = amount * price;

                sum = Math.round(sum * 100.0) / 100.0;
                return formatter.getPriceAsString(sum);
            }
        }
    }

    @Override
    protected int getMenuResource() {
        // The menu must contain the sort, menu_scan and menu_lieferschein items, because
        // configureMenu looks each of them up and changes its visibility.
        return R.menu.menu_position_list;
    }
}
