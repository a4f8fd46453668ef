/*
 * Declares the app action keyed poolauftraege:VIEW, adding no arguments or checks of its own.
 */
package de.bradetor.mobil.service.gears

import de.bradetor.mobil.commons.actions.SimpleAppAction

class ViewPoolauftraege : SimpleAppAction("poolauftraege:VIEW")
