/*
 * Shows the Wartungsauftraege list: the activity creates a WartungsauftraegeViewModel, binds it to
 * the layout and refills its list through loadAll on each resume, filter change and search change.
 * Search text and sort/filter state live in one SortFilterProvider, which AllJobsProvider also
 * reads and which is written to and restored from the saved-instance bundle. A job number passed
 * in the intent is used on one resume only, to open that job once the list is set. Opening a job
 * is handled as an OpenStructureEvent that starts UnitInfoActivity.
 */
package de.bradetor.mobil.service.ui.wartung

import android.content.Intent
import android.os.Bundle
import android.view.Menu

import de.velvorio.ms.util.trampolin.Trampolin
import de.velvorio.ms.util.trampolin.args.IntentBuilder
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.databinding.ActivityWartungsauftraegeBinding
import de.bradetor.mobil.service.ui.base.DrawerActivity
import de.bradetor.mobil.service.ui.filter.FilterFragment
import de.bradetor.mobil.service.ui.jobs.menu.AllJobsProvider
import de.bradetor.mobil.service.ui.units.UnitInfoActivity
import de.bradetor.mobil.service.ui.wartung.events.OpenStructureEvent
import de.bradetor.mobil.service.util.Device
import de.bradetor.mobil.service.util.SearchQueryUIManager
import de.bradetor.mobil.service.util.SortFilterProvider

import androidx.databinding.DataBindingUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WartungsauftraegeActivity : DrawerActivity(), FilterFragment.SortFilterClient,
        SearchQueryUIManager.SearchQueryController {

    override fun getNavItemId() = R.id.nav_wartung

    private var viewModel: WartungsauftraegeViewModel? = null
    private var sortFilterProvider: SortFilterProvider? = null
    private var allJobsProvider: AllJobsProvider? = null
    private var searchQueryUIManager: SearchQueryUIManager? = null

    companion object {

        const val KEY_JOB_NUMBER = "keyJobNumber"

        /**
         * Copies only KEY_JOB_NUMBER from args into the new intent; a null args bundle gives a
         * null value for that key.
         */
        fun newInstance(args: Bundle?): Intent {
            return IntentBuilder(WartungsauftraegeActivity::class.java)
                    .with(KEY_JOB_NUMBER, args?.getString(KEY_JOB_NUMBER))
                    .build()
        }
    }

    /* _______________________________________________________________
        LifeCycle
    __________________________________________________________________ */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A new view model is built on every onCreate, so its list and any pending job selection
        // do not survive recreation; only the sort/filter state is restored below.
        viewModel = WartungsauftraegeViewModel(Trampolin.getAppScope())
        DataBindingUtil.setContentView<ActivityWartungsauftraegeBinding>(this, R.layout.activity_wartungsauftraege)
                .model = viewModel

        // getInstance may return null, and every later use goes through ?. so sorting, filtering
        // and search then simply do nothing.
        sortFilterProvider = SortFilterProvider.getInstance(this)?.apply { restoreSavedInstance(savedInstanceState) }

        // Must come after sortFilterProvider is set, because the provider is handed in here and
        // the job query depends on its filter and search state.
        allJobsProvider = AllJobsProvider(applicationContext, sortFilterProvider, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the sort/filter and search state so that restoreSavedInstance in onCreate can
        // bring it back after recreation.
        sortFilterProvider?.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        ensureSearchQueryManager()
        searchQueryUIManager?.onResume()

        // A job number passed in once selects that job after loading; falls back to the current search string
        val jobNumber = if (intent.hasExtra(KEY_JOB_NUMBER)) {
            (intent.getStringExtra(KEY_JOB_NUMBER) ?: sortFilterProvider?.searchString)
                    .also { intent.removeExtra(KEY_JOB_NUMBER) }
        } else null

        // jobNumber is non-null only on the first resume after the extra arrived, since the extra
        // is removed above; later resumes reload without selecting a job.
        viewModel?.loadAll(applicationContext, allJobsProvider, jobNumber)
    }

    override fun onPause() {
        ensureSearchQueryManager()
        // ensureSearchQueryManager runs first so onPause always has a manager to forward to, even
        // if onResume did not create one.
        searchQueryUIManager?.onPause()
        // Detaches the one-shot job-selection callback so a list update that happens while paused
        // cannot open a job.
        viewModel?.removeOnPropertyChangedCallbacks()
        super.onPause()
    }

    /* _______________________________________________________________
        Callbacks
    __________________________________________________________________ */

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.actionbar_wartungsauftraege, menu)
        // Uses ?. so the search item is not bound if the manager has not yet been created by
        // ensureSearchQueryManager.
        searchQueryUIManager?.bindToMenuItem(menu.findItem(R.id.search))
        currentFocus?.clearFocus()
        return true
    }

    override fun onBackPressed() {
        // A back-stack entry means a fragment opened over the list; popping it reverses what
        // prepareAppbarForSmartphone set (title, drawer, filter flag) before falling back to
        // normal back handling.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            supportActionBar?.setTitle(R.string.wartungsauftraege)
            showDrawer()
            setupDrawerLayout()
            viewModel?.isFilterVisible?.set(false)
        } else {
            super.onBackPressed()
        }
    }

    /* _______________________________________________________________
        Interfaces
    __________________________________________________________________ */

    override fun getSortFilterProvider(): SortFilterProvider? = sortFilterProvider

    override fun onFilterChanged() {
        // Reloads with no job number, so a filter change never re-triggers automatic job opening.
        viewModel?.loadAll(applicationContext, allJobsProvider)
    }

    /**
     * Returns an empty string instead of null when no provider or search text exists.
     */
    override fun getSearchQuery() = sortFilterProvider?.searchString ?: ""

    override fun onSearchQueryChanged(query: String?) {
        // The query is stored first so that the reload below reads the new search text through
        // AllJobsProvider.
        sortFilterProvider?.searchString = query
        viewModel?.loadAll(applicationContext, allJobsProvider)
    }

    /* _______________________________________________________________
        Dispatch
    __________________________________________________________________ */

    fun prepareAppbarForSmartphone(appbarTitle: Int) {
        // On other devices this does nothing, so title, drawer and filter flag stay unchanged.
        if (Device.isSmartphone()) {
            supportActionBar?.setTitle(appbarTitle)
            viewModel?.isFilterVisible?.set(true)
            hideDrawer()
        }
    }

    /* _______________________________________________________________
        Internal
    __________________________________________________________________ */

    private fun ensureSearchQueryManager() {
        if (searchQueryUIManager == null) {
            searchQueryUIManager = SearchQueryUIManager(this)
        }
    }

    /* _______________________________________________________________
        EventBus
    __________________________________________________________________ */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenStructure(event: OpenStructureEvent) {
        // The three extras carry the event's partner, unit and job number under the keys
        // UnitInfoActivity is started with.
        val intent = Intent(this, UnitInfoActivity::class.java)
        intent.putExtra("partnerId", event.partnerId)
        intent.putExtra("wartbareEinheitId", event.wartbareEinheitId)
        intent.putExtra("auftragsnummer", event.auftragsnummer)
        startActivity(intent)
    }

}
