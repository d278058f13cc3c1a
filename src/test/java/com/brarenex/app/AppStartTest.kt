/*
 * Starts the app as Android would under Robolectric, through AppHarness. It checks that Koin
 * resolves the five view models as distinct objects and that the splash pager holds three intro
 * pages. It also checks that MainActivity asks for a phone number without a saved token, and shows
 * the dashboard balance once signIn has stored one.
 */
package com.brarenex.app

import androidx.viewpager.widget.ViewPager
import com.brarenex.app.presentation.activity.MainActivity
import com.brarenex.app.presentation.activity.SplashActivity
import com.brarenex.app.presentation.vm.AddOrderViewModel
import com.brarenex.app.presentation.vm.DashboardViewModel
import com.brarenex.app.presentation.vm.LoginViewModel
import com.brarenex.app.presentation.vm.MainViewModel
import com.brarenex.app.presentation.vm.ServicesViewModel
import com.brarenex.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/** The app comes up as Android starts it: App from the manifest with its Koin modules, then its activities. */
class AppStartTest : AppHarness() {
    @Test
    fun koinResolvesEveryViewModel() {
        // The set has size 5 only if every lookup succeeds and no two return the same instance.
        assertEquals(5, setOf(koin<MainViewModel>(), koin<LoginViewModel>(), koin<DashboardViewModel>(), koin<ServicesViewModel>(), koin<AddOrderViewModel>()).size)
    }

    @Test
    fun splashShowsTheThreeIntroPages() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        settle()
        val pager = activity.findViewById<ViewPager>(R.id.pager_intro)
        assertEquals(3, pager.adapter!!.count)
        // Only the first intro page's texts appear, because the harness collects only views
        // visible within the window.
        assertEquals(listOf("Language", "Privacy", "Your data stays with us and is never shared.", "Next"), texts(activity))
    }

    @Test
    fun mainShowsLogInWithoutTokenAndDashboardWithOne() {
        val login = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitForText(login, "Enter your phone number")
        signIn()
        // A new MainActivity is built after signing in. Its balance text comes from a network
        // answer, so waitForText runs the looper until it arrives.
        val dashboard = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitForText(dashboard, "50,000 toman")
        assertEquals(false, texts(dashboard).contains("Enter your phone number"))
    }
}
