/*
 * Supplies Wartungsauftrag summaries, one per job number, and reloads them whenever the jobs URI
 * reports a change. The query comes from the optional AllJobsProvider, filtered for
 * WARTUNGSAUFTRAEGE. Its rows are wrapped in JobWrapper, grouped by number, and from each group
 * the entry whose objectPath has the fewest slashes is turned into a Wartungsauftrag.
 */
package de.bradetor.mobil.service.data.livedata

import android.content.Context

import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.model.Wartungsauftrag
import de.bradetor.mobil.service.data.wrapper.JobWrapper
import de.bradetor.mobil.service.data.wrapper.use
import de.bradetor.mobil.service.ui.filter.FilterFragment
import de.bradetor.mobil.service.ui.jobs.menu.AllJobsProvider

class WartungsauftraegeLiveData(
        context: Context,
        val allJobsProvider: AllJobsProvider?
) : ContentProviderLiveData<List<Wartungsauftrag>>(context, uri) {

    companion object {
        private val uri = DataContract.URI.JOBS.toUri()
    }

    override fun getContentProviderValue(): List<Wartungsauftrag> {
        val auftraege = ArrayList<Wartungsauftrag>()
        // A null allJobsProvider gives a null cursor, which is passed to use unchanged.
        val cursor = allJobsProvider?.getAllQueryBuilder(FilterFragment.FilterTyp.WARTUNGSAUFTRAEGE)?.toCursor()
		// groupBy keeps the order of the rows, and minBy keeps the first of equal minima. For
		// example, 'a/b' and 'a/b/c' under one number keep 'a/b'. Groups are never empty, so
		// mapNotNull drops nothing.
		cursor.use({ JobWrapper(it) }) { cursors ->
			cursors
                    .groupBy { it.getNumber() }
                    .values
                    // per job number, the entry with the shallowest object path
                    .mapNotNull { allJobs -> allJobs.minBy { it.objectPath.count { it == '/' } }}
                    .forEach {
                        val jobNo = it.getNumber()
                        val jobAddressStreet = it.getAddressStreet()
                        val jobAddressCity = it.getAddressCity()
                        val jobPartnerName = it.getPartnerName()
                        val jobPartnerId = it.getPartnerId()
                        val jobUnitId = it.getUnitId()
                        // The results follow the order in which each job number first appears in
                        // the cursor.
                        auftraege.add(Wartungsauftrag(jobNo, jobAddressStreet, jobAddressCity, jobPartnerName, jobPartnerId, jobUnitId))
                    }
        }
        return auftraege
    }


}
