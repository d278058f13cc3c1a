package co.brimevio.plus.utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * These values are the raw permission names used in the manifest.
 */
object PermissionChecker {
    /**
     * Network state access. Provides info on whether network access is active and its type.
     */
    val ACCESS_NETWORK_STATE = "android.permission.ACCESS_NETWORK_STATE"

    /**
     * Phone state access. Provides info on phone info like network carrier info and IMEI code.
     */
    val READ_PHONE_STATE = "android.permission.READ_PHONE_STATE"

    /**
     * Permission to read account info. Provides info on associated email accounts with the
     * device which is useful for getting the user's email address or other known info on the
     * last logged in user.
     */
    private val GET_ACCOUNTS = "android.permission.GET_ACCOUNTS"

    /**
     * Network location utility
     */
    val ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION"

    /**
     * Accurate location utility
     */
    val ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION"

    /**
     * Permission for determining whether wifi is allowed or not on the device.
     */
    val ACCESS_WIFI_STATE = "android.permission.ACCESS_WIFI_STATE"

    /**
     * This is the Play services permission name, not an android.permission one.
     */
    private val ACTIVITY_RECOGNITION = "com.google.android.gms.permission.ACTIVITY_RECOGNITION"

    /**
     * Checks if a permission can be accessed.
     */
    fun hasPermission(context: Context, permission: String): Boolean {
        // During an IPC call this checks the calling process. Otherwise it checks this app.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Every permission must be granted. With no arguments it returns true.
     */
    fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        return permissions.all { hasPermission(context, it) }
    }

}
