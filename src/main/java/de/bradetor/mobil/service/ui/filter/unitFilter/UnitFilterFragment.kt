/*
 * Drives a unit filter as a sequence of steps and keeps the choices in a UnitFilterData. The user
 * first picks a partner, and setPartner moves to ENSURE_STRUCTURE. The loaded structure comes back
 * through setPartnerLoaded, which either returns to partner selection with an error dialog or
 * moves to SELECT_UNIT, and setUnit records the chosen unit. Reaching SAVE posts a sticky EventBus
 * event carrying the selection and closes the screen. Partner and unit choices are also written to
 * SortFilterProvider as they are made, split by whether the filter type is AUFTRAGSPOOL.
 */
package de.bradetor.mobil.service.ui.filter.unitFilter

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import butterknife.BindView
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.sync.PlainPartner
import de.bradetor.mobil.service.ui.base.BaseActivity
import de.bradetor.mobil.service.ui.base.statemachine.StateMachineFragment
import de.bradetor.mobil.service.ui.filter.FilterFragment
import de.bradetor.mobil.service.ui.jobs.create.unit.PartnerLoadingResult
import de.bradetor.mobil.service.ui.jobs.create.unit.Unit
import de.bradetor.mobil.service.ui.jobs.create.unit.UnitNavigationController
import de.bradetor.mobil.service.util.Device
import de.bradetor.mobil.service.util.SortFilterProvider
import org.greenrobot.eventbus.EventBus

class UnitFilterFragment : StateMachineFragment<UnitFilterStep, UnitFilterData, BaseActivity>(), UnitNavigationController {

    /**
     * Read from the fragment arguments in onViewCreated. setPartnerLoaded and setUnit branch on
     * this copy, while step creation uses data.filterTyp, which getInitialData reads from the same
     * argument.
     */
    var filterTyp: FilterFragment.FilterTyp = FilterFragment.FilterTyp.AUFTRAEGE

    /**
     * ButterKnife injects these views after the layout is bound. They stay nullable, so every
     * access below goes through a safe call.
     */
    @JvmField
    @BindView(R.id.partner_address)
    var partnerAddress: TextView? = null

    @JvmField
    @BindView(R.id.container)
    var container: CoordinatorLayout? = null

    @JvmField
    @BindView(R.id.partner_city)
    var partnerCity: TextView? = null

    @JvmField
    @BindView(R.id.partner_container)
    var partnerContainer: View? = null

    @JvmField
    @BindView(R.id.partner_icon)
    var partnerIcon: ImageView? = null

    @JvmField
    @BindView(R.id.partner_name)
    var partnerName: TextView? = null

    @JvmField
    @BindView(R.id.toolbar)
    var toolbar: Toolbar? = null

    @JvmField
    @BindView(R.id.unit_container)
    var unitContainer: View? = null

    @JvmField
    @BindView(R.id.unit_icon)
    var unitIcon: ImageView? = null

    @JvmField
    @BindView(R.id.unit_name)
    var unitName: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needed so onOptionsItemSelected receives the home item.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar?.apply {
            setNavigationIcon(R.drawable.ic_action_close)
            setNavigationOnClickListener { this@UnitFilterFragment.close() }
            title = getString(R.string.unit_filter_title)
        }
        // Missing arguments fall back to AUFTRAEGE here, unlike getInitialData, which requires
        // them.
        filterTyp = FilterFragment.FilterTyp.entries[arguments?.getInt("filterTyp") ?: FilterFragment.FilterTyp.AUFTRAEGE.ordinal]
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            close()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Always returns true, so back is consumed. Both ENSURE_STRUCTURE and SELECT_UNIT return to
     * partner selection, and SAVE returns to unit selection.
     */
    override fun onBackPress(currentStep: UnitFilterStep): Boolean {
        when (currentStep) {
            UnitFilterStep.SELECT_PARTNER -> {
                close()
            }
            UnitFilterStep.ENSURE_STRUCTURE -> {
                navigateTo(UnitFilterStep.SELECT_PARTNER)
            }
            UnitFilterStep.SELECT_UNIT -> {
                navigateTo(UnitFilterStep.SELECT_PARTNER)
            }
            UnitFilterStep.SAVE -> {
                navigateTo(UnitFilterStep.SELECT_UNIT)
            }
        }
        return true
    }

    /**
     * On devices other than smartphones the fragment's dialog, if any, is dismissed. On
     * smartphones the hosting activity is finished instead.
     */
    fun close() {
        if (!Device.isSmartphone()) {
            if (dialog != null) {
                dialog?.dismiss()
            }
        } else {
            activity?.finish()
        }
    }

    override fun showUnitInfo(unitData: Unit) {
    }

    /**
     * Returns the fragment for the given step, or null when no fragment is to be shown.
     */
    public override fun createStepFragment(currentStep: UnitFilterStep?): Fragment? {
        return when (currentStep) {
            UnitFilterStep.SELECT_PARTNER -> {
                SelectPartnerFragment.newInstance(data.filterTyp)
            }
            UnitFilterStep.ENSURE_STRUCTURE -> {
                PartnerLoadingFragment.newInstance(data.partner, data.filterTyp)
            }
            UnitFilterStep.SELECT_UNIT -> {
                // Without a loading result no unit list can be built, so null is returned.
                data.partnerLoadingResult?.let { SelectUnitFragment.newInstance(it.partnerId, data.selectedUnit) }
            }
            UnitFilterStep.SAVE -> {
                if (data.filterTyp == FilterFragment.FilterTyp.AUFTRAGSPOOL) {
                    // Pool filters identify the selection by partner name, object path and unit
                    // name rather than by ids.
                    val event = OnPoolUnitFilterSetEvent(data.partner?.name, data.selectedUnit?.objectPath, data.selectedUnit?.name)
                    // Posted sticky so that a subscriber registering after this screen closes
                    // still receives the last selection.
                    EventBus.getDefault().postSticky(event)
                } else {
                    // Uses the derived values, so the uuid may come from a single root unit, and
                    // partnerId is -1 without a loading result.
                    val event = OnUnitFilterSetEvent(data.selectedUnitUuid, data.partnerId)
                    EventBus.getDefault().postSticky(event)
                }
                close()
                null
            }
            else -> null
        }
    }

    fun setPartner(partner: PlainPartner) {
        data.partner = partner
        navigateTo(UnitFilterStep.ENSURE_STRUCTURE)
    }

    /**
     * Any positive error code counts as failure. A missing or non-positive code takes the success
     * path.
     */
    fun setPartnerLoaded(partnerLoadingResult: PartnerLoadingResult?) {
        data.partnerLoadingResult = partnerLoadingResult

        val errorCode = partnerLoadingResult?.errorCode
        if (errorCode != null && errorCode > 0) {
            // Error
            navigateTo(UnitFilterStep.SELECT_PARTNER)
            // The dialog is only built and shown while the fragment has a context.
            val dialog = context?.let {
                AlertDialog.Builder(it)
                    .setTitle(getString(R.string.error))
                    .setMessage(getString(R.string.structure_failed_to_load, errorCode))
                    .setNeutralButton(android.R.string.ok, null)
                    .create()
            }
            dialog?.show()
        } else {
            if (filterTyp == FilterFragment.FilterTyp.AUFTRAGSPOOL) {
                SortFilterProvider.getInstance(context).setActivePoolUnitsPartnerName(data.partner?.name)
            } else {
                SortFilterProvider.getInstance(context).setActivePartnerId(data.partnerId)
            }
            // Cleared so that a unit from a previously chosen partner is not carried over.
            data.selectedUnit = null
            navigateTo(UnitFilterStep.SELECT_UNIT)
        }
    }

    /**
     * Persists the choice in SortFilterProvider before storing it in data. A null unit clears the
     * stored values.
     */
    override fun setUnit(unit: Unit?) {
        if (filterTyp == FilterFragment.FilterTyp.AUFTRAGSPOOL) {
            SortFilterProvider.getInstance(context).setActivePoolUnitsName(unit?.name)
            SortFilterProvider.getInstance(context).setActivePoolUnitsObjectPath(unit?.objectPath)
        } else {
            SortFilterProvider.getInstance(context).setActiveUnitUuid(unit?.uuid)
        }
        data.selectedUnit = unit
    }

    override fun getInitialStep(): UnitFilterStep {
        return UnitFilterStep.SELECT_PARTNER
    }

    override fun getInitialData(): UnitFilterData {
        val filterType = FilterFragment.FilterTyp.entries[requireArguments().getInt("filterTyp")]
        return UnitFilterData(filterType)
    }

    /**
     * Shows the partner header once a partner is chosen. The unit container is hidden in every
     * step except SAVE, where it is left as it was.
     */
    override fun updateUI(step: UnitFilterStep, fragment: Fragment?) {
        when (step) {
            UnitFilterStep.SELECT_PARTNER -> {
                hidePartner()
                hideUnit()
            }
            UnitFilterStep.ENSURE_STRUCTURE -> {
                showPartner()
                hideUnit()
            }
            UnitFilterStep.SELECT_UNIT -> {
                showPartner()
                hideUnit()
            }
            UnitFilterStep.SAVE -> {
                showPartner()
            }
        }
    }

    private fun showPartner() {
        val partner = data.partner
        partnerContainer?.visibility = View.VISIBLE
        partnerName?.text = partner?.name
        partnerAddress?.text = partner?.addrStreet
        // Zip and city are joined with a space into one line.
        partnerCity?.text = String.format("%1\$s %2\$s", partner?.addrZip, partner?.addrCity)
    }

    private fun hidePartner() {
        partnerContainer?.visibility = View.GONE
    }

    private fun hideUnit() {
        unitContainer?.visibility = View.GONE
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_unit_filter
    }

    companion object {
        const val TAG: String = "unit_filter_fragment"

        @JvmStatic
        fun createInstance(filterTyp: FilterFragment.FilterTyp): UnitFilterFragment {
            val args = Bundle(1)
            args.putInt("filterTyp", filterTyp.ordinal)

            val fragment = UnitFilterFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
