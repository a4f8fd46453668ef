/*
 * Declares the app action with identifier "auftraege.today:VIEW".
 */
package de.bradetor.mobil.service.gears

import de.bradetor.mobil.commons.actions.SimpleAppAction

class ViewAuftraegeOfToday : SimpleAppAction("auftraege.today:VIEW")
