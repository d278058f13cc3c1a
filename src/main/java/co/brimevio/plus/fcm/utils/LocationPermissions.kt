/*
 * Checks whether the app holds location permission, with coarse or fine either enough; the fine
 * check runs only when coarse is missing.
 */
package co.brimevio.plus.fcm.utils

import android.content.Context

import co.brimevio.plus.utils.PermissionChecker

object LocationPermissions {
    /**
     * Either coarse or fine location permission is enough.
     */
    fun hasLocationPermission(context: Context): Boolean =
            PermissionChecker.hasPermission(context, PermissionChecker.ACCESS_COARSE_LOCATION)
                    || PermissionChecker.hasPermission(context, PermissionChecker.ACCESS_FINE_LOCATION)
}
