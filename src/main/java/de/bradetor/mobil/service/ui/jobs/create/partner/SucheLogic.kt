/*
 * Runs a partner search screen. The search text and the type from suchTyp feed a PartnerLoader
 * registered under loader id 0. Its results fill a RecyclerView through PartnerAdapter, and
 * tapping a row hands that PlainPartner to onPartnerSelected. While resumed, the loader's pipe
 * drives setIsLoading; onResume connects it and onPause disconnects it. eingabeToggle and suchTyp
 * must be assigned before onResume, since loader creation and searching read suchTyp and an empty
 * result calls eingabeToggle.
 */
package de.bradetor.mobil.service.ui.jobs.create.partner

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.google.android.material.textfield.TextInputLayout
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.sync.PlainPartner
import de.bradetor.mobil.service.ui.base.ViewLogic
import de.bradetor.mobil.service.ui.custom.DividerItemDecoration
import de.bradetor.mobil.service.ui.extensions.getText
import de.bradetor.mobil.service.ui.extensions.onSubmit
import de.bradetor.mobil.service.ui.extensions.setVisible
import de.bradetor.mobil.service.util.Device
import de.bradetor.mobil.service.util.SpeechToTextUtil

class SucheLogic(
        fragment: Fragment,
        private val onPartnerSelected: (PlainPartner) -> Unit
) : ViewLogic<SucheLogic.State>(fragment),
        LoaderManager.LoaderCallbacks<List<PlainPartner>> {

    @BindView(R.id.rv_search_partner) lateinit var rvPartner: RecyclerView
    @BindView(R.id.progress) lateinit var progress: ProgressBar
    @BindView(R.id.til_suche) lateinit var tilSuche: TextInputLayout

    private lateinit var adapter: PartnerAdapter

    lateinit var eingabeToggle: EingabeToggleLogic
    lateinit var suchTyp: SuchTypLogic

    override fun getInitialState() = State(arrayListOf())

    override fun onResume(isFirstTime: Boolean) {
        setIsLoading(false)
        // The adapter is rebuilt on every resume from state.partners, so results already held in
        // State appear again without a new search.
        adapter = PartnerAdapter(state.partners) {
            onPartnerSelected(it)
        }
        rvPartner.adapter = adapter

        // Without this check, each resume would add another divider to the same RecyclerView.
        if (rvPartner.itemDecorationCount == 0) {
            rvPartner.addItemDecoration(DividerItemDecoration(context))
        }

        if (isFirstTime) {
            tilSuche.editText?.requestFocus()
        }

        // If a loader with id 0 already exists, it is reused and onCreateLoader is not called
        // again, so only the first creation takes the current text as its query.
        loaderManager.initLoader(0, null, this)

        getPartnerLoader()?.pipe?.connect(this::setIsLoading, true)

        tilSuche.onSubmit(this::onSearchClicked)
    }

    override fun onPause() {
        getPartnerLoader()?.pipe?.disconnect()
        setIsLoading(false)
    }

    fun setSuchText(text: String) {
        whenResumed {
            SpeechToTextUtil.replaceText(tilSuche.editText, text)
        }
    }

    @OnClick(R.id.btn_partner_suchen)
    fun onSearchClicked() {
        Device.hideKeyboard(view)
        // New searches update the existing loader's query rather than creating a loader; if no
        // PartnerLoader is found, nothing happens.
        getPartnerLoader()?.updateQuery(tilSuche.getText(), suchTyp.state.suchTyp)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<PlainPartner>> {
        return PartnerLoader(context, tilSuche.getText(), suchTyp.state.suchTyp)
    }

    override fun onLoadFinished(loader: Loader<List<PlainPartner>>, data: List<PlainPartner>) = whenResumed {
        // A FetchFailedList marks a failed fetch; in that case the previous partners stay in state
        // and in the adapter.
        if (data is PartnerLoader.FetchFailedList) {
            AlertDialog.Builder(context)
                    .setTitle("Fehler")
                    .setMessage("Suche nach Kunden fehlgeschlagen")
                    .setNeutralButton(android.R.string.ok, null)
                    .create().show()
        } else {
            // The data is copied so that state owns a list separate from the loader's result.
            state.partners = ArrayList(data)
            adapter.update(state.partners)
            if (data.isEmpty()) {
                Toast.makeText(context, "Kein Kunde gefunden", Toast.LENGTH_SHORT).show()
                // When nothing is found, manual input is switched on in place of a selection.
                eingabeToggle.activateManual()
            }
        }
        setIsLoading(false)
    }

    private fun setIsLoading(isLoading: Boolean) {
        if (isLoading) {
            progress.setVisible(true)
            rvPartner.setVisible(false)
        } else {
            progress.setVisible(false)
            // The list shows only when there are partners, so after an empty result neither the
            // list nor the progress bar is visible.
            rvPartner.setVisible(state.partners.isNotEmpty())
        }
    }

    override fun onLoaderReset(loader: Loader<List<PlainPartner>>) {
    }

    /**
     * Id 0 must match the id passed to initLoader.
     */
    private fun getPartnerLoader() = loaderManager.getLoader<List<PlainPartner>>(0) as? PartnerLoader

    data class State(var partners: ArrayList<PlainPartner>) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The count is written first so createFromParcel knows how many partners to read back;
            // for example, two partners give the int 2 followed by two partner records, in the
            // same order.
            dest.writeInt(partners.size)
            partners.forEach { it.writeToParcel(dest, flags) }
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = Creator()
        }

        class Creator : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                val size = parcel.readInt()
                val list = ArrayList<PlainPartner>(size)
                for (i in 0 until size) {
                    list.add(PlainPartner.CREATOR.createFromParcel(parcel))
                }
                return State(list)
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }
}
