/*
 * Drives a form for entering a business partner by hand (name, street, zip code, city), with an
 * optional fill-in of the address from the current location. Apply checks that every field is
 * non-empty, copies the text into the partner held in State and passes that object to
 * onPartnerSelected. The GPS button runs a loader under GPS_LOADER_ID whose address fills city,
 * zip and street, while the icon spins until the result arrives, the loader resets or the logic
 * pauses.
 */
package de.bradetor.mobil.service.ui.jobs.create.partner

import android.location.Address
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import butterknife.BindView
import butterknife.OnClick

import com.google.android.material.textfield.TextInputLayout

import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.sync.PlainPartner
import de.bradetor.mobil.service.ui.base.ViewLogic
import de.bradetor.mobil.service.ui.extensions.getText
import de.bradetor.mobil.service.ui.extensions.setText
import de.bradetor.mobil.service.util.SpeechToTextUtil

class ManuelleEingabeLogic(
    fragment: Fragment,
    private val onPartnerSelected: ((PlainPartner) -> Unit)
) : ViewLogic<ManuelleEingabeLogic.State>(fragment) {
    companion object {
        private const val GPS_LOADER_ID = 1
    }

    /**
     * The parcel form is exactly PlainPartner's, so writeToParcel and createFromParcel must both
     * keep delegating to PlainPartner to stay in step.
     */
    data class State(
        val customPartner: PlainPartner
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            customPartner.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<State> {
                override fun createFromParcel(parcel: Parcel): State {
                    return State(PlainPartner.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<State?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @BindView(R.id.til_partner_name)
    lateinit var tilPartnerName: TextInputLayout

    @BindView(R.id.til_partner_zipcode)
    lateinit var tilPartnerZipCode: TextInputLayout

    @BindView(R.id.til_partner_city)
    lateinit var tilPartnerCity: TextInputLayout

    @BindView(R.id.til_partner_street)
    lateinit var tilPartnerStreet: TextInputLayout

    @BindView(R.id.img_gps)
    lateinit var imgGps: ImageButton

    /**
     * Fields are copied into this same object only on a successful apply.
     */
    override fun getInitialState() = State(
        customPartner = PlainPartner.custom()
    )

    /**
     * Each field gets a watcher so an error set by isValidOrDisplayError disappears on the next
     * edit.
     */
    override fun onResume(isFirstTime: Boolean) {
        installClearErrorHandler(tilPartnerName)
        installClearErrorHandler(tilPartnerCity)
        installClearErrorHandler(tilPartnerZipCode)
        installClearErrorHandler(tilPartnerStreet)
    }

    /**
     * Stops the spin and drops any running location lookup, so its callbacks no longer reach the
     * paused form.
     */
    override fun onPause() {
        hideGPSLoadingUI()
        loaderManager.destroyLoader(GPS_LOADER_ID)
    }

    fun setPartnerName(text: String) = whenResumed {
        SpeechToTextUtil.replaceText(tilPartnerName.editText as TextView, text)
    }

    @OnClick(R.id.btn_apply)
    fun onApplyClick() {
        val partner = getPartnerIfValid()
        if (partner != null) onPartnerSelected(partner)
    }

    private fun getPartnerIfValid(): PlainPartner? {
        // All four checks run while the list is built, before all() is called, so every empty
        // field shows its message at once, e.g. empty name and city both get errors.
        val isValid = listOf(
            isValidOrDisplayError(tilPartnerName, "Bitte Namen eingeben"),
            isValidOrDisplayError(tilPartnerCity, "Bitte Stadt eingeben"),
            isValidOrDisplayError(tilPartnerStreet, "Bitte Straße eingeben"),
            isValidOrDisplayError(tilPartnerZipCode, "Bitte PLZ eingeben")
        )
        // Returns the State's own partner instance, so the callback gets the same object that is
        // saved with the state.
        return if (isValid.all { it }) {
            state.customPartner.name = tilPartnerName.getText()
            state.customPartner.addrStreet = tilPartnerStreet.getText()
            state.customPartner.addrZip = tilPartnerZipCode.getText()
            state.customPartner.addrCity = tilPartnerCity.getText()
            state.customPartner
        } else null
    }

    @OnClick(R.id.img_gps)
    fun onGpsClicked() {
        // restartLoader replaces any lookup under GPS_LOADER_ID and calls onCreateLoader again,
        // which starts the spin.
        loaderManager.restartLoader(GPS_LOADER_ID, null, object : LoaderManager.LoaderCallbacks<Address> {
            override fun onCreateLoader(id: Int, args: Bundle?): Loader<Address> {
                showGPSLoadingUI()
                return CurrentAddressLoader(context)
            }

            override fun onLoadFinished(loader: Loader<Address>, result: Address?) = whenResumed {
                hideGPSLoadingUI()
                loaderManager.destroyLoader(GPS_LOADER_ID)
                if (result != null) {
                    // Missing address parts become empty text; with a null result the fields keep
                    // their text and a toast is shown instead.
                    tilPartnerCity.setText(result.locality ?: "")
                    tilPartnerZipCode.setText(result.postalCode ?: "")
                    tilPartnerStreet.setText(getStreet(result))
                } else {
                    Toast.makeText(context, "Standort konnte nicht bestimmt werden", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onLoaderReset(loader: Loader<Address>) = whenResumed {
                hideGPSLoadingUI()
            }
        })
    }

    private fun showGPSLoadingUI() {
        // Pivot at 0.5/0.5 of the view's own size turns the icon around its centre, one turn per
        // 1000 ms, until hideGPSLoadingUI clears it.
        val rotate = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotate.duration = 1000
        rotate.repeatCount = Animation.INFINITE
        rotate.interpolator = AccelerateDecelerateInterpolator()
        imgGps.startAnimation(rotate)
    }

    private fun hideGPSLoadingUI() {
        imgGps.clearAnimation()
    }

    private fun isValidOrDisplayError(input: TextInputLayout, error: String): Boolean {
        return if (input.getText().isEmpty()) {
            input.error = error
            false
        } else {
            true
        }
    }

    private fun installClearErrorHandler(input: TextInputLayout) {
        input.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                input.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
    }

    /**
     * Joins street and house number with a space, skipping nulls: "Hauptstraße" and "12" give
     * "Hauptstraße 12", a missing number gives "Hauptstraße", both missing give empty text.
     */
    private fun getStreet(address: Address) = listOf(
        address.thoroughfare,
        address.subThoroughfare
    ).filterNotNull().joinToString(" ")
}
