/*
 * Screen that browses a partner's unit tree and shows details of the selected unit or, when
 * auftragsnummer is passed, a TestStepsListFragment for it. Unit data comes from a loader: each
 * restart with id 0 or 47801 ends in unitLoaderCB, whose onLoadFinished rewrites partnerId,
 * parentUuid, activeUnitUuid, activeUnit and the breadcrumb stack, then calls navigateTo and
 * displayUnit. goDown and goUpBy keep breadCrumbs as a stack of ancestors and build a new
 * UnitMenuFragment for the new parent on each move. Barcode scans reach blitzdingsReceiver between
 * onResume and onPause; scanRequestType, stored before the scanner opens, decides whether a scan
 * searches for a unit or adds a scancode to the remembered unit. On a phone, or with
 * auftragsnummer in portrait, showStructureMenu and showStructureContent switch between the tree
 * menu and the content panes; on other layouts they change nothing.
 */
package de.bradetor.mobil.service.ui.units;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import de.velvorio.ms.util.blitzdings.BlitzdingsBuilder;
import de.velvorio.ms.util.blitzdings.BlitzdingsReceiver;
import de.velvorio.ms.util.blitzdings.core.BarcodeData;
import de.velvorio.ms.util.blitzdings.core.StateData;
import de.velvorio.ms.util.trampolin.Trampolin;
import de.bradetor.mobil.commons.ui.qr.blitzdings.BlitzdingsConnector;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.editor.UnitEditor;
import de.bradetor.mobil.service.data.wrapper.PartnerWrapper;
import de.bradetor.mobil.service.data.wrapper.UnitWrapper;
import de.bradetor.mobil.service.gears.struktur.StrukturService;
import de.bradetor.mobil.service.gears.wartung.WartungService;
import de.bradetor.mobil.service.sync.ComService;
import de.bradetor.mobil.service.ui.documents.DocumentsFragment;
import de.bradetor.mobil.service.ui.jobs.create.unit.Unit;
import de.bradetor.mobil.service.ui.positions.TestStepsListFragment;
import de.bradetor.mobil.service.ui.units.base.RefreshableStructActivity;
import de.bradetor.mobil.service.ui.units.base.UnitBoundFragment;
import de.bradetor.mobil.service.ui.units.base.UnitNavigationProvider;
import de.bradetor.mobil.service.ui.units.events.UpdateLoadingStateEvent;
import de.bradetor.mobil.service.ui.units.events.UpdateUnitEvent;
import de.bradetor.mobil.service.ui.units.struct.UnitMenuFragment;
import de.bradetor.mobil.service.ui.wartung.WartbareEinheitPruefschritteInfo;
import de.bradetor.mobil.service.ui.wartung.erledigte_abschliessen.ErledigteAbschliessenActivity;
import de.bradetor.mobil.service.ui.wartung.events.RefreshUnitsViewEvent;
import de.bradetor.mobil.service.util.Capabilities;
import de.bradetor.mobil.service.util.Device;
import de.bradetor.mobil.service.util.TimeUtil;
import de.bradetor.mobil.service.util.UnitScancodeUtil;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import toothpick.Toothpick;

public class UnitInfoActivity extends RefreshableStructActivity
		implements UnitMenuFragment.IUnitTreeHandler, UnitBoundFragment.IUnitProvider {

	/**
	 * These keys serve both this activity's saved state and the arguments navigateTo gives each
	 * UnitMenuFragment. PARTNER_ID, AUFTRAGSNUMMER and WARTBARE_EINHEIT_ID are also read from the
	 * starting intent.
	 */
	public static final String ACTIVE_UNIT_UUID = "activeUnitUuid";
	public static final String PARENT_UNIT_UUID = "parentUnitUuid";
	public static final String IS_PARENT_UNIT_COMPLETELY_LOADED = "IS_PARENT_UNIT_COMPLETELY_LOADED";
	/**
	 * Saved-state flag that tells onCreate the content pane, not the tree menu, was showing.
	 */
	private static final String IS_DISPLAYING_STRUCTURE_CONTENT = "IS_DISPLAYING_STRUCTURE_CONTENT";
	public static final String PARTNER_ID = "partnerId";
	public static final String AUFTRAGSNUMMER = "auftragsnummer";
	public static final String BOTTOM_SHEET_STATE = "bottomSheetState";
	public static final String WARTBARE_EINHEIT_ID = "wartbareEinheitId";

	/**
	 * Bundle keys for scan loads. The presence of the scancode key alone makes onCreateLoader take
	 * its scan branch, even when the unit uuid stored beside it is null.
	 */
	private final static String LOADER_ARGS_KEY_SCANCODE = "loaderArgsKeyScancode";
	private final static String LOADER_ARGS_KEY_UNIT_UUID = "loaderArgsKeyUnitUuid";
	private static final String SCAN_REQUEST_TYPE = "scanRequestType";
	private static final String UNIT_UUID_FOR_SCAN_REQUEST = "unitUuidForScanRequest";
	private static final String UNIT_NAME_FOR_SCAN_REQUEST = "unitNameForScanRequest";

	/**
	 * The type is saved by ordinal and restored with values()[...], so reordering or removing
	 * constants changes which type a restored screen gets. A missing saved value reads as 0, which
	 * is SEARCH_AND_SELECT.
	 */
	enum ScanRequestType {
		SEARCH_AND_SELECT, ADD_SCANCODE
	}

	private String auftragsnummer;
	private long partnerId;

	/**
	 * Set by every finished load. ErledigteAbschliessenActivity and
	 * updateErledigteAbschliessenButton both use it.
	 */
	private String parentUuid; // parent du unit courant à afficher...

	private String objectUuid;

	/**
	 * Uuid of the selected unit, or null when none is selected. It is restored from saved state,
	 * set by displayUnit and overwritten by every finished load.
	 */
	private String activeUnitUuid = null;

	/**
	 * Null until a load delivers a selected unit. While it is null, onCreateLoader may start from
	 * wartbareEinheitId, and onLoadFinished treats the next selection as the first and shows the
	 * structure.
	 */
	private Unit activeUnit;

	@BindView(R.id.vp_container)
	View vpContainer;

	@BindView(R.id.fl_loading_overlay)
	View loadingOverlay;

	@BindView(R.id.vp_header)
	public TabLayout header;

	@BindView(R.id.vp_content)
	public ViewPager vpContent;

	@BindView(R.id.txt_unit_updated)
	public TextView txtUnitUpdated;

	/**
	 * Stack of the ancestors above the listed level, with the current parent on top. goDown
	 * pushes, goUpBy pops, and a finished load may replace the whole stack.
	 */
	private BreadcrumbsAdapter breadCrumbs;
	/**
	 * Asks the loader to build the breadcrumb list. It is cleared once a load has delivered one,
	 * so later loads reuse the stack kept here.
	 */
	private boolean createBreadcrumbs = true;

	@BindView(R.id.txt_parent)
	public TextView parentName;

	@BindView(R.id.img_tree_up)
	public ImageView imgTreeUp;

	@BindView(R.id.img_add)
	public ImageView imgAdd;

	@BindView(R.id.img_tree_up_label)
	View imgTreeUpLabel;

	@BindView(R.id.img_add_label)
	View imgAddLabel;

	@BindView(R.id.fl_pruefschritte_container)
	View pruefschritteContainer;

	@BindView(R.id.fl_smartphone_pruefschritte_container)
	View smartphone_pruefschritte_container;

	@BindView(R.id.left_menu)
	View leftMenu;

	private FragmentManager fm;

	/* Navigation pane */
	private UnitMenuFragment unitMenuFragment;

	/**
	 * Created in onLoadFinished, and only when jobId is valid; it holds the detail pages shown in
	 * vpContent.
	 */
	private UnitDetailsAdapter adapter;

	@BindView(R.id.fl_erledigte_abschliessen)
	View flErledigteAbschliessen;

	@BindView(R.id.rl_erledigte_abschliessen)
	View rlErledigteAbschliessen;

	@BindView(R.id.erledigt_layout_landscape)
	View erledigteAbschliessenLandscape;

	@BindView(R.id.btn_erledigte_abschliessen)
	Button btnErledigteAbschliessen;

	@BindView(R.id.bottom_sheet)
	FrameLayout bottomSheet;

	@BindView(R.id.fab_menu)
	FloatingActionMenu fabMenuScan;

	@BindView(R.id.fab_menu_label)
	View fabMenuScanLabel;

	@BindView(R.id.fab_single_objekt_suchen)
	FloatingActionButton fabSingleObjektSuchen;

	@BindView(R.id.fab_single_objekt_suchen_label)
	View fabSingleObjektSuchenLabel;

	private BottomSheetBehavior bottomSheetBehavior;
	/**
	 * Turns the drag handle in step with the sheet. slideOffset 0 (collapsed) gives 0 degrees, 0.5
	 * gives 90 and 1 (expanded) gives 180, so the handle is upside down when the sheet is fully
	 * open.
	 */
	private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

		@Override
		public void onStateChanged(View bottomSheet, int newState) {
		}

		@Override
		public void onSlide(View bottomSheet, float slideOffset) {
			dragHandle.setRotation(slideOffset * 180);
		}
	};

	int bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED;

	@BindView(R.id.drag_handle)
	ImageView dragHandle;

	@Inject
	WartungService wartungService;

	@Inject
	StrukturService strukturService;

	@Inject
	BlitzdingsConnector blitzdingsConnector;

	@OnClick(R.id.fab_single_objekt_suchen)
	public void searchUnitByScancode() {
		onScanTriggered(ScanRequestType.SEARCH_AND_SELECT, null, null);
	}

	@OnClick(R.id.fab_erledigte_abschliessen)
	public void searchAndSelectUnitByScancode() {
		onScanTriggered(ScanRequestType.SEARCH_AND_SELECT, null, null);
	}

	/**
	 * Remembers the selected unit's uuid and name before scanning, so the scancode goes to this
	 * unit even if the selection changes in the meantime. activeUnit must already be set by a
	 * finished load.
	 */
	@OnClick(R.id.fab_add_scancode)
	public void addScancode() {
		String currentUnitUuid = activeUnitUuid;
		String currentUnitName = activeUnit.name;
		onScanTriggered(ScanRequestType.ADD_SCANCODE, currentUnitUuid, currentUnitName);
	}

	/**
	 * Collapsed or hidden opens the sheet; any other state, including dragging or settling,
	 * collapses it.
	 */
	private void onDragHandleClicked() {
		int state = bottomSheetBehavior.getState();
		if (state == BottomSheetBehavior.STATE_COLLAPSED || state == BottomSheetBehavior.STATE_HIDDEN)
			bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		else
			bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
	}

	/**
	 * Passes auftragsnummer, partnerId and the uuid of the parent currently listed.
	 */
	private void onErledigteAbschliessenClick() {
		startActivity(ErledigteAbschliessenActivity.Companion.newIntent(auftragsnummer, partnerId, parentUuid));
	}

	@Override
	protected long getPartnerId() {
		return partnerId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.unit_info_activity);
		Toothpick.inject(this, Trampolin.getAppScope());

		fm = getSupportFragmentManager();

		// Intent values come first. On recreation, saved state overrides partnerId and
		// wartbareEinheitId, while jobId and auftragsnummer are taken only from the intent.
		jobId = getIntent().getLongExtra("_id", -1L);
		auftragsnummer = getIntent().getStringExtra(AUFTRAGSNUMMER);
		partnerId = getIntent().getLongExtra(PARTNER_ID, 0L);

		wartbareEinheitId = getIntent().getLongExtra(WARTBARE_EINHEIT_ID, DataContract.INVALID_ID);
		breadCrumbs = new BreadcrumbsAdapter();
		createBreadcrumbs = true;

		if (savedInstanceState != null) {
			partnerId = savedInstanceState.getLong(UnitInfoActivity.PARTNER_ID);
			parentUuid = savedInstanceState.getString(UnitInfoActivity.PARENT_UNIT_UUID);
			activeUnitUuid = savedInstanceState.getString(UnitInfoActivity.ACTIVE_UNIT_UUID);
			unitUuidRequestedForScan = savedInstanceState.getString(UNIT_UUID_FOR_SCAN_REQUEST, null);
			unitNameRequestedForScan = savedInstanceState.getString(UNIT_NAME_FOR_SCAN_REQUEST, null);
			scanRequestType = ScanRequestType.values()[savedInstanceState.getInt(SCAN_REQUEST_TYPE)];

			// The content pane comes back only if it was showing and either there is no
			// auftragsnummer or the device is a non-phone in landscape; otherwise the tree menu is
			// shown. && binds tighter than ||, so the last two tests form a single case.
			if (savedInstanceState.getBoolean(IS_DISPLAYING_STRUCTURE_CONTENT, false)
					&& (auftragsnummer == null || !Device.isSmartphone() && !Device.isInPortraitMode())) {
				showStructureContent();
			} else {
				showStructureMenu();
			}

			wartbareEinheitId = savedInstanceState.getLong(UnitInfoActivity.WARTBARE_EINHEIT_ID);

			bottomSheetState = savedInstanceState.getInt(BOTTOM_SHEET_STATE, BottomSheetBehavior.STATE_COLLAPSED);
			if (bottomSheet != null)
				bottomSheet.setVisibility(auftragsnummer != null && (Device.isSmartphone() || Device.isInPortraitMode())
						? View.VISIBLE
						: View.GONE);
		} else {
			showStructureMenu();
		}

		// Lancement du chargement de l'unit...
		LoaderManager.getInstance(this).restartLoader(0, null, unitLoaderCB);

		// With auftragsnummer on a phone or in portrait, the bottom sheet gets a behavior, the
		// saved state and the rotation callback. Every other layout hides the sheet and leaves
		// bottomSheetBehavior null, which the later lifecycle and back handling check for.
		if (auftragsnummer != null && (Device.isSmartphone() || Device.isInPortraitMode())) {
			this.bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
			bottomSheetBehavior.setState(bottomSheetState);
			bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);

			dragHandle.setOnClickListener(v -> {
				onDragHandleClicked();
			});

			if (flErledigteAbschliessen != null) {
				flErledigteAbschliessen.setVisibility(View.VISIBLE);
			}
			if (rlErledigteAbschliessen != null && !Device.isSmartphone() && auftragsnummer != null
					&& Device.isInPortraitMode()) {
				rlErledigteAbschliessen.setVisibility(View.GONE);
			}
			// On a non-phone in portrait, the button inside erledigt_layout_portrait replaces the
			// bound one, so the listener set below lands on the button in use.
			if (!Device.isSmartphone() && auftragsnummer != null && Device.isInPortraitMode()) {
				View erledigtLayoutPortrait = findViewById(R.id.erledigt_layout_portrait);
				if (erledigtLayoutPortrait != null) {
					Button btnErledigte = erledigtLayoutPortrait.findViewById(R.id.btn_erledigte_abschliessen);
					if (btnErledigte != null) {
						btnErledigteAbschliessen = btnErledigte;
					}
				}
			}
		} else {
			if (bottomSheet != null) {
				bottomSheet.setVisibility(View.GONE);
			}
			// Without auftragsnummer, the ErledigteAbschliessen row and its landscape layout are
			// hidden; with it, they stay as laid out.
			if (rlErledigteAbschliessen != null && auftragsnummer == null) {
				rlErledigteAbschliessen.setVisibility(View.GONE);
			}
			if (flErledigteAbschliessen != null) {
				flErledigteAbschliessen.setVisibility(View.GONE);
			}
			if (erledigteAbschliessenLandscape != null && auftragsnummer == null) {
				erledigteAbschliessenLandscape.setVisibility(View.GONE);
			}
		}

		if (btnErledigteAbschliessen != null) {
			btnErledigteAbschliessen.setOnClickListener(v -> onErledigteAbschliessenClick());
		}

		updateFabMenuScanVisibility();
	}

	/**
	 * Scanning is offered only outside edit mode, when unit barcode scans are supported and no
	 * auftragsnummer is set. App.canEditUnits then picks the FAB menu over the single search
	 * button, so at most one of them is shown and each label copies its button. Example: not
	 * editing, supported, no auftragsnummer and canEditUnits false gives only the single button.
	 */
	private void updateFabMenuScanVisibility() {
		boolean isTreeEditorEnabled = getSharedPreferences("pds_settings", Context.MODE_PRIVATE)
				.getBoolean("App.canEditUnits", false);

		boolean show = !isInEditMode() && Capabilities.BARCODE_SCAN_WARTBARE_EINHEIT.isSupported()
				&& auftragsnummer == null;
		fabMenuScan.setVisibility(isTreeEditorEnabled && show ? View.VISIBLE : View.GONE);
		fabMenuScanLabel.setVisibility(fabMenuScan.getVisibility());
		fabSingleObjektSuchen.setVisibility(!isTreeEditorEnabled && show ? View.VISIBLE : View.GONE);
		fabSingleObjektSuchenLabel.setVisibility(fabSingleObjektSuchen.getVisibility());
	}

	/**
	 * Stores everything onCreate reads back, including the pending scan request. The sheet state
	 * falls back to COLLAPSED when no behavior exists.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putLong(UnitInfoActivity.PARTNER_ID, partnerId);
		outState.putString(UnitInfoActivity.PARENT_UNIT_UUID, this.parentUuid);
		outState.putString(UnitInfoActivity.ACTIVE_UNIT_UUID, this.activeUnitUuid);
		outState.putBoolean(IS_DISPLAYING_STRUCTURE_CONTENT, isStructureContentIsVisible());
		outState.putString(UNIT_UUID_FOR_SCAN_REQUEST, unitUuidRequestedForScan);
		outState.putString(UNIT_NAME_FOR_SCAN_REQUEST, unitNameRequestedForScan);
		outState.putInt(SCAN_REQUEST_TYPE, scanRequestType.ordinal());

		outState.putLong(UnitInfoActivity.WARTBARE_EINHEIT_ID, this.wartbareEinheitId);

		int state = BottomSheetBehavior.STATE_COLLAPSED;
		if (bottomSheetBehavior != null)
			state = bottomSheetBehavior.getState();

		outState.putInt(BOTTOM_SHEET_STATE, state);
	}

	/**
	 * Scans are received only between this setup and the teardown in onPause, limited to what
	 * getValidBarcodes returns.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		blitzdingsConnector.setup(blitzdingsReceiver,
				UnitScancodeUtil.Companion.getValidBarcodes());
	}

	@Override
	public void onPause() {
		blitzdingsConnector.teardown();

		super.onPause();
	}

	/**
	 * onCreate adds the callback on the first start; onStop removes it and this re-adds it, so it
	 * is registered once while the screen is visible.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();

		if (bottomSheetBehavior != null && bottomSheetCallback != null) {
			bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
		}
	}

	@Override
	protected void onStop() {
		if (bottomSheetBehavior != null && bottomSheetCallback != null) {
			bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
		}

		super.onStop();
	}

	/**
	 * With auftragsnummer, the partner titles are cleared and the title is built from
	 * R.string.wartungsauftrag_nummer and auftragsnummer.
	 */
	@Override
	protected void setActionBarTitles(PartnerWrapper partner) {
		if (TextUtils.isEmpty(auftragsnummer)) {
			super.setActionBarTitles(partner);
		} else {
			super.setActionBarTitles(null);
			getSupportActionBar().setTitle(getString(R.string.wartungsauftrag_nummer, auftragsnummer));
		}
	}

	/**
	 * On a non-phone in portrait, the menu is also stretched to full width. The menu is rebuilt
	 * afterwards because onPrepareOptionsMenu reads which pane is showing.
	 */
	private void showStructureMenu() {
		if (Device.isSmartphone() || auftragsnummer != null && Device.isInPortraitMode()) {
			leftMenu.setVisibility(View.VISIBLE);
			if (!Device.isSmartphone() && auftragsnummer != null && Device.isInPortraitMode()
					&& leftMenu.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
				RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) leftMenu.getLayoutParams();
				layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
				leftMenu.setLayoutParams(layoutParams2);
			}

			header.setVisibility(View.GONE);
			vpContainer.setVisibility(View.GONE);

			supportInvalidateOptionsMenu();

			getSupportActionBar().setSubtitle("");
		}
	}

	private void showStructureContent() {
		if (Device.isSmartphone() || auftragsnummer != null && Device.isInPortraitMode()) {
			leftMenu.setVisibility(View.GONE);
			header.setVisibility(View.VISIBLE);
			vpContainer.setVisibility(View.VISIBLE);

			supportInvalidateOptionsMenu();
		}
	}

	/**
	 * The view pager container's visibility is the only record of which pane is showing; saved
	 * state, menus and back handling all read it here.
	 */
	private boolean isStructureContentIsVisible() {
		return vpContainer.getVisibility() == View.VISIBLE;
	}

	@Override
	public void notifyInfoChanged() {
		adapter.getInfoFragment().notifyInfoChanged();
	}

	@Override
	public void notifyContactChanged() {
		adapter.getContactsFragment().notifyContactChanged();
	}

	/**
	 * Reloads the selected unit and redraws the unit list so that both reflect the new mode.
	 */
	@Override
	public void setInEditMode(boolean inEditMode) {
		super.setInEditMode(inEditMode);

		if (activeUnitUuid != null) {
			reloadUnit();
		}

		if (unitMenuFragment != null) {
			unitMenuFragment.displayUnits();
		}
	}

	/**
	 * Each back press does the first step that applies and stops there: close the documents
	 * fragment on a non-phone, collapse an expanded sheet, or return from content to the tree
	 * menu. Otherwise it leaves edit mode if it is active and ends with the default back
	 * behaviour.
	 */
	@Override
	public void onBackPressed() {
		DocumentsFragment documentsFragment = (DocumentsFragment) getSupportFragmentManager()
				.findFragmentByTag("DocumentsFragment");
		if (!Device.isSmartphone() && documentsFragment != null) {
			documentsFragment.dismiss();
		} else {
			if (Device.isSmartphone() || (auftragsnummer != null && Device.isInPortraitMode())) {
				if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
					bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
					return;
				}
			}
			if (Device.isSmartphone() || (auftragsnummer != null && Device.isInPortraitMode())) {
				if (isStructureContentIsVisible()) {
					showStructureMenu();
					return;
				}
			}

			if (isInEditMode()) {
				setInEditMode(false);
			}

			super.onBackPressed();
		}
	}

	/**
	 * The add button appears only in edit mode for a unit that has a parent; activeUnit must
	 * already be loaded.
	 */
	private void refreshButtonVisibility() {
		boolean isInTreeEditorAndHasParent = isInEditMode() && (activeUnit.parentUuid != null);
		setIsAddButtonVisible(isInTreeEditorAndHasParent);
	}

	/**
	 * The parent name gives up 48 dp while the add icon is shown: 252 dp without the icon, 204 dp
	 * with it.
	 */
	private void setIsAddButtonVisible(boolean isVisible) {
		ViewGroup.LayoutParams layoutParams = parentName.getLayoutParams();
		if (isVisible) {
			imgAdd.setVisibility(View.VISIBLE);
			layoutParams.width = Device.convertDpToPixel(204f);
		} else {
			imgAdd.setVisibility(View.GONE);
			layoutParams.width = Device.convertDpToPixel(252f);
		}
		imgAddLabel.setVisibility(imgAdd.getVisibility());
		parentName.setLayoutParams(layoutParams);
	}

	/**
	 * auftragsnummer chooses between the two menus. In the _wartung menu, the complete-all item
	 * needs App.CompleteAllTestSteps and the scan item needs scan support.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();

		if (auftragsnummer == null) {
			menuInflater.inflate(R.menu.actionbar_unit_info, menu);
		} else {
			menuInflater.inflate(R.menu.actionbar_unit_info_wartung, menu);

			boolean showAllPruefschritteErledigen = getSharedPreferences("pds_settings", Context.MODE_PRIVATE)
					.getBoolean("App.CompleteAllTestSteps", false);
			if (!showAllPruefschritteErledigen) {
				menu.findItem(R.id.actionbar_unit_alle_pruefschritte_erledigen).setVisible(false);
			}

			menu.findItem(R.id.actionbar_unit_scan).setVisible(Capabilities.BARCODE_SCAN_WARTBARE_EINHEIT.isSupported());
		}

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * With auftragsnummer, the complete-all item is also hidden while the loading overlay shows,
	 * which updateLoadingState(true) turns on when that action starts. Without auftragsnummer,
	 * phones offer unit update only on the content pane, and other devices have it hidden.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		boolean result = super.onPrepareOptionsMenu(menu);

		if (auftragsnummer != null) {
			boolean showAllPruefschritteErledigenItem = getSharedPreferences("pds_settings", Context.MODE_PRIVATE)
					.getBoolean("App.CompleteAllTestSteps", false);
			boolean all = showAllPruefschritteErledigenItem && loadingOverlay.getVisibility() != View.VISIBLE;
			menu.findItem(R.id.actionbar_unit_alle_pruefschritte_erledigen).setVisible(all);
			return result;
		}

		if (Device.isSmartphone()) {
			menu.findItem(R.id.actionbar_update).setVisible(false);
			menu.findItem(R.id.actionbar_unit_update).setVisible(isStructureContentIsVisible());
			return result;
		}

		// non smartphone
		menu.findItem(R.id.actionbar_unit_update).setVisible(false);
		return result;
	}

	/**
	 * The complete-all item passes true as the last-but-one argument when not every test step of
	 * the unit and its children is done, and false when all are. It then shows the overlay, which
	 * only onUpdateLoadingOverlayVisibility can hide again. The scan item starts a search and then
	 * falls through to super.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (auftragsnummer != null) {
			if (item.getItemId() == R.id.actionbar_unit_alle_pruefschritte_erledigen) {
				if (auftragsnummer != null && unitMenuFragment != null) {
					WartbareEinheitPruefschritteInfo wartbareEinheitPruefschritteInfo = unitMenuFragment
							.getWartbareEinheitPruefschritteInfo();

					updateLoadingState(true);

					wartungService.updateAndSyncPruefschritte(getApplicationContext(), auftragsnummer,
							wartbareEinheitPruefschritteInfo.getId(),
							wartbareEinheitPruefschritteInfo.getAllSubunitIds(),
							!wartbareEinheitPruefschritteInfo.getHasAllPruefschritteDoneIncludesChildren(), false);
				}
				return true;
			} else if (item.getItemId() == R.id.actionbar_unit_scan) {
				onScanTriggered(ScanRequestType.SEARCH_AND_SELECT, null, null);
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onEditModeChanged() {
		updateFabMenuScanVisibility();
	}

	@Override
	public void navigateToParentUnit() {
		goUpBy(1);
	}

	/**
	 * Each move builds a new UnitMenuFragment for parentUnitUuid with activeUnitUuid preselected.
	 * showFromLeft true slides it in from the left (going up), false from the right (going down),
	 * and null uses no animation. The commit runs at once and is allowed after state saving, so
	 * the breadcrumb views updated next match the new fragment.
	 */
	@Override
	public void navigateTo(String parentUnitUuid, String activeUnitUuid, Boolean showFromLeft) {
		unitMenuFragment = new UnitMenuFragment();
		Bundle b = new Bundle();
		b.putString(UnitInfoActivity.ACTIVE_UNIT_UUID, activeUnitUuid);
		b.putString(UnitInfoActivity.PARENT_UNIT_UUID, parentUnitUuid);
		b.putBoolean(UnitInfoActivity.IS_PARENT_UNIT_COMPLETELY_LOADED, isParentUnitCompletelyLoaded);
		b.putLong(UnitInfoActivity.PARTNER_ID, partnerId);
		b.putString(UnitInfoActivity.AUFTRAGSNUMMER, auftragsnummer);
		unitMenuFragment.setArguments(b);
		FragmentTransaction ft = fm.beginTransaction();

		if (showFromLeft != null) {
			if (showFromLeft)
				ft.setCustomAnimations(R.anim.slide_in_from_left_250, R.anim.slide_out_from_left_250,
						R.anim.slide_in_from_right_250, R.anim.slide_out_from_right_250);
			else
				ft.setCustomAnimations(R.anim.slide_in_from_right_250, R.anim.slide_out_from_right_250,
						R.anim.slide_in_from_left_250, R.anim.slide_out_from_left_250);
		}

		if (!unitMenuFragment.isVisible()) {
			// Première création du fragment
			ft.replace(R.id.unit_menu, unitMenuFragment);
		} else {
			// Le fragment existe déjà => affichage
			ft.attach(unitMenuFragment);
		}
		ft.commitNowAllowingStateLoss();

		createBreadCrumbsUI();
	}

	/**
	 * Pops count entries; the last one popped becomes the selected unit and the new top becomes
	 * the parent. Example: with stack A,B,C and count 2, it pops C then B, selects B and lists A's
	 * children. An emptied stack lists the top level, popping stops at an empty stack, and count 0
	 * selects nothing.
	 */
	@Override
	public void goUpBy(int count) {
		String activeUnitUuid = null;
		for (int i = 0; i < count && !breadCrumbs.isEmpty(); i++) {
			activeUnitUuid = breadCrumbs.pop().uuid;
		}

		if (breadCrumbs.isEmpty()) {
			navigateTo(null, activeUnitUuid, true);
		} else {
			navigateTo(breadCrumbs.peek().uuid, activeUnitUuid, true);
		}
	}

	/**
	 * The entered unit becomes the top breadcrumb and the listed parent, with nothing selected
	 * yet.
	 */
	@Override
	public void goDown(Unit unit) {
		breadCrumbs.push(unit);
		navigateTo(unit.uuid, null, false);
	}

	/**
	 * The content pane opens on a user tap, and by itself on a non-phone in landscape with
	 * auftragsnummer; the reload then fills it.
	 */
	@Override
	public void displayUnit(String activeUnitUuid, boolean userTriggered) {
		if (userTriggered || (!Device.isSmartphone() && auftragsnummer != null && !Device.isInPortraitMode())) {
			showStructureContent();
		}

		this.activeUnitUuid = activeUnitUuid;
		reloadUnit();
	}

	/**
	 * Id 0 is shared with onCreate and search scans, so restarting drops any load still running
	 * under it. Null args make onCreateLoader build from the current fields.
	 */
	private void reloadUnit() {
		LoaderManager.getInstance(this).restartLoader(0, null, unitLoaderCB);
	}

	/**
	 * Called after each started load that has a selected unit. Detail pages update only without
	 * auftragsnummer, a unit that is not fully loaded triggers the inherited loadUnit, and the
	 * subtitle is set only on a phone showing content.
	 */
	public void displayUnit(UnitWrapper unit) {
		if (auftragsnummer == null) {
			long unitId = UnitWrapper.getIdForServerUuid(UnitInfoActivity.this, activeUnitUuid);
			adapter.updateUnit(unitId);
		}

		txtUnitUpdated.setText(getResources().getString(R.string.unit_last_update) + " "
				+ TimeUtil.DATETIME_FMT.format(unit.getLastUpdate()));

		if (!unit.isCompletelyLoaded()) {
			loadUnit();
		}

		refreshButtonVisibility();

		if ((Device.isSmartphone()) && isStructureContentIsVisible()) {
			getSupportActionBar().setSubtitle(unit.getTitle());
		}
	}

	/**
	 * Phones, and portrait with auftragsnummer, put the steps into the smartphone container. Other
	 * layouts hide the header, pager and update time and show the large container instead.
	 */
	public void displayPruefschritte(String wartbareEinheitUuid) {
		TestStepsListFragment pruefschritteFragment = TestStepsListFragment.newInstance(auftragsnummer,
				wartbareEinheitUuid);
		if (Device.isSmartphone() || (auftragsnummer != null && Device.isInPortraitMode())) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fl_smartphone_pruefschritte_container, pruefschritteFragment).commit();
		} else {
			header.setVisibility(View.GONE);

			if (vpContent != null) {
				vpContent.setVisibility(View.GONE);
			}

			txtUnitUpdated.setVisibility(View.GONE);

			pruefschritteContainer.setVisibility(View.VISIBLE);

			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fl_pruefschritte_container, pruefschritteFragment).commit();
		}
	}

	@Override
	public long getCurrentUnitId() {
		return UnitWrapper.getIdForServerUuid(this, this.activeUnitUuid);
	}

	@Override
	public String getCurrentUnitUuid() {
		return this.activeUnitUuid;
	}

	// updates the units last update time, if the unit can not be found nothing
	// happens
	@Override
	public void updateUnit(long unitId) {
		Cursor cUnit = UnitWrapper.prepareSingleElementQuery(UnitInfoActivity.this, unitId).toCursor();
		if (cUnit != null) {
			if (cUnit.moveToFirst()) {
				UnitWrapper unit = new UnitWrapper(cUnit);
				txtUnitUpdated.setText(getResources().getString(R.string.unit_last_update) + " "
						+ TimeUtil.DATETIME_FMT.format(unit.getLastUpdate()));
			}
			cUnit.close();
		}
	}

	/**
	 * The list is used as a stack whose end is the top; as list data, each row shows a unit's
	 * name.
	 */
	class BreadcrumbsAdapter extends BaseAdapter {

		private LinkedList<Unit> bc = new LinkedList<Unit>();

		// constructeur
		public BreadcrumbsAdapter() {
		}

		public void replaceUnits(LinkedList<Unit> newBc) {
			bc = newBc;
			notifyDataSetChanged();
		}

		public void reversed_push(Unit unit) {
			bc.add(0, unit);
		}

		public void push(Unit unit) {
			bc.add(unit);
		}

		/**
		 * pop and peek return null on an empty stack, so goUpBy and createBreadCrumbsUI check
		 * isEmpty first.
		 */
		public Unit pop() {
			if (isEmpty())
				return null;
			else
				return bc.remove(getCount() - 1);
		}

		public Unit peek() {
			if (isEmpty())
				return null;
			else
				return bc.get(getCount() - 1);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);

			Unit unit = bc.get(position);
			TextView txt = convertView.findViewById(android.R.id.text1);
			txt.setText(unit.name);

			return convertView;
		}

		@Override
		public Object getItem(int position) {
			return bc.get(position);
		}

		@Override
		public int getCount() {
			return bc.size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	}

	/**
	 * With entries on the stack, this shows the current parent's name and the up button. The add
	 * listener captures that parent, so new units go under it until the next call. Without
	 * entries, the name is INVISIBLE and keeps its space, while the up button is GONE.
	 */
	public void createBreadCrumbsUI() {
		// si pile non-vide
		if (!breadCrumbs.isEmpty()) {
			parentName.setVisibility(View.VISIBLE);
			imgTreeUp.setVisibility(View.VISIBLE);
			final Unit currentParent = breadCrumbs.peek();
			parentName.setText(currentParent.name);

			// btn go to upwards in the tree
			imgTreeUp.setOnClickListener(view -> goUpBy(1));

			// Ajout des enfants directement dans le repertoire courant
			imgAdd.setOnClickListener(view -> displayNewUnitDialog(currentParent.uuid));
		} else { // on est pas sous un composant...
			parentName.setVisibility(View.INVISIBLE);
			imgTreeUp.setVisibility(View.GONE);
		}
		imgTreeUpLabel.setVisibility(imgTreeUp.getVisibility());
	}

	/**
	 * jobId defaults to -1 from the intent. A valid jobId builds the detail pager after each load,
	 * and with partnerId 0, jobId alone decides what is loaded.
	 */
	private long jobId;
	private long wartbareEinheitId;

	/**
	 * Enabled only when at least one completed unit exists under parentUuid for this partner and
	 * auftragsnummer.
	 */
	public void updateErledigteAbschliessenButton() {
		if (btnErledigteAbschliessen != null) {
			boolean enabled = !WartbareEinheitPruefschritteInfo.Companion
					.getErledigteWartbareEinheiten(getApplicationContext(), parentUuid, partnerId, auftragsnummer)
					.isEmpty();
			btnErledigteAbschliessen.setEnabled(enabled);
		}
	}

	//	========================= BLITZDINGS ==============================================

	private String unitUuidRequestedForScan;
	/**
	 * Pending scan request: set in onScanTriggered, saved with the instance state and read when
	 * the result arrives.
	 */
	private String unitNameRequestedForScan;
	private ScanRequestType scanRequestType = ScanRequestType.SEARCH_AND_SELECT;

	/**
	 * At most one path opens the scanner. For ADD_SCANCODE with
	 * App.showValidCharactersForScanDialog on (the default), the hint dialog opens it after OK;
	 * otherwise it opens here. The request is stored first so the receiver can act on the result.
	 */
	private void onScanTriggered(ScanRequestType scanRequestType, String unitUuid, String unitName) {
		fabMenuScan.close(false);

		unitUuidRequestedForScan = unitUuid;
		unitNameRequestedForScan = unitName;

		this.scanRequestType = scanRequestType;

		boolean showDialog = false;
		if (scanRequestType == ScanRequestType.ADD_SCANCODE) {
			SharedPreferences preferences = getApplication().getSharedPreferences("pds_settings",
					Context.MODE_PRIVATE);
			showDialog = preferences.getBoolean("App.showValidCharactersForScanDialog", true);

			if (showDialog) {
				showValidCharactersDialog(scanRequestType, preferences);
			}
		}

		if (!showDialog)
			showVisionDialogFragment(scanRequestType);
	}

	/**
	 * Ticking the checkbox and pressing OK turns the hint off for later scans. Cancelling the
	 * dialog in any other way opens no scanner.
	 */
	private void showValidCharactersDialog(ScanRequestType scanRequestType, SharedPreferences pdsSettings) {
		View view = getLayoutInflater().inflate(R.layout.dialog_valid_characters_for_scan, null, false);

		new AlertDialog.Builder(this).setTitle(R.string.hint).setView(view)
				.setPositiveButton(R.string.ok, (dialog, id) -> {
					CheckBox cbDontShowAgain = view.findViewById(R.id.cb_dont_show_again);
					if (cbDontShowAgain.isChecked()) {
						pdsSettings.edit().putBoolean("App.showValidCharactersForScanDialog", false).apply();
					}

					dialog.dismiss();
					showVisionDialogFragment(scanRequestType);
				}).create().show();
	}

	private void showVisionDialogFragment(ScanRequestType scanRequestType) {
		String title = getString(
				scanRequestType == ScanRequestType.ADD_SCANCODE ? R.string.label_add_scancode
						: R.string.label_search_object);

		// The scanner dialog is dimmed to 0.6 and given the connector's broadcast URI.
		new BlitzdingsBuilder(this).dimAmount(0.6f).setExclusiveURI(blitzdingsConnector.broadcastURI())
				.showVisionDialogFragment(title, getSupportFragmentManager());
	}

	/**
	 * Receiver de l'app Blitzdings.
	 */
	private final BlitzdingsReceiver blitzdingsReceiver = new BlitzdingsReceiver() {

		@Override
		public void onStateChanged(StateData data) {
			// init Blitzdings, status change etc...
		}

		// The type read here is the one stored when the scan was triggered, or the one restored
		// after recreation.
		@Override
		public void onBarcodeScanned(BarcodeData barcodeData) {
			final String scancode = barcodeData.getBarcodeContent();

			if (scanRequestType == ScanRequestType.ADD_SCANCODE) {
				startAddScancodeTask(scancode);
			} else {
				startSearchUnitTask(scancode);
			}
		}
	};

	//========================= SEARCH UNIT ========================================

	private void startSearchUnitTask(String scancode) {
		// The lookup runs on a one-off background thread, and shutdown lets that thread end after
		// its single task. The loader restart goes back to the UI thread with the scancode and the
		// found uuid, which is null when no unit matches.
		final ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(() -> {
			UnitWrapper unit = strukturService.getWartbareEinheitByScancode(scancode, partnerId);

			runOnUiThread(() -> {
				Bundle args = new Bundle();
				args.putString(LOADER_ARGS_KEY_SCANCODE, scancode);
				args.putString(LOADER_ARGS_KEY_UNIT_UUID, unit != null ? unit.getServerUuid() : null);
				LoaderManager.getInstance(UnitInfoActivity.this).restartLoader(0, args,
						unitLoaderCB);
			});
		});
		executor.shutdown();
	}

	//========================= ADD SCANCODE =======================================

	private void startAddScancodeTask(String newScancode) {
		if (unitUuidRequestedForScan == null) {
			return;
		}

		final ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(() -> {
			// If any unit is already found for this scancode, the task stops with a toast.
			boolean otherUnitWithThisScancodeExists = UnitWrapper.getUnitUuidByScancode(this, newScancode,
					null) != null;
			if (otherUnitWithThisScancodeExists) {
				runOnUiThread(() -> Toast
						.makeText(this, getString(R.string.msg_scancode_bereits_vorhanden), Toast.LENGTH_SHORT).show());
				return;
			}

			Cursor cursor = UnitWrapper.prepareSingleElementByUuidQuery(this, unitUuidRequestedForScan).toCursor();
			long unitId = DataContract.INVALID_ID;
			String oldScancode = null;
			String oldScancodeToSync = null;
			// Reads the target's id, its scancode and any scancode still waiting to sync. A
			// missing row leaves the id at INVALID_ID and ends in the failure toast.
			if (cursor.moveToFirst()) {
				unitId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
				oldScancode = cursor.getString(cursor.getColumnIndexOrThrow("scancode"));
				oldScancodeToSync = cursor.getString(cursor.getColumnIndexOrThrow("scancodeToSync"));
			}
			cursor.close();

			if (unitId != DataContract.INVALID_ID) {
				final long finalUnitId = unitId;
				// Confirmation is asked when either stored value is set and differs from the new
				// code. Example: stored A with new B asks first; both stored values null adds
				// directly.
				final boolean hasScancode = (oldScancode != null && !oldScancode.equals(newScancode))
						|| (oldScancodeToSync != null && !oldScancodeToSync.equals(newScancode));
				runOnUiThread(() -> {
					if (hasScancode) {
						new AlertDialog.Builder(this).setMessage(R.string.msg_object_with_scancode_already_exists)
								.setPositiveButton(R.string.yes, (d, i) -> addScancode(finalUnitId, newScancode))
								.setNegativeButton(R.string.no, null).show();

						return;
					}
					addScancode(finalUnitId, newScancode);
				});
			} else {
				runOnUiThread(() -> showAddScancodeResultToast(false));
			}
		});
		executor.shutdown();
	}

	/**
	 * The new code is written to scancodeToSync, not scancode. A commit that changes at least one
	 * row counts as success and schedules ComService.CMD_ADD_SCANCODES.
	 */
	private void addScancode(long unitId, String newScancode) {
		boolean success = UnitEditor.Companion.update(getApplicationContext(), unitId, false)
				.setScancodeToSync(newScancode)
				.commit() > 0;

		if (success) {
			ComService.getInstance().scheduleActions("ComService.CMD_ADD_SCANCODES");
		}

		showAddScancodeResultToast(success);
	}

	/**
	 * The success text names the unit remembered for the scan, which may not be the one shown now.
	 */
	private void showAddScancodeResultToast(boolean success) {
		String resultMsg = success ? getString(R.string.msg_scancode_for_x_hinzugefuegt, unitNameRequestedForScan)
				: getString(R.string.msg_scancode_hinzufuegen_fehlgeschlagen);

		Toast.makeText(this, resultMsg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Normally true; onLoadFinished sets the loader's value only around its own navigateTo call,
	 * so only that fragment receives it.
	 */
	private boolean isParentUnitCompletelyLoaded = true;

	private final LoaderManager.LoaderCallbacks<UnitNavigationProvider.UnitNavigationData> unitLoaderCB = new LoaderManager.LoaderCallbacks<UnitNavigationProvider.UnitNavigationData>() {

		@NonNull
		@Override
		public Loader<UnitNavigationProvider.UnitNavigationData> onCreateLoader(int loaderId, Bundle args) {
			// Branches are tried in this order: scan arguments; partnerId 0, which loads by jobId;
			// a valid wartbareEinheitId before any unit is selected; otherwise the current parent,
			// object and selected unit. Example: started with partnerId 0 and _id 12, the first
			// load takes the job branch.
			if (args != null && args.containsKey(LOADER_ARGS_KEY_SCANCODE)) {
				String scancode = args.getString(LOADER_ARGS_KEY_SCANCODE, null);
				String foundUnitUuid = args.getString(LOADER_ARGS_KEY_UNIT_UUID, null);

				return new UnitNavigationProvider(UnitInfoActivity.this, UnitInfoActivity.this.jobId, partnerId,
						wartbareEinheitId, auftragsnummer, scancode, foundUnitUuid, true, true);
			}

			if (partnerId == 0L)
				return new UnitNavigationProvider(UnitInfoActivity.this, jobId, createBreadcrumbs, true);

			if (wartbareEinheitId != DataContract.INVALID_ID && activeUnit == null)
				return new UnitNavigationProvider(UnitInfoActivity.this, partnerId, wartbareEinheitId, auftragsnummer,
						createBreadcrumbs, true);

			return new UnitNavigationProvider(UnitInfoActivity.this, partnerId, parentUuid, objectUuid, activeUnitUuid,
					createBreadcrumbs, true,
					auftragsnummer);
		}

		@Override
		public void onLoadFinished(@NonNull Loader<UnitNavigationProvider.UnitNavigationData> loader,
				@Nullable UnitNavigationProvider.UnitNavigationData unitNavData) {
			boolean displayStructure = false;
			// Computed before the fields below are overwritten, because it compares the previously
			// selected unit's parent with the new one. Example: old parent P1 and new parent P2
			// give true; with no previous unit it is true whenever auftragsnummer is set.
			boolean isScanTriggeredOnWartungsScreen = auftragsnummer != null && (activeUnit == null
					|| activeUnit.parentUuid != null && unitNavData.selectedUnit != null
							&& !activeUnit.parentUuid.equals(unitNavData.selectedUnit.parentUuid));

			partnerId = unitNavData.partnerId;
			parentUuid = unitNavData.parentUuid;
			activeUnitUuid = unitNavData.selectedUnitUuid;
			if (activeUnit == null && unitNavData.selectedUnit != null) {
				displayStructure = true;
			}
			activeUnit = unitNavData.selectedUnit;
			objectUuid = unitNavData.objectUuid;

			// Comme objet du job...le composant racine du job...
			if (activeUnitUuid == null && unitNavData.subUnitCursor != null && parentUuid == null
					&& unitNavData.subUnitCursor.getCount() == 1 && unitNavData.subUnitCursor.moveToFirst()) {
				// Reached only with no selection, no parent and exactly one top-level unit; that
				// unit is selected automatically when it has no subunits.
				UnitWrapper unitWrapper = new UnitWrapper(unitNavData.subUnitCursor);
				if (unitWrapper.getSubunitsCount() == 0) {
					activeUnitUuid = unitWrapper.getServerUuid();
				}
			}

			// bc is set only when the loader built breadcrumbs; after that, later loads stop
			// asking for them.
			if (unitNavData.bc != null) {
				breadCrumbs.replaceUnits(unitNavData.bc);
				createBreadcrumbs = false;
			}

			long activeUnitId = UnitWrapper.getIdForServerUuid(UnitInfoActivity.this, activeUnitUuid);

			if (UnitInfoActivity.this.jobId != DataContract.INVALID_ID) {
				//Adapteur des données des vues privées (cf détails du composant)
				adapter = new UnitDetailsAdapter(getSupportFragmentManager(), activeUnitId);

				// The pager keeps its tab across the adapter swap: the index is read before the
				// new adapter is set and restored afterwards.
				int currentScreen = vpContent.getCurrentItem();

				vpContent.setAdapter(adapter);
				header.setupWithViewPager(vpContent);

				if (currentScreen >= 0)
					vpContent.setCurrentItem(currentScreen);
			} else if (isScanTriggeredOnWartungsScreen && activeUnit != null) {
				// Without a valid jobId, and when isScanTriggeredOnWartungsScreen holds, the test
				// steps of the selected unit's parent are shown.
				displayPruefschritte(activeUnit.parentUuid);
			}

			// UI updates run only with a selected unit and with the activity at least started.
			if (activeUnit != null && activityIsAtLeastStarted()) {
				if (auftragsnummer != null) {
					// With auftragsnummer, the selection becomes the new wartbareEinheitId, which
					// later loads and saved state use.
					wartbareEinheitId = activeUnit.id;
				}

				if (unitNavData.scancode != null) {
					// A failed scan shows a toast and leaves displayStructure as it was; a
					// successful one always navigates to the found unit.
					if (!unitNavData.isScanResultSuccess) {
						Toast.makeText(getApplicationContext(), getString(R.string.msg_kein_objekt_gefunden),
								Toast.LENGTH_SHORT).show();
					} else {
						displayStructure = true;
					}
				}

				if (displayStructure) {
					isParentUnitCompletelyLoaded = unitNavData.isParentCompletelyLoaded;
					navigateTo(activeUnit.parentUuid, activeUnitUuid, null);
					isParentUnitCompletelyLoaded = true;
				}
				displayUnit(unitNavData.selectedUnitWrapper);
			}
		}

		@Override
		public void onLoaderReset(@NonNull Loader<UnitNavigationProvider.UnitNavigationData> loader) {
		}
	};

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onRefreshUnitView(RefreshUnitsViewEvent event) {
		// The sticky event is removed first so it is handled only once. With more than one
		// breadcrumb, all but the bottom one are popped; for example, 3 entries give goUpBy(2).
		// Otherwise the selection is cleared and a fresh load runs under its own id, 47801.
		EventBus.getDefault().removeStickyEvent(event);

		if (breadCrumbs != null && breadCrumbs.getCount() > 1) {
			goUpBy(breadCrumbs.getCount() - 1);
		} else {
			activeUnit = null;
			LoaderManager.getInstance(this).restartLoader(47801, null, unitLoaderCB);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUpdateUnit(UpdateUnitEvent event) {
		unitMenuFragment.reloadUnit();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUpdateLoadingOverlayVisibility(UpdateLoadingStateEvent event) {
		updateLoadingState(event.isLoading());
	}

	/**
	 * The menu is invalidated because onPrepareOptionsMenu hides the complete-all item while the
	 * overlay is visible.
	 */
	private void updateLoadingState(boolean isLoading) {
		loadingOverlay.setVisibility(isLoading ? View.VISIBLE : View.GONE);
		invalidateOptionsMenu();
	}

}
