package co.brimevio.plus.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

class ApplicationInfoHelper(private val context: Context) {
    /**
     * The app's version code, or null when its package info cannot be read.
     */
    fun getApplicationVersionCode(): Long? {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode
            else @Suppress("DEPRECATION") packageInfo.versionCode.toLong()
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
