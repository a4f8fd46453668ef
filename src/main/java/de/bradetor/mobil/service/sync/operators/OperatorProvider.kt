/*
 * Chooses the backend operator: each get call builds a new REST operator when the REST capability
 * is supported, and otherwise the legacy one.
 */
package de.bradetor.mobil.service.sync.operators

import android.content.Context
import de.velvorio.ms.util.trampolin.Trampolin
import de.bradetor.mobil.service.util.Capabilities
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class OperatorProvider(private val context: Context) : Provider<ComServiceOperator> {
    override fun get(): ComServiceOperator {
        return if (Capabilities.REST.isSupported) {
            RestComServiceOperator(context)
        } else {
            LegacyComServiceOperator(context)
        }
    }

    companion object {
        /**
         * JvmStatic lets Java call getOperator on the class. It fetches whatever
         * ComServiceOperator the Trampolin app scope supplies.
         */
        @JvmStatic
        fun getOperator(): ComServiceOperator {
            return Trampolin.getAppScope().getInstance(ComServiceOperator::class.java)
        }
    }
}
