/*
 * Works out which runtime permissions the app still lacks and supplies icon and text resources
 * that explain each one. At construction it reads the manifest's requested permissions once. A
 * fixed chain of filters then narrows them to a required list, taking out contact, ignored,
 * API-level, notification and optional permissions as the init configuration dictates. The
 * getMissing methods check grant state against the required, optional or contact list and return
 * the ungranted entries sorted by a fixed priority. The has methods check single permissions
 * directly, and getPermissionHint maps a permission to display resources, reporting unlisted ones
 * to the crash manager.
 */
package de.bradetor.mobil.commons.utils

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import de.bradetor.mobil.commons.R
import javax.inject.Inject

class PermissionUtil @Inject constructor(
    private val context: Application,
    private val crashManager: PDSCrashManager,
    private val initConfig: InitConfig,
) {

    /**
     * One shared instance; the comparator keeps no state.
     */
    private val comparator = PermissionComparator()

    /**
     * Ranks permissions so they are requested in a stable sequence: accounts, camera, phone state,
     * storage and media, location, calendar, then contacts. Anything unlisted ranks 5000 and sorts
     * last.
     */
    class PermissionComparator : Comparator<String> {
        private fun sortIndex(permission: String?): Int {
            return when (permission) {
                Manifest.permission.GET_ACCOUNTS -> 0
                Manifest.permission.CAMERA -> 100
                Manifest.permission.READ_PHONE_STATE -> 200
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> 300
                Manifest.permission.READ_MEDIA_IMAGES -> 400
                // Shares rank 400 with READ_MEDIA_IMAGES. The API-level filter leaves at most one
                // of the two in the required list, and equal ranks keep their input order because
                // sortedWith is stable.
                Manifest.permission.READ_EXTERNAL_STORAGE -> 400
                Manifest.permission.ACCESS_MEDIA_LOCATION -> 500
                Manifest.permission.ACCESS_BACKGROUND_LOCATION -> 600
                Manifest.permission.ACCESS_FINE_LOCATION -> 700
                Manifest.permission.ACCESS_COARSE_LOCATION -> 800
                Manifest.permission.WRITE_CALENDAR -> 900
                Manifest.permission.READ_CALENDAR -> 1000
                Manifest.permission.WRITE_CONTACTS -> 1100
                Manifest.permission.READ_CONTACTS -> 1200
                else -> 5000
            }
        }

        // Example: CAMERA (100) against READ_CONTACTS (1200) gives a negative result, so CAMERA
        // sorts first; two unlisted permissions compare equal.
        override fun compare(o1: String, o2: String): Int {
            val id1 = sortIndex(o1)
            val id2 = sortIndex(o2)
            return id1.compareTo(id2)
        }
    }

    /**
     * Must be declared before requiredPermissions, because its initializer reads this list through
     * withoutContactsIfSupported; if it were declared later, it would still be null at that point.
     */
    val contactPermissions = listOf(
        Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS
    )

    /**
     * Computed once during construction, so later changes to the config or to grant state do not
     * alter which permissions count as required.
     */
    val requiredPermissions: List<String> = getRequiredPermissionsFromManifest()

    fun hasAllRequiredPermissions() = getMissingRequiredPermissions().isEmpty()

    fun hasAllOptionalPermissions() = getMissingOptionalPermissions().isEmpty()

    fun hasAllContactPermissions() = getMissingContactPermissions().isEmpty()

    /**
     * Required plus optional permissions; optional names were already stripped from the required
     * list, so a name appears only once unless the optional list repeats it.
     */
    fun getMissingPermissions(): Array<String> =
        getMissingPermissions(requiredPermissions + initConfig.optionalPermissions())

    fun getMissingRequiredPermissions(): Array<String> =
        getMissingPermissions(requiredPermissions)

    fun getMissingContactPermissions(): Array<String> =
        getMissingPermissions(contactPermissions)

    fun getMissingOptionalPermissions(): Array<String> =
        getMissingPermissions(initConfig.optionalPermissions())

    /**
     * Keeps only the permissions that are not granted and sorts them by rank, so callers get
     * priority order whatever the manifest order was; an empty input gives an empty array.
     */
    private fun getMissingPermissions(permissions: List<String>): Array<String> {
        return permissions.filter { permission ->
            ContextCompat.checkSelfPermission(
                context,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        }.sortedWith(comparator)
            .toTypedArray()
    }

    fun hasCameraPermission() =
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

    fun hasAccountPermission() =
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.GET_ACCOUNTS
        ) == PackageManager.PERMISSION_GRANTED

    fun hasPhoneStatePermission() =
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED

    fun hasStoragePermission() =
        ContextCompat.checkSelfPermission(
            context, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

    fun hasCoarseLocationPermission(): Boolean = checkForLocationPermission(
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    fun hasFineLocationPermission(): Boolean = checkForLocationPermission(
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    fun hasBackgroundLocationPermission(): Boolean = checkForLocationPermission(
        Manifest.permission.ACCESS_BACKGROUND_LOCATION
    )

    fun hasCalendarReadPermission(): Boolean = checkForPermission(
        Manifest.permission.READ_CALENDAR
    )

    fun hasCalendarWriteReadPermission(): Boolean = checkForPermission(
        Manifest.permission.WRITE_CALENDAR
    )

    fun hasContactWritePermission(): Boolean = checkForPermission(
        Manifest.permission.WRITE_CONTACTS
    )

    fun hasContactReadPermission(): Boolean = checkForPermission(
        Manifest.permission.READ_CONTACTS
    )

    /**
     * Depends on configuration, not grant state: the notification permission is needed only when
     * at least one notification channel is configured, which is why it is kept out of
     * requiredPermissions.
     */
    fun needsPostNotificationPermission() = initConfig.notificationChannels().isNotEmpty()

    fun hasPostNotificationPermission() = checkForPermission(
        Manifest.permission.POST_NOTIFICATIONS
    )

    private fun checkForLocationPermission(permission: String): Boolean {
        return checkForPermission(permission)
    }

    private fun checkForPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * An explanation override from the config, looked up by permission name with null mapped to
     * the empty string, takes precedence over the built-in explanation text.
     */
    fun getPermissionHint(permission: String?): PermissionHint {
        val explanationOverride = initConfig.permissionExplanationOverrides()[permission ?: ""]
        // Storage, media and media-location permissions share one icon, and so do the contact,
        // location and calendar groups.
        @DrawableRes fun getIcon(defaultIcon: Int): Int = when (permission) {
            Manifest.permission.CAMERA -> R.drawable.commons_ic_camera
            Manifest.permission.GET_ACCOUNTS -> R.drawable.commons_ic_account
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.ACCESS_MEDIA_LOCATION -> R.drawable.commons_ic_database
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS -> R.drawable.commons_ic_contacts
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION -> R.drawable.commons_ic_mapview
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR -> R.drawable.commons_ic_calendar
            Manifest.permission.READ_PHONE_STATE -> R.drawable.commons_ic_phone_access
            else -> defaultIcon
        }
        @StringRes fun getNameText(defaultName: Int): Int = when (permission) {
            Manifest.permission.CAMERA -> R.string.commons_permission_camera_name
            Manifest.permission.GET_ACCOUNTS -> R.string.commons_permission_accounts_name
            Manifest.permission.READ_EXTERNAL_STORAGE -> R.string.commons_permission_read_external_storage_name
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> R.string.commons_permission_write_external_storage_name
            Manifest.permission.READ_MEDIA_IMAGES -> R.string.commons_permission_read_external_storage_name
            Manifest.permission.READ_CONTACTS -> R.string.commons_permission_contacts_name
            Manifest.permission.WRITE_CONTACTS -> R.string.commons_permission_contacts_write_name
            Manifest.permission.ACCESS_COARSE_LOCATION -> R.string.commons_permission_access_coarse_location_name
            Manifest.permission.ACCESS_FINE_LOCATION -> R.string.commons_permission_access_fine_location_name
            Manifest.permission.ACCESS_BACKGROUND_LOCATION -> R.string.commons_permission_access_background_location_name
            Manifest.permission.READ_CALENDAR -> R.string.commons_permission_read_calendar_name
            Manifest.permission.WRITE_CALENDAR -> R.string.commons_permission_write_calendar_name
            Manifest.permission.READ_PHONE_STATE -> R.string.commons_permission_phone_state_name
            Manifest.permission.ACCESS_MEDIA_LOCATION -> R.string.commons_permission_access_media_location_name
            else -> defaultName
        }
        @StringRes fun getNameExplanation(defaultExplanation: Int): Int =
            explanationOverride ?: when (permission) {
                Manifest.permission.CAMERA -> R.string.commons_permission_camera_hint
                Manifest.permission.GET_ACCOUNTS -> R.string.commons_permission_accounts_hint
                Manifest.permission.READ_EXTERNAL_STORAGE -> R.string.commons_permission_read_external_storage_hint
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> R.string.commons_permission_write_external_storage_hint
                Manifest.permission.READ_MEDIA_IMAGES -> R.string.commons_permission_read_external_storage_hint
                Manifest.permission.READ_CONTACTS -> R.string.commons_permission_contacts_hint
                Manifest.permission.WRITE_CONTACTS -> R.string.commons_permission_contacts_write_hint
                Manifest.permission.ACCESS_COARSE_LOCATION -> R.string.commons_permission_access_coarse_location_hint
                Manifest.permission.ACCESS_FINE_LOCATION -> R.string.commons_permission_access_fine_location_hint
                Manifest.permission.ACCESS_BACKGROUND_LOCATION -> R.string.commons_permission_access_background_location_hint
                Manifest.permission.READ_CALENDAR -> R.string.commons_permission_read_calendar_hint
                Manifest.permission.WRITE_CALENDAR -> R.string.commons_permission_write_calendar_hint
                Manifest.permission.READ_PHONE_STATE -> R.string.commons_permission_phone_state_hint
                Manifest.permission.ACCESS_MEDIA_LOCATION -> R.string.commons_permission_read_external_storage_hint
                else -> defaultExplanation
            }

        // Any permission added to this list also needs an entry in each of the three lookups
        // above; without one, it falls back to the camera icon and texts passed here as defaults.
        return when (permission) {
            Manifest.permission.CAMERA, Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_MEDIA_LOCATION -> {
                PermissionHint(
                    getIcon(R.drawable.commons_ic_camera),
                    getNameText(R.string.commons_permission_camera_name),
                    getNameExplanation(R.string.commons_permission_camera_hint)
                )
            }
            else -> {
                // Unknown permissions, including null, do not throw; they are recorded as a
                // managed SecurityException and answered with a generic hint.
                val format = String.format("Unknown Permission requested. Please modify pds commons and add %s", permission)
                crashManager.saveManagedException(SecurityException(format))
                PermissionHint.unknownPermission()
            }

        }
    }

    /**
     * Each step narrows the previous result. Example: a manifest with CAMERA, INTERNET,
     * READ_CONTACTS, POST_NOTIFICATIONS and an app-defined permission, with contacts supported and
     * nothing ignored or optional, ends as CAMERA and INTERNET.
     */
    private fun getRequiredPermissionsFromManifest(): List<String> {
        // Looks up the app's own package; a NameNotFoundException or a missing
        // requested-permission array yields an empty required list.
        val permissions = try {
            context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
                .requestedPermissions?.toList()
        } catch (ignore: PackageManager.NameNotFoundException) {
            null
        }

        if (permissions == null) return emptyList()

        val androidPermissions = onlyAndroidPermissions(permissions)
        val contactsFilteredPermissions = withoutContactsIfSupported(androidPermissions)
        val notIgnoredPermissions = withoutIgnoredPermissions(contactsFilteredPermissions)
        val platformPermissions = removeBasedOnApiLevel(notIgnoredPermissions)
        val withoutNotificationPermission = removeNotificationPermission(platformPermissions)
        return removeOptionalPermissions(withoutNotificationPermission)
    }

    private fun onlyAndroidPermissions(permissions: List<String>) = permissions.filter {
        // Only names with the platform prefix pass, so permissions defined by the app or by other
        // packages never enter the required list.
        it.startsWith("android.permission")
    }

    /**
     * Drops permissions that do not apply at the running API level: FOREGROUND_SERVICE below P,
     * FOREGROUND_SERVICE_DATA_SYNC below API 34, READ_EXTERNAL_STORAGE from API 33 (where
     * READ_MEDIA_IMAGES is checked instead), and READ_MEDIA_IMAGES below 33.
     */
    private fun removeBasedOnApiLevel(permissions: List<String>): List<String> {
        val filtered = permissions.toMutableList()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            filtered.remove(Manifest.permission.FOREGROUND_SERVICE)
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            filtered.remove(Manifest.permission.FOREGROUND_SERVICE_DATA_SYNC)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            filtered.remove(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            filtered.remove(Manifest.permission.READ_MEDIA_IMAGES)
        }
        return filtered.toList()
    }

    private fun removeNotificationPermission(permissions: List<String>): List<String> {
        val filtered = permissions.toMutableList()
        // The notification permission is governed by needsPostNotificationPermission, so it is
        // never part of the required set.
        filtered.remove(Manifest.permission.POST_NOTIFICATIONS)
        return filtered.toList()
    }

    private fun removeOptionalPermissions(permissions: List<String>): List<String> {
        val filtered = permissions.toMutableList()
        // removeAll drops every occurrence of each optional name, so an optional permission is
        // never also reported as required.
        filtered.removeAll(initConfig.optionalPermissions())
        return filtered.toList()
    }

    private fun withoutContactsIfSupported(permissions: List<String>): List<String> {
        // When contacts are supported, contact permissions are not required and are checked on
        // demand through the contact methods; otherwise they stay required if the manifest
        // requests them.
        return if (initConfig.supportsContacts()) permissions.toMutableList().also { filtered ->
            filtered.removeAll(contactPermissions)
        }.toList() else permissions
    }

    private fun withoutIgnoredPermissions(permissions: List<String>): List<String> {
        // The emptiness check skips the copy when nothing is ignored; ignored permissions never
        // count as required, though they are still reported as missing if they also appear in the
        // optional list.
        return if (initConfig.ignoredPermissions().isNotEmpty()) permissions.toMutableList().also { filtered ->
            filtered.removeAll(initConfig.ignoredPermissions())
        }.toList() else permissions
    }

}
