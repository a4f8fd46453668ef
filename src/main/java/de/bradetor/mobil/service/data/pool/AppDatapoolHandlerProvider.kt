/*
 * Builds a new list of datapool handlers on every call: one over the app actions set at startup
 * and one over the "jobs" table of the database that DatabaseProvider returns for this
 * Application.
 */
package de.bradetor.mobil.service.data.pool

import android.app.Application
import de.bradetor.mobil.commons.datapool.DatapoolHandler
import de.bradetor.mobil.commons.datapool.DatapoolHandlerProvider
import de.bradetor.mobil.commons.datapool.SqliteTableHandler
import de.bradetor.mobil.commons.datapool.SupportedAppActionsHandler
import de.bradetor.mobil.service.data.DatabaseProvider
import de.bradetor.mobil.service.gears.init.AppInitConfig
import javax.inject.Inject

class AppDatapoolHandlerProvider @Inject constructor(
        private val context: Application,
        private val initConfig: AppInitConfig
) : DatapoolHandlerProvider {

    override fun createDatapoolHandlers(): List<DatapoolHandler> {

        // A missing action list becomes an empty one, so the handler never receives null.
        val supportedAppActions = initConfig.supportedAppActions ?: emptyList()

        return arrayOf(
                SupportedAppActionsHandler(supportedAppActions),
                SqliteTableHandler("jobs", DatabaseProvider.getInstance(context).readableDatabase)
        ).toList()

    }

}
