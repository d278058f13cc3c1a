package com.brarenex.app

import android.app.Activity
import android.app.Dialog
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brarenex.app.data.api.ApiCaller
import com.brarenex.app.data.api.RetrofitHelper
import com.brarenex.app.data.cache.CacheCaller
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stub.server.ShopServer

/**
 * Shared flows of the app's tests: the stand-in server on loopback with the base URL setting pointed at it
 * (App, created from the manifest, resolves Retrofit lazily), waiting for the main looper, reading and
 * clicking what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppHarness {
    lateinit var server: ShopServer
    val phone = "+989121234567"

    @Before
    fun startServer() {
        server = ShopServer.start(0)
        System.setProperty(RetrofitHelper.BASE_URL_SETTING, server.baseUrl())
    }

    @After
    fun stopServer() {
        stopKoin()
        server.stop()
    }

    inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    /** Signs in through the app's own ApiCaller and cache, as the verify screen leaves them. */
    fun signIn(): String = runBlocking {
        val api = koin<ApiCaller>()
        api.login(phone)
        val verified = api.verifyCode(phone, server.lastCode(phone))
        val token = "${verified.token_type} ${verified.access_token}"
        koin<CacheCaller>().saveToken(token)
        koin<CacheCaller>().setPhoneNumber(phone)
        token
    }

    /** Runs the main looper until [done] holds (network answers arrive on other threads). */
    fun waitFor(what: String = "condition", timeoutMs: Long = 8000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    fun settle(ms: Long = 300) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
    }

    fun texts(activity: Activity): List<String> = screenTexts(activity.window.decorView)

    fun waitForText(activity: Activity, text: String) =
        waitFor("\"$text\" on ${texts(activity)}") { texts(activity).any { it.contains(text) } }

    /** Clicks the shown view whose text is [text] (or the clickable parent that holds it). */
    fun click(activity: Activity, text: String) = clickIn({ activity.window.decorView }, text)

    /** The same in the window [root] gives (a dialog's or a bottom sheet's, which have windows of their own). */
    fun clickIn(root: () -> View, text: String) {
        waitFor("\"$text\" on ${screenTexts(root())}") { screenTexts(root()).contains(text) }
        var view: View? = shown(root()).first { it is TextView && it.text.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        settle(100)
    }

    /** The shown dialog (update dialog, bottom sheet, success dialog) whose own window holds [text]. */
    fun dialogWith(text: String): View {
        var found: Dialog? = null
        waitFor("a dialog with \"$text\"") {
            found = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && screenTexts(it.window!!.decorView).contains(text) }
            found != null
        }
        return found!!.window!!.decorView
    }

    fun toast(text: String) =
        waitFor("toast \"$text\" (was ${ShadowToast.getTextOfLatestToast()})") { ShadowToast.getTextOfLatestToast() == text }

    companion object {
        fun shown(view: View): List<View> = when {
            !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
            view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
            else -> listOf(view)
        }

        /** The texts of every TextView (buttons included) that is on the screen, in order. */
        fun screenTexts(root: View): List<String> =
            shown(root).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }
    }
}
