package de.bradetor.mobil.service.ui.init

import android.content.Context
import android.content.Intent
import android.os.AsyncTask

import androidx.appcompat.app.AppCompatActivity

import de.velvorio.ms.util.trampolin.Trampolin
import de.bradetor.mobil.commons.ui.splash.SplashActivity
import de.bradetor.mobil.commons.utils.PermissionUtil
import de.bradetor.mobil.service.R
import de.bradetor.mobil.service.data.DatabaseProvider
import de.bradetor.mobil.service.gears.migration.InfoTypeMigration
import de.bradetor.mobil.service.sync.ComService
import de.bradetor.mobil.service.util.AppUpdateHelper
import de.bradetor.mobil.service.util.Settings
import de.bradetor.mobil.service.util.encryption.EncryptionHelper
import de.bradetor.mobil.service.util.fileIpc.DMSFileIPC
import de.bradetor.mobil.service.util.fileIpc.DMSMigrationTool

// Quick fork for main activities: if the app is not fully initialized
// (permissions, EULA, settings), the user is redirected to SplashActivity.
// Otherwise the post-start initialization is run once per app start.

class InitFork {
    private val settings: Settings
    private val permissionUtil: PermissionUtil

    /**
     * Returns true only when permissions, EULA and settings are all in place. Otherwise
     * SplashActivity is started and the caller must not set itself up.
     */
    fun assertAppIsInitialized(caller: AppCompatActivity): Boolean {
        val appContext = caller.applicationContext
        val permissionsRequired = !permissionUtil.hasAllRequiredPermissions()

        val launchActivity: Intent?
        launchActivity = if (permissionsRequired || !settings.isEulaAccepted || !settings.isInitialized) {
            Intent(appContext, SplashActivity::class.java)
        } else {
            runPostAppStartInitialization(appContext)
            null
        }
        if (launchActivity != null) {
            caller.startActivity(launchActivity)
            // If only permissions are missing, the caller stays on the back stack. In every other
            // case it is finished, so Back does not return to an uninitialized screen.
            if (!permissionsRequired) {
                caller.finish()
            }
        }
        // If init will return false, calling activity should not initialize itself
        // and should not touch any services, etc.
        return launchActivity == null
    }

    /**
     * Guarded by a process-wide flag, so only the first main activity after a process start runs
     * this. Later ones skip it.
     */
    private fun runPostAppStartInitialization(applicationContext: Context) {
        // But we do not actually want to check it twice, so do it only once.
        if (hasBeenCalledSinceLastAppStart) return

        EncryptionHelper.getInstance().loadPasswordFromContext(applicationContext)

        // The version checks add up. An update from version 30 runs the dms cleanup, then the 39
        // migration, then the 53 migration.
        AppUpdateHelper.wasAppUpdated(applicationContext) { previousVersion, newVersion ->
            // schedule a profile request in the background
            ComService.getInstance().scheduleActions("getProfilRequest")

            // Unregister all dms files if updating from an older version
            if (previousVersion < 36) {
                // Only jobId and title are read. Each row's file is unregistered under its job id
                // and deleted by title.
                val db = DatabaseProvider.getInstance(applicationContext).readableDatabase
                val c = db.query("dms", arrayOf("jobId", "title"), null, null, null, null, null)
                while (c.moveToNext()) {
                    DMSFileIPC.Legacy(applicationContext,c.getLong(0)).unregisterAndDeleteFile(c.getString(1))
                }
                c.close()
            }
            if (previousVersion < 39)
                migrateToVersion39(applicationContext)
            if (previousVersion < 53)
                migrateToVersion53(applicationContext)
            // Only previous versions 2032523 through 2032528 get the info queue cleanup and type
            // repair.
            if (previousVersion >= 2032523 && previousVersion < 2032529) {
                InfoTypeMigration.cleanupInfoQueue(applicationContext)
                InfoTypeMigration.fixInfoTypes(applicationContext)
            }
        }
        // Trigger ComService's onStartCommand with a sync action.
        val service = Intent(applicationContext, ComService::class.java)
        service.action = "ComService.SYNC"
        applicationContext.startService(service)
        // The flag is set last. If an earlier step throws, it stays false and the next main
        // activity runs the whole sequence again.
        hasBeenCalledSinceLastAppStart = true
    }

    /**
     * The DMS migration and the signature migration run in that order on a background thread, off
     * the caller's UI thread.
     */
    class SignatureMigrationTask(private val context: Context) : AsyncTask<Void, Void, Void?>() {
        override fun doInBackground(vararg voids: Void?): Void? {
            DMSMigrationTool(context).migrate()
            EncryptionHelper.getInstance().migrateOldSignaturesInPath(context)
            return null
        }
    }

    private fun migrateToVersion39(context: Context) {
        val task = SignatureMigrationTask(context)
        task.execute()
    }

    /**
     * Writes the default receipt texts locally first, then asks the server for the current ones.
     */
    private fun migrateToVersion53(context: Context) {
        val prefs = context.getSharedPreferences("pds_settings", Context.MODE_PRIVATE)
        with (prefs.edit()) {
            putString("App.belegtext.vortext", context.getString(R.string.belegtext_vortext_default))
            putString(" App.belegttext.schlusstext", context.getString(R.string.belegtext_schlusstext_default))

            apply()
        }

        ComService.getInstance().scheduleActions("getBelegTexteRequest")
    }

    companion object {
        // To do it only once, we need persistent storage around app.
        // So simple static variable will be definitely enough.
        private var hasBeenCalledSinceLastAppStart = false
    }

    init {
        settings = Settings()
        permissionUtil = Trampolin.getAppScope().getInstance(PermissionUtil::class.java)
    }
}
