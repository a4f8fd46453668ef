/*
 * Declares the app action with identifier "service:LAUNCH".
 */
package de.bradetor.mobil.service.gears

import de.bradetor.mobil.commons.actions.SimpleAppAction

class Launch : SimpleAppAction("service:LAUNCH")
