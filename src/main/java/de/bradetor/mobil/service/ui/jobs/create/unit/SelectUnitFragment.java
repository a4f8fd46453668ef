/*
 * Lets the user browse a tree of units one level at a time and pick one with a radio button. A
 * cursor loader lists the children of the current parentUuid, and navigateTo restarts it whenever
 * the level changes. A unit that is not completely loaded is first refreshed by an UpdateUnitTask
 * under a second loader id, and the descent happens only when that load finishes. The uuid of the
 * pending refresh survives recreation through the saved state. Selections and info requests go to
 * the parent fragment, which must implement UnitNavigationController.
 */
package de.bradetor.mobil.service.ui.jobs.create.unit;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.RecyclerModelAdapter;
import de.bradetor.mobil.service.data.wrapper.UnitWrapper;
import de.bradetor.mobil.service.gears.struktur.StrukturService;
import de.bradetor.mobil.service.ui.base.BaseFragment;
import de.bradetor.mobil.service.ui.base.BaseViewHolder;
import de.bradetor.mobil.service.util.structure.UpdateUnitTask;

public class SelectUnitFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {
  /**
   * Separate ids let the unit list and the detail refresh run as independent loaders in the same
   * LoaderManager.
   */
  private static final int UNITS_LOADER_ID = 42;
  private static final int UNIT_DETAILS_LOADER_ID = 321;
  /**
   * Incremented only for the log line written when a view holder is created.
   */
  int createCount=0;
  @BindView(R.id.img_tree_up) ImageView imgTreeUp;
  @BindView(R.id.img_tree_up_label) View imgTreeUpLabel;
  @BindView(R.id.txt_parent) TextView parentName;
  @BindView(R.id.rv_units) RecyclerView rvUnits;
  @BindView(R.id.layout_progress) View layoutProgress;
  @BindView(R.id.layout_main) View layoutMain;
  private UnitAdapter adapter;
  /**
   * Uuid of the unit whose detail refresh is still pending, or null when none is pending; it is
   * written to the saved state so the refresh can be picked up again after recreation.
   */
  private String uuidOfUnitToBeLoaded;
  private Unit selectedUnit;
  /**
   * Uuid of the level whose children are listed; null is passed unchanged into the subunit query.
   */
  private String parentUuid;

  private LoaderManager.LoaderCallbacks<StrukturService.SingleDetailResult> refreshUnitLoaderCB =
            new LoaderManager.LoaderCallbacks<StrukturService.SingleDetailResult>() {
              @Override
              public Loader<StrukturService.SingleDetailResult> onCreateLoader(int id, Bundle args) {
                return new UpdateUnitTask(getActivity(), uuidOfUnitToBeLoaded, true);
              }

              @Override
              public void onLoadFinished(Loader<StrukturService.SingleDetailResult> loader,  StrukturService.SingleDetailResult data) {
                // A loader can hand over its cached result again, for example after initLoader
                // reconnects to it; because the uuid is cleared below, that repeat is ignored
                // instead of navigating a second time.
                if (uuidOfUnitToBeLoaded == null) {
                  // unit was loaded before, so we do nothing
                  return;
                }
                uuidOfUnitToBeLoaded = null;

                // On success, the fragment descends only if the refreshed unit has children and
                // shows a toast otherwise; in both cases the progress view is replaced by the
                // content.
                if (data.isSuccess()) {
                  // The instanceof check guards the cast, because getUnit is available only on
                  // UpdateUnitTask.
                  if (loader instanceof UpdateUnitTask) {
                    Unit unit=((UpdateUnitTask) loader).getUnit();
                    if (unit != null  && unit.hasChildren) {
                      goDown(unit.uuid);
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
              public void onLoaderReset(Loader<StrukturService.SingleDetailResult> loader) {

              }
            };

  public static SelectUnitFragment newInstance(long partnerId) {
    SelectUnitFragment fragment = new SelectUnitFragment();
    Bundle args = new Bundle(1);
    args.putLong("partnerId", partnerId);
    fragment.setArguments(args);
    return fragment;
  }

  public static SelectUnitFragment newInstance(long partnerId, Unit selectedUnit) {
    SelectUnitFragment fragment = new SelectUnitFragment();
    Bundle args = new Bundle(2);
    args.putLong("partnerId", partnerId);
    args.putParcelable("selectedUnit", selectedUnit);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * partnerId filters every subunit query; allowedRootUuid marks the level above which going up is
   * hidden; allowedObjectUuid limits the list at that root level to a single unit.
   */
  public static SelectUnitFragment newInstance(long partnerId, Unit selectedUnit, String allowedRootUuid, String allowedObjectUuid) {
    SelectUnitFragment fragment = new SelectUnitFragment();
    Bundle args = new Bundle(4);
    args.putLong("partnerId", partnerId);
    args.putString("allowedRootUuid", allowedRootUuid);
    args.putString("allowedObjectUuid", allowedObjectUuid);
    args.putParcelable("selectedUnit", selectedUnit);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("uuidOfUnitToBeLoaded", uuidOfUnitToBeLoaded);
  }

  @Override
  protected int getLayoutID() {
    return R.layout.enter_unit_fragment;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The list opens at the level that contains the preselected unit; without a preselection both
    // values stay null.
    selectedUnit = getArguments().getParcelable("selectedUnit");
    parentUuid = selectedUnit == null ? null : selectedUnit.parentUuid;

    if (savedInstanceState == null) {
      uuidOfUnitToBeLoaded = null;
    } else {
      uuidOfUnitToBeLoaded = savedInstanceState.getString("uuidOfUnitToBeLoaded");
    }
    // Reattaches to a refresh that was pending when the state was saved.
    if (uuidOfUnitToBeLoaded != null) {
      continueLoading();
    }
    getController().setTitle(R.string.edit_unit);
    adapter = new UnitAdapter();
    rvUnits.setAdapter(adapter);
    // Loads the first level and sets up the up-navigation row.
    navigateTo(parentUuid);
  }

  public void navigateTo(String parentUuid) {
    this.parentUuid = parentUuid;
    Bundle args = new Bundle(1);
    args.putString("parentUuid", this.parentUuid);
    // restartLoader drops the previous level's loader, so onCreateLoader builds a new query with
    // the new parent.
    LoaderManager.getInstance(this).restartLoader(UNITS_LOADER_ID, args, this);
    updateUpNavigationUI();
  }

  public void goUp() {
    // The parent of the current level is read from the database; at the null level it stays null,
    // so going up from there reloads the same level.
    String parentUuid = getParentUuid(this.parentUuid);
    navigateTo(parentUuid);
  }

  public void goDown(String childUuid) {
    navigateTo(childUuid);
  }

  public void updateUpNavigationUI() {
    // The up row is hidden only when the current level equals the allowed root. TextUtils.equals
    // treats two nulls as equal, so without an allowed root the row is hidden exactly at the null
    // level.
    if (!TextUtils.equals(parentUuid, getAllowedRootUuid())) {
      parentName.setVisibility(View.VISIBLE);
      imgTreeUp.setVisibility(View.VISIBLE);
      parentName.setText(getParentTitle());
      imgTreeUp.setOnClickListener(v -> goUp());
    } else {
      parentName.setVisibility(View.INVISIBLE);
      imgTreeUp.setVisibility(View.INVISIBLE);
    }
    imgTreeUpLabel.setVisibility(imgTreeUp.getVisibility());
  }

  /**
   * Returns null for a null uuid or when no row matches; the finally block closes the cursor even
   * when a row is returned.
   */
  private String getParentUuid(String uuid) {
    if (uuid == null) {
      return null;
    }

    Cursor c = UnitWrapper.prepareSingleElementByUuidQuery(getContext(), uuid)
        .select("parentUuid").toCursor();
    try {
      if (c.moveToFirst()) {
        return c.getString(0);
      }
    } finally {
      c.close();
    }
    return null;
  }

  /**
   * Returns an empty title when the current parent has no matching row.
   */
  private String getParentTitle() {
    Cursor c = UnitWrapper.prepareSingleElementByUuidQuery(getContext(), parentUuid)
        .select("title").toCursor();
    try {
      if (c.moveToFirst()) {
        return c.getString(0);
      }
    } finally {
      c.close();
    }
    return "";
  }

  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    String parentUuid = args.getString("parentUuid");
    long partnerId = getArguments().getLong("partnerId");
    // Example: with allowedRootUuid "A" and allowedObjectUuid "B", the level under "A" lists only
    // the row whose unitId is 'B', while deeper levels are not restricted. sqlEscapeString quotes
    // the value before it is placed in the where clause.
    if (TextUtils.equals(parentUuid, getAllowedRootUuid()) && getAllowedObjectUuid() != null) {
      return UnitWrapper.prepareSubunitByParentUuidQuery(getActivity(), parentUuid, partnerId)
            .where("unitId = " + DatabaseUtils.sqlEscapeString(getAllowedObjectUuid())).toCursorLoader();
    }
    return UnitWrapper.prepareSubunitByParentUuidQuery(getActivity(), parentUuid, partnerId).toCursorLoader();
  }

  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
    // Each finished query hands its cursor to the adapter, and this replaces the rows of the
    // previous level.
    adapter.swapCursor(data);
  }

  @Override
  public void onLoaderReset(Loader<Cursor> loader) {
    // Passing null makes the adapter let go of a cursor that the loader is about to make
    // unavailable.
    adapter.swapCursor(null);
  }

  public String getAllowedRootUuid() {
    return getArguments().getString("allowedRootUuid", null);
  }

  public String getAllowedObjectUuid() {
    return getArguments().getString("allowedObjectUuid", null);
  }

  private void showContent() {
    layoutProgress.setVisibility(View.GONE);
    layoutMain.setVisibility(View.VISIBLE);
  }

  private void showLoading() {
    layoutProgress.setVisibility(View.VISIBLE);
    layoutMain.setVisibility(View.GONE);
  }

  /**
   * The content is shown again before the toast so the progress view does not stay on screen after
   * a failure.
   */
  private void showError() {
    showContent();
    Toast.makeText(getContext(), R.string.unit_could_not_be_loaded, Toast.LENGTH_SHORT).show();
  }

  /**
   * initLoader reuses an existing detail loader and its result rather than starting a new one,
   * which is why the null guard in onLoadFinished matters here.
   */
  private void continueLoading() {
    showLoading();
    LoaderManager.getInstance(this).initLoader(UNIT_DETAILS_LOADER_ID, null, refreshUnitLoaderCB);
  }

  private void startLoading(String uuid) {
    showLoading();
    // The uuid must be set before restartLoader, because onCreateLoader reads it to build the
    // UpdateUnitTask.
    uuidOfUnitToBeLoaded = uuid;
    LoaderManager.getInstance(this).restartLoader(UNIT_DETAILS_LOADER_ID, null, refreshUnitLoaderCB);
    // Starts the new loader at once.
    LoaderManager.getInstance(this).getLoader(UNIT_DETAILS_LOADER_ID).forceLoad();
  }

  public class UnitAdapter extends RecyclerModelAdapter<UnitWrapper, UnitAdapter.UnitViewHolder> {
    /**
     * Completely loaded units are descended into directly; any other unit is refreshed first, and
     * the descent is left to onLoadFinished.
     */
    private View.OnClickListener onImageClick=view -> {
      Unit unit=(Unit)view.getTag();
      if (unit != null) {
        if (unit.isCompletelyLoaded) {
          goDown(unit.uuid);
        } else {
          startLoading(unit.uuid);
        }
      }
    };
    /**
     * The cast means the parent fragment must implement UnitNavigationController, or a
     * ClassCastException is thrown on click.
     */
    View.OnClickListener openShowUnitInfoDialog = view -> {
      Unit unit = (Unit)view.getTag();
      ((UnitNavigationController)getParentFragment()).showUnitInfo(unit);
    };
    /**
     * Stores the selection locally so bindViewHolder can mark it, then reports it to the parent
     * fragment.
     */
    private View.OnClickListener onButtonClick=view -> {
      Unit unit=(Unit)view.getTag();
      if (unit != null) {
        selectedUnit=unit;
        ((UnitNavigationController)getParentFragment()).setUnit(unit);
        // Re-binds every row, so the previously checked row loses its check.
        notifyDataSetChanged();
      }
    };
    @Override
    public UnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new UnitViewHolder(parent);
    }

    /**
     * Each bind creates a fresh Unit from the wrapper and stores it as the tag of the row and its
     * clickable views, so the click listeners read the unit of the row's current position. Units
     * that are not completely loaded are drawn at 0.7 alpha.
     */
    @Override
    protected void bindViewHolder(UnitViewHolder holder, int position, UnitWrapper unit) {
      Log.d("UnitAdapter",String.format("bindViewHolder: bindingViewHolder %d",position));
      Unit myUnit=new Unit(unit);
      holder.itemView.setTag(myUnit);

      holder.imgTreeDown.setAlpha(unit.isCompletelyLoaded()  ? 1f : 0.7f);
      holder.radioUnitName.setAlpha(unit.isCompletelyLoaded() ? 1f : 0.7f);
      holder.imgUnitInfo.setAlpha(unit.isCompletelyLoaded() ? 1f: 0.7f);

      if (unit.isCompletelyLoaded() && !myUnit.hasChildren) {
        // unit is fully loaded and has no children, so there is nothing to descend into
        holder.imgTreeDown.setVisibility(View.INVISIBLE);
      } else {
        // unit may have children, so show the descent icon
        holder.imgTreeDown.setTag(myUnit);
        holder.imgTreeDown.setOnClickListener(onImageClick);
        holder.imgTreeDown.setVisibility(View.VISIBLE);
      }
      // The label is hidden and shown together with the descent icon.
      holder.imgTreeDownLabel.setVisibility(holder.imgTreeDown.getVisibility());
      holder.imgUnitInfo.setTag(myUnit);
      holder.imgUnitInfo.setOnClickListener(openShowUnitInfoDialog);
      holder.radioUnitName.setText(unit.getTitle());
      holder.radioUnitName.setTag(myUnit);
      holder.radioUnitName.setOnClickListener(onButtonClick);
      // The checked state is set on every bind by comparing uuids, so a recycled row does not keep
      // the check from the unit it showed before.
      holder.radioUnitName.setChecked(selectedUnit != null && TextUtils.equals(myUnit.uuid, selectedUnit.uuid));
    }

    /**
     * Inflates unit_selection_entry; its four views are assigned by the matching view binding
     * class.
     */
    class UnitViewHolder extends BaseViewHolder {
      @BindView(R.id.radio_unit_name) RadioButton radioUnitName;
      @BindView(R.id.img_tree_down) ImageView imgTreeDown;
      @BindView(R.id.img_unit_info) ImageView imgUnitInfo;
      @BindView(R.id.img_tree_down_label) View imgTreeDownLabel;
      public UnitViewHolder(ViewGroup parent) {
        super(parent, R.layout.unit_selection_entry);
        Log.d("UnitViewHolder",String.format("UnitViewHolder: createdViewHolder %d",createCount++));
      }
    }
  }
}
