/*
 * Lets the user walk a tree of units stored locally, one level at a time, and pick one of them.
 * navigateTo sets parentUuid and restarts the units loader, and the loader's cursor is swapped
 * into UnitAdapter. A row either descends, fetches details first for a unit not yet fully loaded,
 * or selects the unit and hands it with its built path to the parent fragment. A second loader
 * runs UpdateUnitTask for uuidOfUnitToBeLoaded, which survives recreation through the saved state,
 * and descends when it succeeds. The optional allowedRootUuid and allowedObjectUuid arguments set
 * the top level and narrow it to one object.
 */
package de.bradetor.mobil.service.ui.filter.unitFilter

import android.database.Cursor
import android.database.DatabaseUtils
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.data.RecyclerModelAdapter
import de.bradetor.mobil.service.data.wrapper.UnitWrapper
import de.bradetor.mobil.service.gears.struktur.StrukturService
import de.bradetor.mobil.service.ui.AppCompatActivityGA
import de.bradetor.mobil.service.ui.base.BaseActivity
import de.bradetor.mobil.service.ui.base.BaseFragment
import de.bradetor.mobil.service.ui.base.BaseViewHolder
import de.bradetor.mobil.service.ui.jobs.create.unit.Unit
import de.bradetor.mobil.service.ui.jobs.create.unit.UnitNavigationController
import de.bradetor.mobil.service.util.structure.UpdateUnitTask

/**
 * A [BaseFragment] for browsing the unit tree and selecting a unit.
 * Use the [SelectUnitFragment.Companion.newInstance] factory methods to
 * create an instance of this fragment.
 */
class SelectUnitFragment : BaseFragment<BaseActivity?>(), LoaderManager.LoaderCallbacks<Cursor>,
    AppCompatActivityGA.CustomBackAction {
    /**
     * Read from the SELECTED_UNIT argument, where its parentUuid picks the starting level, and
     * replaced when the user picks a row.
     */
    private var selectedUnit: Unit? = null

    @JvmField
    @BindView(R.id.rv_units)
    var rvUnits: RecyclerView? = null

    @JvmField
    @BindView(R.id.img_tree_up)
    var imgTreeUp: ImageView? = null

    @JvmField
    @BindView(R.id.img_tree_up_label)
    var imgTreeUpLabel: View? = null

    @JvmField
    @BindView(R.id.txt_parent)
    var parentName: TextView? = null

    /**
     * Uuid of the unit whose children are listed, where null means the top level, and it is passed
     * to the units loader as PARENT_UUID.
     */
    private var parentUuid: String? = null

    @JvmField
    @BindView(R.id.layout_progress)
    var layoutProgress: View? = null

    @JvmField
    @BindView(R.id.layout_main)
    var layoutMain: View? = null

    private var adapter: UnitAdapter? = null
    /**
     * Non-null while a detail fetch is pending, and kept in the saved state so a recreated
     * fragment can pick the fetch up again.
     */
    private var uuidOfUnitToBeLoaded: String? = null
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The literal matches UUID_OF_UNIT_TO_BE_LOADED, which onViewCreated reads back.
        outState.putString("uuidOfUnitToBeLoaded", uuidOfUnitToBeLoaded)
    }

    override fun getLayoutID(): Int = R.layout.enter_unit_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The typed getParcelable overload exists from API 33 (TIRAMISU), so older versions use
        // the untyped call with a safe cast, which yields null for anything that is not a Unit.
        selectedUnit = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requireArguments().getParcelable(
            SELECTED_UNIT,
            Unit::class.java
        ) else requireArguments().getParcelable<Parcelable>(
            SELECTED_UNIT
        ) as? Unit
        parentUuid = if (selectedUnit != null) selectedUnit!!.parentUuid else null
        uuidOfUnitToBeLoaded =
            if (savedInstanceState != null) savedInstanceState.getString(UUID_OF_UNIT_TO_BE_LOADED) else null
        // initLoader attaches to the existing detail loader instead of starting a new fetch, and
        // the progress layout stays up until its result arrives.
        if (uuidOfUnitToBeLoaded != null) {
            continueLoading()
        }
        adapter = UnitAdapter()
        rvUnits?.setAdapter(adapter)
        // Opening at the selected unit's parent shows that unit among its siblings, and with no
        // selection the top level is shown.
        navigateTo(parentUuid)
    }

    override fun onCustomBackAction(): Boolean {
        // Back handling is left to the parent UnitFilterFragment, and the result is false when
        // there is none.
        val filterFragment = parentFragment as UnitFilterFragment?
        return filterFragment?.onCustomBackAction() ?: false
    }

    //region Navigation
    fun navigateTo(parentId: String?) {
        parentUuid = parentId
        val params = Bundle(1)
        params.putString(PARENT_UUID, parentUuid)
        // restartLoader discards the previous level's loader under the same ID, so the new
        // PARENT_UUID takes effect.
        LoaderManager.getInstance(this).restartLoader(UNITS_LOADER_ID, params, this)
        updateUpNavigationUI()
    }

    fun goUp() {
        // If the current level is not found in the database, this yields null and the list jumps
        // to the top level.
        parentUuid = getParentUuid(parentUuid)
        navigateTo(parentUuid)
    }

    fun goDown(uuid: String?) {
        navigateTo(uuid)
    }

    /**
     * Follows parent links in the local database and joins titles with " / ". It stops at a unit
     * with an empty parentUuid, whose title is left out, or at a parent that is not stored. For
     * example, Pump under Hall under root Site gives "Hall / Pump". A unit directly under the root
     * gives just its name, and a top-level unit gives "".
     */
    fun buildPath(unit: Unit): String {
        var parentId = unit.parentUuid
        if (parentId == null || parentId.isEmpty()) {
            return ""
        }
        var path = unit.name
        do {
            val wrapperCursor =
                UnitWrapper.prepareSingleElementByUuidQuery(context, parentId).toCursor()
            try {
                // Parent not stored locally: the path ends here
                if (!wrapperCursor.moveToFirst()) {
                    break
                }
                val wrapper = UnitWrapper(wrapperCursor)
                // The root unit itself is not part of the path
                parentId = if (wrapper.parentUuid != null && !wrapper.parentUuid!!.isEmpty()) {
                    path = wrapper.title.toString() + " / " + path
                    wrapper.parentUuid
                } else {
                    null
                }
            } finally {
                wrapperCursor.close()
            }
        } while (parentId != null && !parentId.isEmpty())
        return path!!
    }

    fun updateUpNavigationUI() {
        // With no allowedRootUuid this compares against null, so the up arrow is hidden only at
        // the top level. INVISIBLE keeps the layout space.
        if (!TextUtils.equals(parentUuid, allowedRootUuid)) {
            parentName?.visibility = View.VISIBLE
            imgTreeUp?.visibility = View.VISIBLE
            parentName?.text = parentTitle
            imgTreeUp?.setOnClickListener { goUp() }
        } else {
            parentName?.visibility = View.INVISIBLE
            imgTreeUp?.visibility = View.INVISIBLE
        }
        // The label always mirrors the arrow's visibility.
        imgTreeUpLabel?.visibility = imgTreeUp?.visibility ?: View.INVISIBLE
    }

    //endregion

    //region Access DB
    private fun getParentUuid(uuid: String?): String? {
        // The top level has no parent.
        if (uuid == null) return null
        var parentId: String? = null
        val wrapperCursor =
            UnitWrapper.prepareSingleElementByUuidQuery(context, uuid).select("parentUuid")
                .toCursor()
        try {
            if (wrapperCursor.moveToFirst()) {
                parentId = wrapperCursor.getString(0)
            }
        } finally {
            wrapperCursor.close()
        }
        return parentId
    }

    /**
     * Title of the unit at parentUuid, or "" when no such row is stored.
     */
    private val parentTitle: String
        get() {
            var title = ""
            val wrapperCursor =
                UnitWrapper.prepareSingleElementByUuidQuery(context, parentUuid).select("title")
                    .toCursor()
            try {
                if (wrapperCursor.moveToFirst()) {
                    title = wrapperCursor.getString(0)
                }
            } finally {
                wrapperCursor.close()
            }
            return title
        }

    //endregion
    //region UnitAdapter
    var createCount = 0

    inner class UnitAdapter : RecyclerModelAdapter<UnitWrapper, UnitViewHolder>() {
        /**
         * A fully loaded unit is entered directly. Otherwise its details are fetched first, and
         * the detail loader descends once they arrive and show children.
         */
        private val onImageClick = View.OnClickListener { view: View ->
            val tmpUnit = view.tag as Unit?
            if (tmpUnit != null) {
                if (tmpUnit.isCompletelyLoaded) {
                    goDown(tmpUnit.uuid)
                } else {
                    // Unit ist nicht vollständig geladen: Details nachladen
                    val unitId = tmpUnit.uuid
                    startLoading(unitId)
                }
            }
        }

        /**
         * The tag is set in bindViewHolder. The parent fragment must be a UnitFilterFragment,
         * because the cast on the last line is not nullable.
         */
        private val onButtonClick = View.OnClickListener { view: View ->
            // Nutzer hat entschieden das angezeigte Gerät auszuwählen
            val tmpUnit = view.tag as Unit
            tmpUnit.objectPath = buildPath(tmpUnit)
            selectedUnit = tmpUnit
            val navcontroller = parentFragment as UnitNavigationController?
            navcontroller?.setUnit(tmpUnit)
            (parentFragment as UnitFilterFragment).createStepFragment(UnitFilterStep.SAVE)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnitViewHolder {
            return UnitViewHolder(parent)
        }

        override fun bindViewHolder(holder: UnitViewHolder?, position: Int, unit: UnitWrapper) {
            Log.d(
                "UnitAdapter",
                String.format("bindViewHolder: bindingViewHolder %d", position)
            )
            val tmpUnit = Unit(unit)
            holder?.itemView?.tag = tmpUnit
            // Rows not fully loaded are dimmed to 0.7 alpha.
            holder?.imgTreeDown?.alpha = if (unit.isCompletelyLoaded) 1.0f else 0.7f
            holder?.radioUnitName?.alpha = if (unit.isCompletelyLoaded) 1.0f else 0.7f
            holder?.imgUnitInfo?.alpha = if (!unit.isCompletelyLoaded) 0.7f else 1.0f
            // The arrow is hidden only when the unit is loaded and known to have no children,
            // because for an unloaded unit the children are still unknown.
            if (unit.isCompletelyLoaded && !tmpUnit.hasChildren) { // dann störts nur, unnötig.
                holder?.imgTreeDown?.visibility = View.INVISIBLE
            } else {
                holder?.imgTreeDown?.tag = tmpUnit
                holder?.imgTreeDown?.setOnClickListener(onImageClick)
                holder?.imgTreeDown?.visibility = View.VISIBLE
            }
            // The info icon and its label are hidden on every row.
            holder?.imgUnitInfo?.visibility = View.INVISIBLE
            holder?.imgTreeDownLabel?.visibility = holder?.imgTreeDown?.visibility ?: View.INVISIBLE
            holder?.imgUnitInfoLabel?.visibility = View.INVISIBLE
            // An empty title falls back to the unnamed_unit string.
            holder?.radioUnitName?.text =
                if (TextUtils.isEmpty(unit.getTitle())) getString(R.string.unnamed_unit) else unit.getTitle()
            holder?.radioUnitName?.tag = tmpUnit
            holder?.radioUnitName?.setOnClickListener(onButtonClick)
        }

    }

    //endregion
    //region UnitViewHolder
    inner class UnitViewHolder internal constructor(parent: ViewGroup) :
        BaseViewHolder(parent, R.layout.unit_filter_selection_entry) {
        @JvmField
        @BindView(R.id.radio_unit_name)
        var radioUnitName: TextView? = null

        @JvmField
        @BindView(R.id.img_tree_down)
        var imgTreeDown: ImageView? = null

        @JvmField
        @BindView(R.id.img_unit_info)
        var imgUnitInfo: ImageView? = null

        @JvmField
        @BindView(R.id.img_tree_down_label)
        var imgTreeDownLabel: View? = null

        @JvmField
        @BindView(R.id.img_unit_info_label)
        var imgUnitInfoLabel: View? = null

        init {
            Log.d(
                "UnitViewHolder",
                String.format("UnitViewHolder: createdViewHolder %d", createCount++)
            )
        }
    }

    //endregion
    //region Loader
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // PARTNER_ID defaults to 0 when it is absent from the arguments.
        val parentUuid = args?.getString(PARENT_UUID)
        val partnerId = requireArguments().getLong(PARTNER_ID)
        // At the allowed root level with an allowed object set, the list is narrowed to that
        // single unitId. The value is quoted with sqlEscapeString, and deeper levels stay
        // unfiltered.
        if (TextUtils.equals(
                parentUuid,
                allowedRootUuid
            ) && allowedObjectUuid != null
        ) {
            return UnitWrapper.prepareSubunitByParentUuidQuery(context, parentUuid, partnerId)
                .where("unitId = " + DatabaseUtils.sqlEscapeString(allowedObjectUuid)).toCursorLoader()
        } else return UnitWrapper.prepareSubunitByParentUuidQuery(context, parentUuid, partnerId)
            .toCursorLoader()
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        // Hands each new result cursor to the adapter, and onLoaderReset passes null so the old
        // one is released.
        adapter?.swapCursor(data)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        adapter?.swapCursor(null)
    }

    /**
     * Both getters read the arguments on each access, and they are null for instances made by the
     * one- or two-argument newInstance.
     */
    val allowedRootUuid: String?
        get() = requireArguments().getString(ALLOWED_ROOT_UUID, null)
    val allowedObjectUuid: String?
        get() = requireArguments().getString(ALLOWED_OBJECT_UUID, null)

    private fun showContent() {
        layoutProgress?.visibility = View.GONE
        layoutMain?.visibility = View.VISIBLE
    }

    private fun showLoading() {
        layoutProgress?.visibility = View.VISIBLE
        layoutMain?.visibility = View.GONE
    }

    private fun showError() {
        // Restores the list before the toast, so the user is not left on the progress view.
        showContent()
        Toast.makeText(context, R.string.unit_could_not_be_loaded, Toast.LENGTH_SHORT).show()
    }

    private fun continueLoading() {
        showLoading()
        LoaderManager.getInstance(this).initLoader(UNIT_DETAILS_LOADER_ID, null, refreshUnitLoaderCB)
    }

    /**
     * Loads details for the unit with this uuid, showing the progress view until the result
     * arrives.
     */
    private fun startLoading(uuid: String) {
        showLoading()
        // Must be set before restartLoader, because onCreateLoader reads this field when it builds
        // UpdateUnitTask.
        uuidOfUnitToBeLoaded = uuid
        LoaderManager.getInstance(this).restartLoader(UNIT_DETAILS_LOADER_ID, null, refreshUnitLoaderCB)
        val loader: Loader<*>? =
            LoaderManager.getInstance(this).getLoader<StrukturService.SingleDetailResult>(
                UNIT_DETAILS_LOADER_ID
            )
        // forceLoad starts the fetch at once on the newly created loader.
        loader?.forceLoad()
    }

    private val refreshUnitLoaderCB: LoaderManager.LoaderCallbacks<StrukturService.SingleDetailResult> =
        object : LoaderManager.LoaderCallbacks<StrukturService.SingleDetailResult> {
            override fun onCreateLoader(id: Int, args: Bundle?): Loader<StrukturService.SingleDetailResult> {
                // Takes the current uuidOfUnitToBeLoaded, so the field has to be set before the
                // loader is created.
                return UpdateUnitTask(activity, uuidOfUnitToBeLoaded, true)
            }

            override fun onLoadFinished(
                loader: Loader<StrukturService.SingleDetailResult>,
                data: StrukturService.SingleDetailResult
            ) {
                // A result that arrives when no fetch is pending is ignored. Clearing the field
                // marks the current one as handled.
                if (uuidOfUnitToBeLoaded == null) return
                uuidOfUnitToBeLoaded = null
                if (data.isSuccess()) {
                    // On success, a unit with children is entered and one without children gets a
                    // toast. Either way the list is shown again.
                    if (loader is UpdateUnitTask) {
                        val unit = loader.unit
                        if (unit != null && unit.hasChildren) {
                            goDown(unit.uuid)
                        } else Toast.makeText(
                            context,
                            R.string.unit_has_no_children,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    showContent()
                } else {
                    showError()
                }
            }

            override fun onLoaderReset(loader: Loader<StrukturService.SingleDetailResult>) {}
        }

    //endregion
    companion object {
        /**
         * Separate IDs let the units loader and the detail loader live side by side in one
         * LoaderManager.
         */
        private const val UNITS_LOADER_ID = 42
        private const val UNIT_DETAILS_LOADER_ID = 321
        const val UUID_OF_UNIT_TO_BE_LOADED = "uuidOfUnitToBeLoaded"
        const val PARENT_UUID = "parentUuid"
        const val ALLOWED_ROOT_UUID = "allowedRootUuid"
        const val ALLOWED_OBJECT_UUID = "allowedObjectUuid"
        const val PARTNER_ID = "partnerId"
        const val SELECTED_UNIT = "selectedUnit"
        // Diese Methode liefert das SelectUnitFragment zurück.
        fun newInstance(partnerId: Long): SelectUnitFragment {
            val fragment = SelectUnitFragment()
            val args = Bundle(1)
            args.putLong(PARTNER_ID, partnerId)
            fragment.arguments = args
            return fragment
        }

        // Diese Methode liefert das SelectUnitFragment zurück,
        //  und setzt die vorausgewählte Unit.
        fun newInstance(partnerId: Long, selectedUnit: Unit?): SelectUnitFragment {
            val fragment = SelectUnitFragment()
            val args = Bundle(2)
            args.putLong(PARTNER_ID, partnerId)
            args.putParcelable(SELECTED_UNIT, selectedUnit)
            fragment.arguments = args
            return fragment
        }

        /**
         * Passes all four arguments. A null allowedRootUuid makes the top level the root, and a
         * null allowedObjectUuid leaves it unfiltered.
         */
        fun newInstance(
            partnerId: Long,
            selectedUnit: Unit?,
            allowedRootUuid: String?,
            allowedObjectUuid: String?
        ): SelectUnitFragment {
            val fragment = SelectUnitFragment()
            val args = Bundle(4)
            args.putLong(PARTNER_ID, partnerId)
            args.putString(ALLOWED_ROOT_UUID, allowedRootUuid)
            args.putString(ALLOWED_OBJECT_UUID, allowedObjectUuid)
            args.putParcelable(SELECTED_UNIT, selectedUnit)
            fragment.arguments = args
            return fragment
        }
    }
}
