package co.brimevio.plus.analytics.goal

import co.brimevio.plus.utils.ApplicationInfoHelper
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoalFragmentVersionResolverTest {
    @Test
    fun fragmentOfTheInstalledVersionIsChosen() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = 7
        val resolver = GoalFragmentVersionResolver(ApplicationInfoHelper(app))
        assertEquals("home", resolver.getFragmentForVersion(GoalMessageFragmentInfo(mapOf(6L to "start", 7L to "home"))))
        assertNull(resolver.getFragmentForVersion(GoalMessageFragmentInfo(mapOf(6L to "start"))))
    }
}
