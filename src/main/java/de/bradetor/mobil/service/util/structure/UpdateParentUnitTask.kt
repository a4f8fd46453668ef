/*
 * Loads a refreshed detail result for one parent unit off the main thread, returning an
 * UNKNOWN_ERROR result when the uuid is null or loading was cancelled.
 */
package de.bradetor.mobil.service.util.structure

import android.content.Context
import androidx.loader.content.AsyncTaskLoader
import de.bradetor.mobil.service.gears.struktur.StrukturService
import de.bradetor.mobil.service.sync.operators.OperatorProvider

class UpdateParentUnitTask(
        context: Context,
        private val parentUnitUuid: String?
) : AsyncTaskLoader<StrukturService.SingleDetailResult>(context) {

    override fun loadInBackground(): StrukturService.SingleDetailResult {

        if (isLoadInBackgroundCanceled) {
            return StrukturService.SingleDetailResult(StrukturService.ResultCase.UNKNOWN_ERROR)
        }

        // A null uuid skips the refresh entirely.
        val result = parentUnitUuid
                ?.let { OperatorProvider.getOperator().refreshUnit(it) }
                ?: StrukturService.SingleDetailResult(StrukturService.ResultCase.UNKNOWN_ERROR)

        // Checked again after the refresh, so a result that finishes after cancellation is
        // discarded and UNKNOWN_ERROR is returned instead.
        if (isLoadInBackgroundCanceled) {
            return StrukturService.SingleDetailResult(StrukturService.ResultCase.UNKNOWN_ERROR)
        }

        return result
    }
}
