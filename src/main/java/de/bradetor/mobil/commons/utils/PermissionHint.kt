package de.bradetor.mobil.commons.utils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.bradetor.mobil.commons.R

/**
 * What the permission screens show for one permission: an icon, its name and why the app needs it.
 * A hint for a permission PermissionUtil does not know is marked, and the screens leave it out.
 */
data class PermissionHint @JvmOverloads constructor(
    @DrawableRes val image: Int,
    @StringRes val name: Int,
    @StringRes val explanation: Int,
    val isUnknownPermission: Boolean = false
) {
    companion object {
        @JvmStatic
        fun unknownPermission() = PermissionHint(
            R.drawable.commons_ic_camera,
            R.string.commons_permission_camera_name,
            R.string.commons_permission_camera_hint,
            true
        )
    }
}
