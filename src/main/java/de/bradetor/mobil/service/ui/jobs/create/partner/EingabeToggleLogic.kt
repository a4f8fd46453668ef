/*
 * Switches the partner part of the job form between search and manual entry. The mode lives in
 * State, starting as search; updateVisibilities mirrors it onto the switch and cards, and
 * setIsManual changes it while carrying text, selection and focus to the field being shown. On
 * each resume the pds_settings flag App.manualJobsWithPartnerInfo decides whether the switch is
 * offered or manual entry is forced.
 */
package de.bradetor.mobil.service.ui.jobs.create.partner

import android.content.Context
import android.os.Parcelable

import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import butterknife.BindView

import com.google.android.material.textfield.TextInputLayout

import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.ui.base.ViewLogic
import de.bradetor.mobil.service.ui.extensions.setVisible
import de.bradetor.mobil.service.util.Device

import kotlinx.parcelize.Parcelize

class EingabeToggleLogic(fragment: Fragment)
    : ViewLogic<EingabeToggleLogic.State>(fragment) {

    @Parcelize
    data class State(
            var isManual: Boolean
    ) : Parcelable

    @BindView(R.id.results_card) lateinit var resultsCard: CardView
    @BindView(R.id.manuelle_eingabe_card) lateinit var eingabeCard: CardView
    @BindView(R.id.manuelle_eingabe_toggle_card) lateinit var toggleCard: CardView
    @BindView(R.id.manuelle_eingabe_toggle_switch) lateinit var toggleSwitch: SwitchCompat
    @BindView(R.id.suche_card) lateinit var sucheCard: CardView
    @BindView(R.id.til_suche) lateinit var tilSuche: TextInputLayout
    @BindView(R.id.til_partner_name) lateinit var tilPartnerName: TextInputLayout

    override fun getInitialState() = State(false)

    override fun onResume(isFirstTime: Boolean) {
        val prefs = context.getSharedPreferences("pds_settings", Context.MODE_PRIVATE)
        // Default true: with the key unset, the user may switch between search and manual entry.
        if (prefs.getBoolean("App.manualJobsWithPartnerInfo", true)) {
            this.toggleSwitch.setOnCheckedChangeListener { _, isSwitchOn ->
                setIsManual(isSwitchOn)
            }
            updateVisibilities()
            setTopMarginInDP(eingabeCard, 16)
        } else {
            // Search is disabled here, so manual entry is forced, the switch and search cards are
            // hidden and the entry card loses its top margin.
            state.isManual = true
            setVisible(toggleCard, false)
            setVisible(sucheCard, false)
            setVisible(eingabeCard, true)
            setTopMarginInDP(eingabeCard, 0)
        }

    }

    fun activateManual() = setIsManual(true)

    /**
     * Text is copied before the state flips, so "Mül" typed in search appears in the partner name
     * field with the cursor still after the l.
     */
    private fun setIsManual(isManual: Boolean) {
        if (isManual) {
            tilSuche.copyTextAndSelectionAndFocus(tilPartnerName)
        } else {
            tilPartnerName.copyTextAndSelectionAndFocus(tilSuche, true)
        }

        state.isManual = isManual
        updateVisibilities()
    }

    /**
     * Extension on the source layout; returns without change if either layout has no EditText.
     */
    private fun TextInputLayout.copyTextAndSelectionAndFocus(target: TextInputLayout, allowHideKeyboard: Boolean = false) {
        val source = editText ?: return
        val target = target.editText ?: return
        target.setText(source.text)
        val selStart = source.selectionStart
        // A negative start means no selection; the texts are identical, so the copied indices fit
        // the target.
        if (selStart >= 0) {
            val selEnd = source.selectionEnd
            if(selEnd >= 0) {
                target.setSelection(selStart, selEnd)
            }else {
                target.setSelection(selStart)
            }
        }

        // Focus follows the shown field; an unfocused source hides the keyboard only when allowed,
        // which only the switch back to search does.
        if (source.hasFocus()) {
            target.requestFocus()
        } else if (allowHideKeyboard) {
            Device.hideKeyboard(source)
        }
    }

    /**
     * Also sets the switch, keeping its position in line with the shown cards.
     */
    private fun updateVisibilities() {
        toggleSwitch.isChecked = state.isManual
        setVisible(sucheCard, !state.isManual)
        setVisible(resultsCard, !state.isManual)
        setVisible(eingabeCard, state.isManual)

    }

    private fun getTopMarginInDP(cardView: CardView) : Int {
        val params = cardView.layoutParams as? ConstraintLayout.LayoutParams
        return Device.convertPixelsToDp(params?.topMargin ?: 0)
    }

    /**
     * Writes the dp value, converted to pixels, as top margin; non-ConstraintLayout params leave
     * the card unchanged.
     */
    private fun setTopMarginInDP(cardView: CardView, margin: Int) {
        val margin = Device.convertDpToPixel(margin.toFloat())
        val params = cardView.layoutParams as? ConstraintLayout.LayoutParams
        params?.topMargin = margin
    }
}
