/*
 * Declares the app action with key serviceauftrag:VIEW, which carries two string arguments, uuid
 * and auftragsnummer.
 */
package de.bradetor.mobil.service.gears

import de.bradetor.mobil.commons.actions.Arg
import de.bradetor.mobil.commons.actions.SimpleAppAction

class ViewServiceauftrag : SimpleAppAction("serviceauftrag:VIEW") {

    var uuid: Arg.fromString<String> = Arg.fromString("uuid", false)
    var auftragsnummer: Arg.fromString<String> = Arg.fromString("auftragsnummer", false)

    /**
     * Returns both arguments in the order uuid, auftragsnummer.
     */
    override fun getArgs(): List<Arg<*, *>> =
        listOf(uuid, auftragsnummer)
}
