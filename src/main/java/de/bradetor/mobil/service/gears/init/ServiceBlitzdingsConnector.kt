/*
 * Hands the injected Application to the Blitzdings connector base and answers broadcastURI with
 * the fixed string "de.bradetor.mobil.service.scan".
 */
package de.bradetor.mobil.service.gears.init

import android.app.Application

import de.bradetor.mobil.commons.ui.qr.blitzdings.BlitzdingsConnector

import javax.inject.Inject

class ServiceBlitzdingsConnector @Inject constructor(context: Application) : BlitzdingsConnector(context) {
    override fun broadcastURI(): String = "de.bradetor.mobil.service.scan"

}
