/*
 * Shows an embedded barcode reader above a swipeable list of scanned codes and resolves each code
 * against the catalog. Detections arrive through a receiver that is registered on the connector
 * only between onResume and onPause. Ordinary scans go to one search flow, whose results are
 * appended to the adapter. Taps go to a second flow, whose result either selects a catalog entry
 * on the parent or shows an error. Both flows live from onCreate to onDestroy, but the adapter is
 * rebuilt with each view, so the saved detected and handled codes are replayed into it in
 * onViewCreated.
 */
package de.bradetor.mobil.service.ui.positions;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import de.velvorio.ms.util.blitzdings.BlitzdingsReceiver;
import de.velvorio.ms.util.blitzdings.core.BarcodeData;
import de.velvorio.ms.util.blitzdings.core.StateData;
import de.velvorio.ms.util.blitzdings.ui.vision.VisionScannerDialogFragment;
import de.velvorio.ms.util.blitzdings.ui.vision.scanner.BarcodeGraphic;
import de.velvorio.ms.util.trampolin.Trampolin;
import de.bradetor.mobil.commons.utils.PermissionUtil;
import de.bradetor.mobil.commons.utils.scanner.QRReader;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.gears.catalog.CatalogSearchFlow;
import de.bradetor.mobil.service.gears.init.ServiceBlitzdingsConnector;
import de.bradetor.mobil.service.gears.lager.LagerortzuordnungData;
import de.bradetor.mobil.service.gears.lager.LagerortzuordnungTaskLoader;
import de.bradetor.mobil.service.util.Device;
import de.bradetor.mobil.service.util.LagerInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import kotlin.Unit;

import kotlinx.coroutines.channels.SendChannel;

import toothpick.Toothpick;

/**
 * Also the callback target for adapter row events and for the Lagerortzuordnung loader that
 * onDataChanged restarts.
 */
public class PositionsReaderFragment extends PositionsChildBaseFragment implements
        BarcodeReaderAdapter.BarcodeReaderAdapterCallbacks,
        LoaderManager.LoaderCallbacks<LagerortzuordnungData> {

    @Inject PermissionUtil permissionUtil;
    @Inject ServiceBlitzdingsConnector blitzdingsConnector;
    @Inject QRReader qrReader;
    @Inject CatalogSearchFlow searchFlow;

    @BindView(R.id.empty_view) TextView emptyView;
    @BindView(R.id.barcode_items) RecyclerView barcodeItems;
    @BindView(R.id.scan_layout) LinearLayout scanLayout;
    @BindView(R.id.main_content) RelativeLayout mainContent;

    private static final String ADAPTER_ITEMS = "ADAPTER_ITEMS";
    private static final String ADAPTER_HANDLED = "ADAPTER_HANDLED";
    private static final int LAGERORTZUORDNUNG_LOADER_ID = 1200;

    private BarcodeReaderAdapter adapter;
    private MenuItem menuScan;
    private MenuItem menuList;
    /**
     * Records whether scanLayout is expanded. The menu items and the FAB toggle it, and handleTap
     * ignores taps while it is false.
     */
    private boolean qreaderRunning = true;
    private VisionScannerDialogFragment barcodeReaderFragment;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Inputs of the two search flows created in startFlows. Each offered code is looked up, and
     * the flow's callback receives the code together with its catalog item, or null when there is
     * none.
     */
    private SendChannel<String> scannedBarcodes;
    private SendChannel<String> tappedBarcodes;

    /**
     * Detections are split by origin: a tap on a detected code opens its catalog entry, and any
     * other detection goes to the list. State changes are ignored.
     */
    private BlitzdingsReceiver receiver = new BlitzdingsReceiver() {
        @Override public void onStateChanged(StateData state) {

        }

        @Override public void onBarcodeScanned(BarcodeData barcodeData) {
            if (barcodeData.isFromTap()) {
                handleTap(barcodeData);
            } else {
                handleBarcode(barcodeData);
            }
        }
    };

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before startFlows, because startFlows dereferences the injected
        // searchFlow.
        Toothpick.inject(this, Trampolin.getAppScope());
        startFlows();
    }

    private void startFlows() {
        // When a tap lookup finds a catalog item, that item is selected for the parent position at
        // once. A null item means no entry matches the code, and an error dialog is shown instead.
        tappedBarcodes = searchFlow.startBarcodeFlow(this, (ean, catalogItem) -> {
            // we may have gone back to the activity and thus no adding anymore on the view
            if (!isAdded()) return Unit.INSTANCE;

            if (catalogItem != null) {
                selectCatalogEntry(catalogItem);
            } else {
                new AlertDialog.Builder(getContext())
                        .setTitle(R.string.error)
                        .setMessage(R.string.no_element_for_barcode)
                        .setNeutralButton(android.R.string.ok, null)
                        .create()
                        .show();
            }
            return Unit.INSTANCE;
        });

        // Scan results are appended to the list. A found item is stored under its code; otherwise
        // the raw code is stored as both key and value, so the row still appears. The adapter is
        // null until onViewCreated, so results that arrive earlier are dropped.
        scannedBarcodes = searchFlow.startBarcodeFlow(this, (ean, catalogItem) -> {
            if (adapter == null) return Unit.INSTANCE;
            if (catalogItem != null) {
                adapter.addItem(ean, catalogItem);
            } else {
                adapter.addItem(ean, ean);
            }
            return Unit.INSTANCE;
        });
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupQRReader();

        barcodeItems.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BarcodeReaderAdapter(this);
        barcodeItems.setAdapter(adapter);

        setUpItemTouchHelper();

        // Both keys must be present and the items must be a HashMap, otherwise nothing is
        // restored. For example, saved items {A, B} with handled [B] rebuild row A and pass B to
        // ignoreEAN rather than re-adding it.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(ADAPTER_ITEMS) && savedInstanceState.containsKey(ADAPTER_HANDLED)) {
                Serializable detectedBarcodes = savedInstanceState.getSerializable(ADAPTER_ITEMS);
                if (detectedBarcodes instanceof HashMap<?, ?>) {
                    HashMap items = (HashMap) detectedBarcodes;
                    ArrayList<String> handledItems = savedInstanceState.getStringArrayList(ADAPTER_HANDLED);

                    // A missing handled list counts as empty, so every saved item is re-added.
                    if (handledItems == null) handledItems = new ArrayList<>();

                    for (Map.Entry entry : (Set<Map.Entry>) items.entrySet()) {
                        if (!handledItems.contains(entry.getKey())) {
                            adapter.addItem((String) entry.getKey(), entry.getValue());
                        } else {
                            adapter.ignoreEAN((String) entry.getKey());
                        }
                    }

                }
            }
        }

        // Only smartphones get the scan/list menu. On other devices the FAB does the toggling, and
        // configureFAB hides the FAB on smartphones.
        if (Device.isSmartphone()) setHasOptionsMenu(true);
    }

    @Override protected int getLayoutID() {
        return R.layout.fragment_positions_scan;
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_position_reader, menu);
        menuScan = menu.findItem(R.id.menu_scan);
        menuList = menu.findItem(R.id.menu_list);
        // Exactly one of the two items is visible: list while the reader runs, scan while it is
        // collapsed.
        if (qreaderRunning) {
            menuScan.setVisible(false);
            menuList.setVisible(true);
        } else {
            menuScan.setVisible(true);
            menuList.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // menu_list collapses the reader and menu_scan expands it; each also flips qreaderRunning
        // and swaps the visible item. These fields are set in onCreateOptionsMenu, which runs
        // before any item can be selected. Home delegates to the parent's close.
        switch (item.getItemId()) {
            case R.id.menu_list:
                collapse(scanLayout);
                qreaderRunning = false;
                menuScan.setVisible(true);
                menuList.setVisible(false);
                return true;
            case R.id.menu_scan:
                expand(scanLayout);
                qreaderRunning = true;
                menuScan.setVisible(false);
                menuList.setVisible(true);
                return true;
            case android.R.id.home:
                getParent().close();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void configureFAB(FloatingActionButton fab) {
        fab.setVisibility(Device.isSmartphone() ? View.GONE : View.VISIBLE);
        fab.setImageResource(R.drawable.ic_list_white_36dp);
        fab.setLabelText("Liste");
    }

    @Override protected void onFabClicked(FloatingActionButton fab) {
        // The FAB always shows the action it will perform next: the list icon while the reader is
        // expanded, and the scan icon once it is collapsed.
        if (!qreaderRunning) {
            expand(scanLayout);
            qreaderRunning = true;
            fab.setImageResource(R.drawable.ic_list_white_36dp);
            fab.setLabelText("Liste");
        } else {
            collapse(scanLayout);
            qreaderRunning = false;
            fab.setImageResource(R.drawable.ic_scan_qr_white);
            fab.setLabelText("Scannen");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The adapter exists only after the view is created. Before that nothing is saved, and
        // onViewCreated therefore restores nothing.
        if (adapter != null) {
            outState.putSerializable(ADAPTER_ITEMS, adapter.getDetectedBarcodes());
            outState.putStringArrayList(ADAPTER_HANDLED, adapter.getHandledBarcodes());
        }
        super.onSaveInstanceState(outState);
    }

    @Override public void onResume() {
        super.onResume();

        // Paired with teardown in onPause, so the receiver is registered only while the fragment
        // is resumed.
        blitzdingsConnector.setup(receiver);
    }

    @Override public void onPause() {
        blitzdingsConnector.teardown();
        super.onPause();
    }

    @Override public void onDestroy() {
        super.onDestroy();

        // The channels are closed here rather than with the view, so they stay usable across view
        // recreation. A null cause closes them normally.
        tappedBarcodes.close(null);
        scannedBarcodes.close(null);
    }

    private void setupQRReader() {
        // Without a fragment manager the fragment is not attached, so the reader is not embedded.
        if (getFragmentManager() == null) return;

        barcodeReaderFragment = qrReader.getBarcodeReaderFragment(true, false, true);
        // The reader lives in the child fragment manager, which ties it to this fragment. Using
        // replace keeps a single reader in reader_container when the view is rebuilt.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.reader_container, barcodeReaderFragment).commit();
    }

    /**
     * A code not yet in the list is offered for lookup. Once code X is in the list, later
     * detections of X only relabel their overlay graphic as already handled, and no lookup is
     * queued.
     */
    private void handleBarcode(BarcodeData barcodeData) {
        final String barcode = barcodeData.getBarcodeContent();
        if (TextUtils.isEmpty(barcode)) return;

        if (!adapter.hasItem(barcode)) {
            scannedBarcodes.offer(barcode);
        } else if (isAdded()) {
            BarcodeGraphic graphic = barcodeReaderFragment.getById(barcodeData.getGraphicId());
            if (graphic != null) {
                graphic.setText(getString(R.string.position_already_handled));
                graphic.postInvalidate();
            }
        }
    }

    private void handleTap(BarcodeData barcodeData) {
        final String barcode = barcodeData.getBarcodeContent();
        if (TextUtils.isEmpty(barcode)) return;
        // Taps are ignored while the reader is collapsed.
        if (!qreaderRunning) return;

        tappedBarcodes.offer(barcode);
    }

    private void selectCatalogEntry(EditPositionData.CatalogItem item) {
        // The item name is stored as the last query in the shared data before the item is handed
        // to the parent.
        getData().lastQuery = item.name;
        getParent().setCatalogPosition(item);
    }

    private void setUpItemTouchHelper() {

        // Rows can be swiped in either horizontal direction and cannot be dragged. Header rows
        // return no movement flags, so they cannot be swiped.
        ItemTouchHelper.SimpleCallback callback =
                new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START | ItemTouchHelper.END) {

                    @Override public int getMovementFlags(RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder) {
                        if (viewHolder instanceof BarcodeReaderAdapter.HeaderViewHolder) {
                            return 0;
                        }
                        return makeMovementFlags(0, ItemTouchHelper.START | ItemTouchHelper.END);
                    }

                    @Override
                    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                        // items are not movable
                        return false;
                    }

                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                        // The position and item are captured before removal so the undo action can
                        // reinsert the same object at the same index. If the adapter has no item
                        // at that position, nothing is removed.
                        int pos = viewHolder.getAdapterPosition();
                        Object swipedItem = adapter.getItemAtPosition(pos);
                        if (swipedItem == null) return;

                        showSnackBackForItem(swipedItem, pos);

                        adapter.removeItem(swipedItem);
                    }

                    @Override public boolean isLongPressDragEnabled() {
                        return false;
                    }
                };

        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(barcodeItems);
    }

    private void showSnackBackForItem(final Object item, final int pos) {
        // Undo re-adds the item at its former position. The item's code is recovered with
        // getEANForObject because only the object and the index were captured.
        Snackbar snackbar = Snackbar
                .make(mainContent, R.string.deleted_entry, Snackbar.LENGTH_LONG).setActionTextColor(getResources().getColor(R.color.color_primary))
                .setAction(R.string.action_redo, v -> adapter.addItem(adapter.getEANForObject(item), item, pos));


        View snackBarView = snackbar.getView();
        // mutate keeps the white tint from reaching other views that share the same background
        // drawable.
        snackBarView.getBackground().mutate().setColorFilter(new PorterDuffColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_IN));
        TextView snackBarTextView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
        snackBarTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delete_black, 0, 0, 0);
        snackBarTextView.setTextColor(getResources().getColor(R.color.text_color_content_dark));
        snackBarTextView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.medium_padding));
        snackBarTextView.setGravity(Gravity.CENTER_VERTICAL);
        snackbar.show();
    }

    @Override public void onCatalogClicked(EditPositionData.CatalogItem item, int pos) {
        selectCatalogEntry(item);
    }

    @Override public void onEANAddPositionClicked(String eanCode, int pos) {
        // Shows the same not-found dialog as a failed tap lookup. It goes through runOnUiThread,
        // so it is shown on the main thread whichever thread calls.
        getActivity().runOnUiThread(() -> new AlertDialog.Builder(getContext())
                .setTitle(R.string.error)
                .setMessage(R.string.no_element_for_barcode)
                .setNeutralButton(android.R.string.ok, null)
                .create()
                .show());
    }

    @Override public void hasItems(boolean hasItems) {
        // emptyView may not be bound yet, and calls that arrive before binding change nothing.
        if (emptyView != null) {
            emptyView.setVisibility(hasItems ? View.GONE : View.VISIBLE);
        }
    }

    @Override public void onDataChanged(LagerInfo lagerInfo) {
        // restartLoader discards any load still running for this id and starts one with the new
        // catalog and Lagerort ids. Only the latest request's result reaches onLoadFinished.
        LoaderManager.getInstance(this).restartLoader(LAGERORTZUORDNUNG_LOADER_ID,
                LagerortzuordnungTaskLoader.buildArgs(lagerInfo.getKatalogIds(), lagerInfo.getLagerortIds(), true, false),
                this);
    }

    /**
     * Grows the view from 1 px to its measured height over 300 ms. For example, a 400 px target is
     * 100 px tall at interpolatedTime 0.25. On the final frame the height becomes WRAP_CONTENT, so
     * later content changes can still resize the view.
     */
    private void expand(final View v) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();

        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(300);
        v.startAnimation(a);
    }

    /**
     * Shrinks the view from its current measured height toward zero over 300 ms. For example, 400
     * px at interpolatedTime 0.5 gives 400 - 200 = 200 px. On the final frame the view is hidden
     * instead of resized, so the last shrunken height stays in its layout params until expand
     * resets it to 1 px.
     */
    private Animation collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(300);
        v.startAnimation(a);
        return a;
    }

    @Override
    public Loader<LagerortzuordnungData> onCreateLoader(int id, Bundle args) {
        return new LagerortzuordnungTaskLoader(getContext(), args);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<LagerortzuordnungData> loader, LagerortzuordnungData data) {
        // The result is stored in the shared data as well as handed to the adapter.
        getData().lagerortzuordnungData = data;
        adapter.setLagerortzuordnungData(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<LagerortzuordnungData> loader) {

    }

}
