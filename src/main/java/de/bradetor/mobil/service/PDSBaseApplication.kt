/*
 * Starts the app process by preparing scoped file storage, Firebase, the Trampolin dependency
 * scope, both Room databases, sync, logging and calendar sync. Everything runs in one fixed order
 * inside onCreate. The storage paths in the companion object must be set before the storage
 * migration reads them. The Trampolin modules must be installed before any code asks the app scope
 * for an instance, as setupCrashManager, initCalendarSync and ensureFcmTokenRegistration do. The
 * companion object also exposes the running instance to static callers.
 */
package de.bradetor.mobil.service

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import de.velvorio.ms.util.kiste.runtime.Kiste
import de.velvorio.ms.util.trampolin.Trampolin
import de.velvorio.ms.util.trampolin.room.DatabaseProvider
import de.bradetor.mobil.commons.datapool.Datapool
import de.bradetor.mobil.commons.network.swagger.SwaggerApiModule
import de.bradetor.mobil.commons.sync.SoapObj
import de.bradetor.mobil.commons.sync.changesets.ChangeSubjectProvider
import de.bradetor.mobil.commons.sync.changesets.database.ChangesetDatabase
import de.bradetor.mobil.commons.sync.dimex.DimexComponent
import de.bradetor.mobil.commons.sync.fcm.FirebaseCloudMessaging
import de.bradetor.mobil.commons.utils.EndpointService
import de.bradetor.mobil.commons.utils.PDSCrashManager
import de.bradetor.mobil.commons.utils.PermissionUtil
import de.bradetor.mobil.service.data.room.RoomDatabase
import de.bradetor.mobil.service.data.room.RoomDatabaseMigration
import de.bradetor.mobil.service.gears.init.AppInitSettings
import de.bradetor.mobil.service.gears.init.AppPdsCommonsModule
import de.bradetor.mobil.service.network.OkHttpClientSingletonProvider
import de.bradetor.mobil.service.network.service.RestConfigurator
import de.bradetor.mobil.service.network.service.ServiceVersionManager
import de.bradetor.mobil.service.sync.ComService
import de.bradetor.mobil.service.sync.FileLogger
import de.bradetor.mobil.service.sync.changesets.ServiceChangeSubjectProvider
import de.bradetor.mobil.service.sync.fcm.FirebaseCallbacks
import de.bradetor.mobil.service.sync.operators.ComServiceOperator
import de.bradetor.mobil.service.sync.operators.OperatorProvider
import de.bradetor.mobil.service.ui.units.edit.UnitEditManager
import de.bradetor.mobil.service.util.CalendarSyncWorker
import de.bradetor.mobil.service.util.CalendarUtil
import de.bradetor.mobil.service.util.Device
import de.bradetor.mobil.service.util.Settings
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import timber.log.Timber
import toothpick.config.Module

abstract class PDSBaseApplication : Application() {
  /**
   * Guards against scheduling the calendar sync worker more than once for this application
   * instance; it stays false until every precondition in initCalendarSync holds.
   */
  private var isCalenderSyncInitialized = false

  override fun onCreate() {
    super.onCreate()
    // Assigned first so that static callers reaching the application through the companion object
    // find it during the rest of startup.
    instance = this
    // Runs before Firebase and the DI setup so that scopedStorage and scopedStorageCache exist and
    // any legacy data has been moved before other components touch files.
    ensureScopedStorage(applicationContext)
    FirebaseApp.initializeApp(applicationContext)
    val context: Context = this
    val settings = Settings()
    // The static version resolved from Settings is handed to RestConfigurator, which also supplies
    // the REST API classes that SwaggerApiModule registers.
    val staticVersion = ServiceVersionManager(settings).ensureStaticCurrent()
    val restConfigurator = RestConfigurator(this, settings, staticVersion, EndpointService(AppInitSettings(settings)))
    // Installs the app scope with three modules; every later Trampolin.getAppScope().getInstance
    // call depends on these bindings.
    Trampolin.jump(this, object : Module() {
      init {
        bind(ContentResolver::class.java).toInstance(applicationContext.contentResolver)
        bind(Settings::class.java).toInstance(settings)
        bind(ChangeSubjectProvider::class.java).toInstance(ServiceChangeSubjectProvider())
        bind(ComServiceOperator::class.java).toProviderInstance(OperatorProvider(applicationContext))
        // Binds to the provider class instead of an instance, so the DI framework creates
        // OkHttpClientSingletonProvider and asks it for the client.
        bind(OkHttpClient::class.java).toProvider(OkHttpClientSingletonProvider::class.java)
        // DimexComponent requests resolve to ServiceDimexComponent, which is built through its
        // generated Factory using Settings and NotificationService from the scope.
        bind(DimexComponent::class.java).to(ServiceDimexComponent::class.java)
      }
    }, AppPdsCommonsModule(), SwaggerApiModule(restConfigurator, *restConfigurator.restApiClasses))

    // Blocks the calling thread on the IO dispatcher until both databases are initialized, so
    // everything after this line can use them. Migrations run in order from version 1 to 7.
    runBlocking(Dispatchers.IO) {
      DatabaseProvider.init(this@PDSBaseApplication, RoomDatabase::class.java,
                            RoomDatabaseMigration.MIGRATION_1_2,
                            RoomDatabaseMigration.MIGRATION_2_3,
                            RoomDatabaseMigration.MIGRATION_3_4,
                            RoomDatabaseMigration.MIGRATION_4_5,
                            RoomDatabaseMigration.Migration_5_6,
                            RoomDatabaseMigration.Migration_6_7)
      // The changeset database is opened without migrations, unlike RoomDatabase above.
      DatabaseProvider.init(this@PDSBaseApplication, ChangesetDatabase::class.java)
    }

    FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true)
    ComService.init(context)
    // Fetches PDSCrashManager from the app scope, so it works only because Trampolin.jump has
    // already run.
    setupCrashManager()
    // True only when the build fingerprint is exactly "robolectric"; it then skips FCM, the worker
    // migration, calendar sync and the token check.
    val isRobolectric = "robolectric" == Build.FINGERPRINT
    if (!isRobolectric) FirebaseCloudMessaging.init(context, FirebaseCallbacks())
    Device.init(context)
    // Changes a process-wide default on SoapObj, so it affects every SOAP object built after
    // startup.
    SoapObj.IS_NAMESPACE_RECURSIVE_DEFAULT = false

    UnitEditManager.createInstance(applicationContext)

    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    Timber.plant(FileLogger())

    // Runs once per install. It cancels the old unique work named "comservice", prunes finished
    // work, then schedules the listed sync actions. The flag is set only after scheduling, so a
    // crash before that point repeats the migration on the next start.
    if (!isRobolectric && !settings.isMigratedComServiceWorker) {
      WorkManager.getInstance(context).apply {
        cancelUniqueWork("comservice")
        pruneWork()
      }

      ComService.getInstance()
        .scheduleActions("ComService.SYNC", "getProfilRequest", "getTexteRequest", "getBelegTexteRequest",
                         "getFachbereicheRequest", "getPrioritaetenRequest", "getMobilInfoFeldDefinitionRequest",
                         "getMasseinheitenRequest", "getFirmenDatenRequest", "getMitarbeiterRequest", "getChecklisteRequest")

      settings.isMigratedComServiceWorker = true
    }

    if (!isRobolectric) {
      initCalendarSync()

      // Catch FCM token mismatches and save a crash log
      ensureFcmTokenRegistration()
    }

    // Tell Datapool that app is ready
    Datapool.notifyAppIsReady()
  }

  /**
   * Checks only apps already marked initialized in the "pds_settings" preferences. It fetches the
   * current FCM token asynchronously and compares it with the stored "App.FcmToken". If they
   * differ, or if the fetch fails, it records a managed exception.
   */
  private fun ensureFcmTokenRegistration() {
    val prefs = getSharedPreferences("pds_settings",
                                             MODE_PRIVATE)
    if (!prefs.getBoolean("App.isInitialized", false)) return

    FirebaseCloudMessaging.getToken().addOnCompleteListener { task ->
      if (task.isSuccessful && task.result != null) {
        val storedToken = prefs.getString("App.FcmToken", null)
        val newToken = task.result

        // A missing stored token (null) also counts as a mismatch, so the new token is sent to the
        // server.
        if (newToken != storedToken) {
          Trampolin.getAppScope().getInstance(PDSCrashManager::class.java).saveManagedException(Exception("Different FCM token on app start"))

          // Sending the registration runs on a separate thread, off the completion listener's
          // thread.
          Executors.newSingleThreadExecutor().execute { FirebaseCloudMessaging.sendRegistrationToServer(
            applicationContext, newToken!!) }
        }
      } else {
        Trampolin.getAppScope().getInstance(PDSCrashManager::class.java).saveManagedException(Exception("FirebaseCloudMessaging.getToken() for token validation failed"))
      }
    }
  }

  /**
   * Public so it can be called again later. It schedules the URI-triggered worker only when all
   * required permissions are granted and a calendar exists; otherwise nothing is recorded and a
   * later call can retry.
   */
  fun initCalendarSync() {
    val permissionUtil = Trampolin.getAppScope().getInstance(PermissionUtil::class.java)
    if (!isCalenderSyncInitialized && permissionUtil.hasAllRequiredPermissions() && CalendarUtil.getCalendar(this) != null) {
      CalendarSyncWorker.scheduleWithUriTrigger(this)
      isCalenderSyncInitialized = true
    }
  }

  private fun setupCrashManager() {
    val crashManager = Trampolin.getAppScope().getInstance(PDSCrashManager::class.java)
    crashManager.isEnabled = true
  }

  companion object {
    lateinit var instance: PDSBaseApplication

    lateinit var scopedStorage: File

    lateinit var scopedStorageCache: File

    /**
     * setup scoped storage for all file operations
     */
    @JvmStatic
    fun ensureScopedStorage(context: Context) {
      // Kiste is initialized before the storage paths are derived.
      Kiste.init(context)

      // scopedStorage is set before handleScopedStorageMigration runs, because that helper copies
      // into it and its replaceLegacyPath reads it.
      scopedStorage = File(context.getExternalFilesDir(null), "pds")
      scopedStorageCache = File(scopedStorage, "cache")

      ScopedStorageMigrationHelper.handleScopedStorageMigration()

      // prepare cache
      scopedStorageCache.mkdirs()
    }
  }
}
