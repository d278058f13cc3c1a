package co.brimevio.plus

import android.content.Context
import android.content.pm.PackageManager

/**
 * The SDK settings the app declares as `<meta-data>` in its manifest's application element. A
 * missing entry keeps its default.
 */
class AppManifest(context: Context) {
    private val metaData = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData

    val preferredCourier: String = metaData?.getString(PREFERRED_COURIER) ?: "fcm"

    val locationCollectionEnabled: Boolean = metaData?.getBoolean(LOCATION_COLLECTION_ENABLED, true) ?: true

    companion object {
        const val PREFERRED_COURIER = "brimevio_preferred_courier"
        const val LOCATION_COLLECTION_ENABLED = "brimevio_location_collection_enabled"
    }
}
