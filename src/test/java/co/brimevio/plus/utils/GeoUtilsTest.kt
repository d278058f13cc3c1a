/*
 * Tests location handling. GeoUtils picks the newest last known location among the providers
 * registered on a CourierLounge, but only once coarse location permission is granted.
 * FcmLocationHelper passes location results on to its relay. The FCM module's geofence
 * PendingIntent must be mutable.
 */
package co.brimevio.plus.utils

import android.app.PendingIntent
import android.location.Location
import co.brimevio.plus.AppManifest
import co.brimevio.plus.fcm.dagger.FcmModule
import co.brimevio.plus.fcm.utils.FcmLocationHelper
import co.brimevio.plus.internal.BrimevioConfig
import co.brimevio.plus.messaging.CourierLounge
import co.brimevio.plus.messaging.GeoProvider
import com.google.android.gms.location.LocationResult
import io.reactivex.Maybe
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class GeoUtilsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The locations differ only in their time, which is the value the assertions compare.
     */
    private fun location(time: Long) = Location("test").apply { this.time = time }

    /** A geo provider as the library's caller hands it in, answering only its id and last location. */
    private fun provider(id: String, last: Maybe<Location>) =
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GeoProvider::class.java)) { _, method, _ ->
                when (method.name) { "getProviderId" -> id; "getLastKnownLocation" -> last; else -> null }
            } as GeoProvider

    @Test
    fun newestLastKnownLocationWinsOnlyWithPermission() {
        val lounge = CourierLounge(BrimevioConfig(app), AppManifest(app))
        // Provider a reports 100 and b reports 300, while c is empty and d fails with IOException.
        // The expected 300 shows that the empty and failing providers do not stop the others from
        // being compared.
        lounge.registerGeoProvider(provider("a", Maybe.just(location(100))))
        lounge.registerGeoProvider(provider("b", Maybe.just(location(300))))
        lounge.registerGeoProvider(provider("c", Maybe.empty()))
        lounge.registerGeoProvider(provider("d", Maybe.error(IOException())))
        val geoUtils = GeoUtils(app, lounge, AppManifest(app))
        // Without the permission, blockingGet returns null, so the Maybe completes empty rather
        // than failing.
        assertNull(geoUtils.getLastKnownLocation().blockingGet())
        shadowOf(app).grantPermissions(PermissionChecker.ACCESS_COARSE_LOCATION)
        // With the permission, the newest time wins: 300 beats 100.
        assertEquals(300L, geoUtils.getLastKnownLocation().blockingGet()!!.time)
    }

    @Test
    fun locationResultReachesTheHelpersRelay() {
        val helper = FcmLocationHelper(app, FcmModule().providesFusedLocationProviderClient(app))
        // The test observer subscribes before the result is delivered, so the first element cannot
        // be missed. await allows up to five seconds for it to arrive.
        val next = helper.locationRelay.firstElement().test()
        helper.onLocationResult(LocationResult.create(listOf(location(5))))
        assertTrue(next.await(5, TimeUnit.SECONDS))
        next.assertValue { it.time == 5L }
    }

    @Test
    fun geofenceIntentStaysMutableForTheTransitionExtras() {
        val flags = shadowOf(FcmModule().providesFcmGeofenceIntent(app)).flags
        // Masking both flags requires FLAG_MUTABLE to be set and FLAG_IMMUTABLE to be clear.
        // Geofencing adds its transition extras to the intent, which an immutable PendingIntent
        // would refuse.
        assertEquals(PendingIntent.FLAG_MUTABLE, flags and (PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_IMMUTABLE))
    }
}
