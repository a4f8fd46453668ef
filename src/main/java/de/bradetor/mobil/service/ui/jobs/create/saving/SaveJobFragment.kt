/*
 * Builds the fragment that saves a new job: newInstance packs the partner, unit, partner id and
 * description into the arguments, getLoader reads them back into a CreateJobLoader, and
 * onDataLoaded hands the loader's resulting id to the parent CreateJobFragment.
 */
package de.bradetor.mobil.service.ui.jobs.create.saving

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.loader.content.Loader
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.sync.PlainPartner
import de.bradetor.mobil.service.ui.jobs.create.CreateJobFragment
import de.bradetor.mobil.service.ui.jobs.create.LoadingFragment

class SaveJobFragment : LoadingFragment<Long>() {
    override fun onDataLoaded(newJobId: Long): Boolean {
        // The cast throws if the fragment is not hosted by a CreateJobFragment, including when
        // there is no parent at all.
        val createJobFragment: CreateJobFragment = parentFragment as CreateJobFragment
        // The parent is told about the id before it is checked, so it also receives an invalid id.
        createJobFragment.setJobCreated(newJobId)

        // The result is true only for an id above DataContract.INVALID_ID.
        return newJobId > DataContract.INVALID_ID
    }

    override fun getLoader(): Loader<Long> {
        // From API 33 the typed overload is used; older releases use the deprecated call with a
        // safe cast, so a missing or foreign value becomes null.
        val partner: PlainPartner? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(KEY_PARTNER, PlainPartner::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable<Parcelable>(KEY_PARTNER) as? PlainPartner
        }

        // getLong yields 0 when the key is absent.
        val partnerId = requireArguments().getLong(KEY_PARTNER_ID)

        val unitId = requireArguments().getLong(KEY_UNIT_ID)
        val unitServerUuid = requireArguments().getString(KEY_UNIT_SERVER_UUID)

        val description = requireArguments().getString(KEY_DESCRIPTION)

        // The last argument is false when partner is null and is otherwise whatever isCustom()
        // returns.
        return CreateJobLoader(context, partner, description, unitId, unitServerUuid, partnerId, partner?.isCustom() == true)
    }

    override fun getLoadingCaption(): String {
        return getString(R.string.saving_job)
    }

    companion object {
        private const val KEY_PARTNER = "partner"
        private const val KEY_DESCRIPTION = "description"
        private const val KEY_UNIT_ID = "unitId"
        private const val KEY_UNIT_SERVER_UUID = "unitServerUuid"
        private const val KEY_PARTNER_ID = "partnerId"

        fun newInstance(partner: PlainPartner?, unitId: Long, unitServerUuid: String?, partnerId: Long, description: String?): SaveJobFragment {
            val fragment = SaveJobFragment()
            val args = Bundle(1)
            args.putParcelable(KEY_PARTNER, partner)
            args.putString(KEY_DESCRIPTION, description)
            args.putLong(KEY_UNIT_ID, unitId)
            args.putString(KEY_UNIT_SERVER_UUID, unitServerUuid)
            args.putLong(KEY_PARTNER_ID, partnerId)
            fragment.arguments = args
            return fragment
        }
    }
}
