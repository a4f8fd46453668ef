/*
 * Background loader that turns a PlainPartner into a PartnerLoadingResult. In pool mode it looks
 * the partner up by name and has the operator from OperatorProvider ensure the partner and its
 * structure. Otherwise it finds the local record by server id. Failures come back as results
 * wrapping an EnsurePartnerError instead of being thrown: code 1 on the pool path, and code 4 when
 * no local row matches.
 */
package de.bradetor.mobil.service.ui.filter.unitFilter

import android.content.Context
import androidx.loader.content.AsyncTaskLoader
import de.bradetor.mobil.service.data.wrapper.PartnerWrapper
import de.bradetor.mobil.service.sync.EnsurePartnerError
import de.bradetor.mobil.service.sync.PlainPartner
import de.bradetor.mobil.service.sync.operators.OperatorProvider
import de.bradetor.mobil.service.ui.jobs.create.partner.PartnerLoader
import de.bradetor.mobil.service.ui.jobs.create.unit.PartnerLoadingResult
import de.bradetor.mobil.service.util.SuchTyp

class PartnerStructureLoader(
    context: Context,
    private val partner: PlainPartner,
    private val comesFromPool: Boolean
) : AsyncTaskLoader<PartnerLoadingResult>(context) {

    /**
     * Marks the content as changed at construction, so the first onStartLoading forces a load;
     * later starts load again only if the content is marked changed again.
     */
    init {
        onContentChanged()
    }

    override fun onStartLoading() {
        if (takeContentChanged())
            forceLoad()
    }

    override fun loadInBackground(): PartnerLoadingResult {
        return if (comesFromPool) {
            if (partner.name.isNotEmpty()) {
                val fetchedPartner = try {
                    // Takes the first match by name; a null or empty search result, or any
                    // exception, yields error 1.
                    PartnerLoader(
                        context,
                        partner.name,
                        SuchTyp.GESCHAEFTSPARTNER
                    ).loadInBackground()?.firstOrNull() ?: return PartnerLoadingResult(EnsurePartnerError(1))
                } catch (_: Exception) {
                    return PartnerLoadingResult(EnsurePartnerError(1))
                }
                try {
                    PartnerLoadingResult(
                        context,
                        OperatorProvider.getOperator().ensurePartnerAndStructure(fetchedPartner),
                        partner
                    )
                } catch (e: EnsurePartnerError) {
                    PartnerLoadingResult(e)
                }
            }else{
                PartnerLoadingResult(EnsurePartnerError(1))
            }
        } else {
            val partnerId = PartnerWrapper.prepareQueryWithServerId(
                context,
                partner.serverId
            ).toCursor().use {
                if (it.moveToFirst()) PartnerWrapper(it).id else null
            }
            partnerId?.let {
                PartnerLoadingResult(context, it, partner)
            } ?: PartnerLoadingResult(
                EnsurePartnerError(4)
            )
        }
    }
}
