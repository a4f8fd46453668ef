/*
 * Holds the Wartungsauftraege list for data binding and can open one job by its number once the
 * list is loaded. loadAll reads the list synchronously from WartungsauftraegeLiveData and stores
 * it in an observable field that feeds the adapter. A job number passed to loadAll registers a
 * callback that, on the next list change, finds the matching entry and posts an OpenStructureEvent
 * for it, as a tap on a list item does.
 */
package de.bradetor.mobil.service.ui.wartung

import android.content.Context

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import de.velvorio.ms.util.trampolin.recycler.SimpleItemAdapter
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.data.livedata.WartungsauftraegeLiveData
import de.bradetor.mobil.service.data.model.Wartungsauftrag
import de.bradetor.mobil.service.ui.jobs.menu.AllJobsProvider
import de.bradetor.mobil.service.ui.wartung.events.OpenStructureEvent

import toothpick.Scope

class WartungsauftraegeViewModel(scope: Scope) : TrampolinViewModel(scope) {

    /* _______________________________________________________________
       Fields
    __________________________________________________________________ */

    var selectedWartungsauftrag: Wartungsauftrag? = null
    /**
     * Keeps the last job number given to loadAll; it is only replaced by a later non-null number,
     * never cleared.
     */
    var auftragsnummer: String? = null
    val wartungsauftraege = ObservableField<List<Wartungsauftrag>>(emptyList())
    val isFilterVisible = ObservableBoolean()

    /* _______________________________________________________________
        Adapter
    __________________________________________________________________ */

    val adapter: SimpleItemAdapter<WartungsauftraegeViewModel, Wartungsauftrag> =
            SimpleItemAdapter(this, wartungsauftraege, R.layout.item_list_wartungsauftrag)

    /* _______________________________________________________________
       Interactions
    __________________________________________________________________ */

    fun onItemClicked(item: Wartungsauftrag) {
        postEvent(OpenStructureEvent(item.nummer, item.partnerId, item.wartbareEinheitId))
    }

    /* _______________________________________________________________
       Events, data loading and preparing
    __________________________________________________________________ */

    // One-shot: opens the job matching auftragsnummer once the list has been set, then unregisters itself
    val wartungsauftraegeChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            wartungsauftraege.get()?.let { list ->
                selectedWartungsauftrag = list.firstOrNull { it.nummer == auftragsnummer }
                selectedWartungsauftrag?.let { onItemClicked(it) }
            }
            wartungsauftraege.removeOnPropertyChangedCallback(this)
        }
    }

    fun loadAll(applicationContext: Context, allJobsProvider: AllJobsProvider?, auftragsnummer: String? = null) {
        auftragsnummer?.let {
            this.auftragsnummer = it
            // Registered before the set below, so the same call's list update fires it.
            // ObservableField notifies only when the new list differs from the old one; if they
            // are equal the callback stays attached until removeOnPropertyChangedCallbacks runs.
            wartungsauftraege.addOnPropertyChangedCallback(wartungsauftraegeChangedCallback)
        }
        // Loads synchronously on the calling thread and replaces the whole list; the adapter
        // shares this field and shows the new contents.
        wartungsauftraege.set(WartungsauftraegeLiveData(applicationContext, allJobsProvider).getContentProviderValue())
    }

    fun removeOnPropertyChangedCallbacks() {
        wartungsauftraege.removeOnPropertyChangedCallback(wartungsauftraegeChangedCallback)
    }
}
