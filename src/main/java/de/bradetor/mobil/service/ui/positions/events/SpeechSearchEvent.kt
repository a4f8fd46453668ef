package de.bradetor.mobil.service.ui.positions.events

import android.view.View

/**
 * Posted when the speech button of the storage place search is tapped; the activity starts the
 * speech input for this view.
 */
class SpeechSearchEvent(val view: View)
