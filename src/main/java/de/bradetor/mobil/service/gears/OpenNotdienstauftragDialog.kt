/*
 * Declares the app action with identifier "notdienstauftrag:CREATE".
 */
package de.bradetor.mobil.service.gears

import de.bradetor.mobil.commons.actions.SimpleAppAction

class OpenNotdienstauftragDialog : SimpleAppAction("notdienstauftrag:CREATE")
