/*
 * Shows the current search type as a label and, when object search is supported, lets the user
 * open a radio group to pick all, business partner or object. The choice is kept in State and
 * written to Settings, and the group collapses after each pick. Opening and closing swap between
 * two ConstraintSets built in onResume, with the toggle icon rotated to match; without the
 * capability the toggle is hidden and the label fixed.
 */
package de.bradetor.mobil.service.ui.jobs.create.partner

import android.os.Parcel
import android.os.Parcelable
import android.transition.TransitionManager
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.OnClick

import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.ui.base.ViewLogic
import de.bradetor.mobil.service.ui.extensions.setVisible
import de.bradetor.mobil.service.util.Capabilities
import de.bradetor.mobil.service.util.Settings
import de.bradetor.mobil.service.util.SuchTyp

class SuchTypLogic(
    private val settings: Settings,
    fragment: Fragment
) : ViewLogic<SuchTypLogic.State>(fragment) {

    /**
     * Parcelled as the enum's name, then the open flag as 1 or 0; createFromParcel reads them in
     * the same order, and valueOf fails on a name the enum no longer has.
     */
    data class State(
        var suchTyp: SuchTyp,
        var isRadioSectionOpen: Boolean
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(suchTyp.name)
            dest.writeInt(if (isRadioSectionOpen) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<State> {
                override fun createFromParcel(input: Parcel): State {
                    return State(
                        SuchTyp.valueOf(input.readString()!!),
                        input.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<State?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @BindView(R.id.suche_selected_typ)
    lateinit var current: TextView
    @BindView(R.id.suche_typ_toggle_icon)
    lateinit var icon: View
    @BindView(R.id.suche_contraint_layout)
    lateinit var layout: ConstraintLayout
    @BindView(R.id.suche_typ_radios)
    lateinit var radios: RadioGroup

    /**
     * Null until onResume builds them; updateRadioVisibility applies nothing while they are null.
     */
    private var openedSet: ConstraintSet? = null
    private var closedSet: ConstraintSet? = null

    override fun getInitialState() = State(settings.getSuchTypByValue(), false)

    override fun onResume(isFirstTime: Boolean) {
        // The open layout is simply the constraints as they stand when onResume runs.
        val opened = ConstraintSet()
        opened.clone(layout)
        openedSet = opened

        // Closed state: the radio group's bottom is pinned to the divider's bottom
        val closed = ConstraintSet()
        closed.clone(layout)
        closed.connect(R.id.suche_typ_radios, ConstraintSet.BOTTOM, R.id.divider, ConstraintSet.BOTTOM, 0)
        closedSet = closed

        // Snaps icon and layout to the saved flag without animation, so a restored open section
        // appears open at once.
        updateRadioVisibility(animate = false)

        if (Capabilities.OBJEKT_SUCHE.isSupported) {
            // Checked before the listener is attached, so restoring the selection neither writes
            // Settings nor toggles the section.
            radios.check(asId(state.suchTyp))
            current.text = asText(state.suchTyp)
            radios.setOnCheckedChangeListener { _, checkedId ->
                state.suchTyp = toSuchTyp(checkedId)
                settings.setSuchTyp(state.suchTyp)
                current.text = asText(state.suchTyp)
                // A pick is made while the section is open, so this toggle closes it.
                onToggleClick()
            }
        } else {
            // Without object search the icon (with its word) is hidden and the label fixed, while
            // state.suchTyp stays untouched.
            (icon.parent as View).setVisible(false)
            current.text = asText(SuchTyp.GESCHAEFTSPARTNER)
        }
    }

    @OnClick(R.id.suche_typ_toggle_icon, R.id.suche_selected_typ)
    fun onToggleClick() {
        // Without object search a click leaves the open flag unchanged.
        if (Capabilities.OBJEKT_SUCHE.isSupported) {
            state.isRadioSectionOpen = !state.isRadioSectionOpen
            updateRadioVisibility()
        }
    }

    private fun updateRadioVisibility(animate: Boolean = true) {
        if (animate) {
            icon.animate().rotation(state.isRadioSectionOpen.asRotation()).start()
        } else {
            val animation = icon.animate().rotation(state.isRadioSectionOpen.asRotation())
            animation.duration = 0
            animation.start()
        }
        // The transition must begin before the new set is applied for the change to animate;
        // otherwise it is immediate.
        if (animate) {
            TransitionManager.beginDelayedTransition(layout)
        }
        if (state.isRadioSectionOpen) {
            openedSet?.applyTo(layout)
        } else {
            closedSet?.applyTo(layout)
        }
    }

    /**
     * Open points the icon at 0°, closed turns it to 180°.
     */
    private fun Boolean.asRotation() = when (this) {
        true -> 0.0f
        false -> 180f
    }

    /**
     * This when over the enum must be exhaustive, so a new SuchTyp needs a branch here and in
     * asId.
     */
    private fun asText(suchTyp: SuchTyp): String = when (suchTyp) {
        SuchTyp.ALL -> context.getString(R.string.suche_alle)
        SuchTyp.GESCHAEFTSPARTNER -> context.getString(R.string.suche_person)
        SuchTyp.OBJEKT -> context.getString(R.string.suche_objekt)
    }

    private fun asId(suchTyp: SuchTyp): Int = when (suchTyp) {
        SuchTyp.ALL -> R.id.suche_typ_all
        SuchTyp.GESCHAEFTSPARTNER -> R.id.suche_typ_person
        SuchTyp.OBJEKT -> R.id.suche_typ_objekt
    }

    /**
     * Any other id, such as -1 from a cleared group, maps to ALL.
     */
    private fun toSuchTyp(id: Int) = when (id) {
        R.id.suche_typ_all -> SuchTyp.ALL
        R.id.suche_typ_objekt -> SuchTyp.OBJEKT
        R.id.suche_typ_person -> SuchTyp.GESCHAEFTSPARTNER
        else -> SuchTyp.ALL
    }
}
