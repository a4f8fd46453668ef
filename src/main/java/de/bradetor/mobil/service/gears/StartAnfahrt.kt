/*
 * App action "anfahrt:CREATE" carrying one uuid argument under UUID_ARG_KEY.
 */
package de.bradetor.mobil.service.gears

import de.bradetor.mobil.commons.actions.Arg
import de.bradetor.mobil.commons.actions.SimpleAppAction

class StartAnfahrt : SimpleAppAction("anfahrt:CREATE") {

    var uuid = Arg.fromString<String>(UUID_ARG_KEY, true)

    override fun getArgs(): List<Arg<*, *>> =
            listOf(uuid)
}
