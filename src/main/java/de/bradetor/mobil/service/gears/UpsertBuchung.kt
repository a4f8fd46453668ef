/*
 * App action "buchung:UPSERT" whose single string argument holds a JSON array of Buchung records.
 */
package de.bradetor.mobil.service.gears

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.bradetor.mobil.commons.actions.Arg
import de.bradetor.mobil.commons.actions.SimpleAppAction
import de.bradetor.mobil.service.data.room.model.Buchung

class UpsertBuchung : SimpleAppAction("buchung:UPSERT") {
    var zeiterfassung = Arg.fromString<String>("zeiterfassung", true)

    override fun getArgs(): List<Arg<*, *>> = listOf(zeiterfassung)

    /**
     * Returns null when the argument has no value; otherwise Gson parses it, the TypeToken
     * supplying the element type lost to erasure.
     */
    fun getBuchungen(): List<Buchung>? {
        return zeiterfassung.value?.let {
            Gson().fromJson<List<Buchung>>(it, object : TypeToken<ArrayList<Buchung>>(){}.type)
        }
    }
}
