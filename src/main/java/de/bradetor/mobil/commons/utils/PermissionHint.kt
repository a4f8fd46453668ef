package de.bradetor.mobil.commons.utils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.bradetor.mobil.commons.R

/**
 * What the permission screens show for one permission: an icon, its name and why the app needs it.
 */
data class PermissionHint(
    @DrawableRes val image: Int,
    @StringRes val name: Int,
    @StringRes val explanation: Int
) {
    companion object {
        /**
         * For a permission that PermissionUtil does not know.
         */
        @JvmStatic
        fun unknownPermission() = PermissionHint(
            R.drawable.commons_ic_unknown_permission,
            R.string.commons_permission_unknown_name,
            R.string.commons_permission_unknown_hint
        )
    }
}
