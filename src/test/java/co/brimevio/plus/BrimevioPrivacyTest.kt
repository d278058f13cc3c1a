package co.brimevio.plus

import co.brimevio.plus.internal.BrimevioConfig
import co.brimevio.plus.utils.seconds
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BrimevioPrivacyTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun consentIsSetObservedWaitedForAndKept() {
        val config = BrimevioConfig(app)
        assertNull(config.userConsentProvided)
        val privacy = BrimevioPrivacy(config)
        assertTrue(privacy.onUserConsent.blockingFirst())
        privacy.setUserConsent(false)
        assertFalse(privacy.onUserConsent.blockingFirst())
        val waiting = privacy.waitForUserConsent().test()
        assertFalse(waiting.await(200, TimeUnit.MILLISECONDS))
        privacy.setUserConsent(true)
        assertTrue(waiting.await(5, TimeUnit.SECONDS))
        privacy.setUserConsent(false)
        assertEquals(false, BrimevioConfig(app).userConsentProvided)
        assertFalse(BrimevioPrivacy(BrimevioConfig(app)).onUserConsent.blockingFirst())
    }

    @Test
    fun configValuesHaveDefaultsAndAreKept() {
        val config = BrimevioConfig(app)
        assertEquals("https://gateway.example/events/app/", config.httpEndpoint)
        assertEquals(seconds(10), config.upstreamSenderBackoffDelay)
        assertEquals(750, config.upstreamMaxParcelSize)
        assertFalse(config.appListConsentProvided)
        config.setHttpEndpoint("https://other.example/")
        config.updateConfig(UPSTREAM_SENDER_BACKOFF_DELAY, 1500L)
        config.updateConfig(UPSTREAM_MAX_PARCEL_SIZE, 100)
        BrimevioPrivacy(config).setSpecialDataCollectionAllowed(true)
        with(BrimevioConfig(app)) {
            assertEquals("https://other.example/", httpEndpoint)
            assertEquals(1500L, upstreamSenderBackoffDelay.toMillis())
            assertEquals(100, upstreamMaxParcelSize)
            assertTrue(appListConsentProvided)
        }
    }
}
