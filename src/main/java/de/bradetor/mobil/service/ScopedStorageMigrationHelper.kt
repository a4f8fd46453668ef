package de.bradetor.mobil.service

import android.os.Environment
import de.bradetor.mobil.service.util.Settings
import java.io.File

object ScopedStorageMigrationHelper {
  private val legacyStorageDir: File
    get() = File(Environment.getExternalStorageDirectory(), "pds")

  /**
   * Copies all data files from the legacy storage directory to scoped storage and deletes the old ones
   * to free up space.
   */
  @JvmStatic
  fun handleScopedStorageMigration() {
    val settings = Settings()

    // Initialized installs that are not yet migrated copy their files. New installs have nothing
    // legacy, so they are only marked as migrated.
    if (settings.isInitialized && !settings.isMigratedToScopedStorage) {
      try {
        // Overwrites existing targets. The old directory is deleted only after a full copy. After
        // an exception the flag stays false, so the migration retries on the next start.
        val migrated = legacyStorageDir.copyRecursively(PDSBaseApplication.scopedStorage, true)
        settings.isMigratedToScopedStorage = migrated

        if (migrated) {
          legacyStorageDir.deleteRecursively()
        }
      } catch (exception: Exception) {
        // silent fail
      }
    } else if (!settings.isInitialized) {
      // mark first installs as migrated
      settings.isMigratedToScopedStorage = true
    }
  }

  /**
   * Swaps the legacy storage path in a path to the scoped storage path if the migration is marked as done.
   *
   * @param path to parse and replace
   * @return scoped or original path
   */
  @JvmStatic
  fun replaceLegacyPath(path: String): String {
    return if (Settings().isMigratedToScopedStorage) {
      // Plain substring replace of every occurrence of the legacy absolute path.
      path.replace(legacyStorageDir.absolutePath, PDSBaseApplication.scopedStorage.absolutePath)
    } else {
      path
    }
  }
}
