/*
 * On each call, returns the current time formatted with the pattern -dd.MM.yy-HH:mm in the German
 * locale.
 */
package de.bradetor.mobil.service.util

import org.joda.time.DateTime
import java.util.Locale

class WasserzeichenUtil {
    companion object {
        fun getWasserzeichen(): String = DateTime.now().toString("-dd.MM.yy-HH:mm", Locale.GERMANY)
    }
}
