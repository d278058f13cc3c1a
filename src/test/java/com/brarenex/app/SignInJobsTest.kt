/*
 * Drives start-up, the intro pages, language choice, log-in by SMS code, code auto-fill and
 * log-out through SplashActivity and MainActivity under Robolectric. The tests check screen texts,
 * toasts, started intents and what CacheCaller holds afterwards. A language change makes the app
 * call System.exit to restart. restartAfter therefore installs a SecurityManager that turns exit
 * into an exception and reads the SplashActivity intent the app started. The getters below ask
 * Koin and the cache again on each access, so each assertion sees the current stored values.
 */
package com.brarenex.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.brarenex.app.data.cache.CacheCaller
import com.brarenex.app.presentation.activity.MainActivity
import com.brarenex.app.presentation.activity.SplashActivity
import java.security.Permission
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import okhttp3.OkHttpClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Jobs 1-4 and 12 (start and intro, language, log in, verify, log out), driven through the app's screens. */
class SignInJobsTest : AppHarness() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Resolved on each read, so the CacheCaller in the current Koin context is the one used.
     */
    private val cache get() = koin<CacheCaller>()
    /**
     * The token is a Flow, and first() takes its current value.
     */
    private val token get() = runBlocking { cache.getToken().first() }
    private val language get() = runBlocking { cache.getAppLanguage() }
    /**
     * The intro's texts in Persian, in the same four slots as the English privacy page: the
     * language button, title, body and Next.
     */
    private val persianIntro = listOf("زبان", "حریم خصوصی", "اطلاعات شما نزد ما محفوظ است و با کسی به اشتراک گذاشته نمی‌شود.", "بعدی")

    /**
     * Reified, so the activity class comes from the type argument. settle() runs after setup().
     */
    private inline fun <reified A : Activity> open(intent: Intent? = null): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get().also { settle() }

    /** Lets the clock run a second and draws a frame, so animations (the intro pager's scroll) end. */
    private fun frame(activity: Activity) {
        // Advancing the paused clock lets time-based animations reach their end.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Bitmap.createBitmap throws for a zero width or height, so this needs a view that setup()
        // has laid out.
        activity.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        settle(100)
    }

    /**
     * clickIn receives a function, so the dialog is looked up when the click happens.
     */
    private fun clickInDialog(text: String) = clickIn({ dialogWith(text) }, text).also { settle() }

    /**
     * Ten digits, with no country code.
     */
    private fun phoneField(activity: Activity) = activity.findViewById<EditText>(R.id.e_txt_phone)
    /**
     * The OTP widget's input is its first child. The cast fails if that child is not an EditText.
     */
    private fun codeField(activity: Activity) = activity.findViewById<ViewGroup>(R.id.otpView).getChildAt(0) as EditText

    /** The log-in screen with no saved token: the number typed, Next, up to the verify screen. */
    private fun toVerify(main: Activity = open<MainActivity>()): Activity {
        waitForText(main, "Enter your phone number")
        phoneField(main).setText("9121234567")
        click(main, "Next")
        // The verify screen shows the number with its country code.
        waitForText(main, "Enter the code sent by SMS to 989121234567+")
        return main
    }

    /** Runs [pick], which makes the app restart itself, keeping the JVM alive; returns the restart's intent. */
    private fun restartAfter(pick: () -> Unit): Intent {
        // Counts exit attempts, so the wait below can tell that the app tried to restart.
        val exits = AtomicInteger()
        // Kept so that finally can put it back and later tests run with the JVM's usual manager.
        val old = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            // Empty overrides allow every other permission check, so only exit is blocked.
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
            // Throwing here makes System.exit raise SecurityException instead of ending the JVM
            // that runs the tests.
            override fun checkExit(status: Int) { exits.incrementAndGet(); throw SecurityException("exit($status) kept from the test JVM") }
        })
        try {
            pick()
            waitFor("the app's restart") { exits.get() > 0 }
        } finally {
            System.setSecurityManager(old)
        }
        // The restart intent is read from the application's shadow, not an activity's, and it must
        // target SplashActivity.
        return shadowOf(app).nextStartedActivity.also { assertEquals(SplashActivity::class.java.name, it.component!!.className) }
    }

    // Job 1: start
    @Test
    fun introPagesGoNextAndBackThenStartOpensMainAndASavedTokenSkipsThem() {
        val splash = open<SplashActivity>()
        val privacy = listOf("Language", "Privacy", "Your data stays with us and is never shared.", "Next")
        // The first intro page is the privacy page.
        assertEquals(privacy, texts(splash))
        // frame() after each Next lets the pager's scroll finish before the texts are read.
        click(splash, "Next"); frame(splash)
        // Index 1 is the page title.
        assertEquals("Warranty", texts(splash)[1])
        click(splash, "Next"); frame(splash)
        assertEquals(listOf("Language", "High speed", "Orders start right after they are placed.", "Next"), texts(splash))
        // Back goes to the previous intro page rather than leaving.
        splash.onBackPressed(); frame(splash)
        assertEquals("Warranty", texts(splash)[1])
        click(splash, "Next"); frame(splash)
        // There are three pages, so Next on the last page is what leaves. Before that, nothing is
        // started.
        assertEquals(null, shadowOf(splash).nextStartedActivity)
        click(splash, "Next")
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)

        // With a saved token, a new splash skips the intro and forwards to MainActivity at once.
        signIn()
        val again = open<SplashActivity>()
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        assertTrue(again.isFinishing)
    }

    // Job 2: language
    @Test
    fun languagePickedOnTheIntroOrInTheMenuIsStoredAndTheAppRestartsInIt() {
        val splash = open<SplashActivity>()
        // A first run on the default locale stores "en".
        assertEquals("en", language)
        click(splash, "Language")
        // Choosing the Persian entry stores "fa" and restarts the app.
        val restart = restartAfter { clickInDialog("فارسی") }
        assertEquals("fa", language)
        // Reopening with the restart intent shows the intro in Persian.
        val fa = open<SplashActivity>(restart)
        assertEquals(persianIntro, texts(fa))

        signIn()
        val main = open<MainActivity>()
        // The balance appears in Persian digits and unit.
        waitForText(main, "۵۰٬۰۰۰ تومان")
        assertEquals(listOf("۵۰٬۰۰۰ تومان", "ثبت سفارش جدید", "لیست سرویس‌ها", "فقط سفارش‌های فعال", "هنوز سفارشی ثبت نکرده‌اید"), texts(main))
        // Tapping the balance opens the menu that holds the language and log-out entries.
        click(main, "۵۰٬۰۰۰ تومان")
        clickInDialog("زبان")
        val restart2 = restartAfter { clickInDialog("English") }
        assertEquals("en", language)
        // The splash started by the restart forwards to MainActivity, since the user is signed in,
        // and that forwarded intent opens it.
        val en = open<MainActivity>(shadowOf(open<SplashActivity>(restart2)).nextStartedActivity)
        waitForText(en, "50,000 toman")
        assertEquals(listOf("50,000 toman", "Add new order", "Services list", "Only active orders", "You have no orders yet"), texts(en))
    }

    @Test
    @Config(qualifiers = "fa")
    fun firstRunTakesTheDeviceLanguage() {
        val splash = open<SplashActivity>()
        // On a Persian-configured device the first run stores "fa" without any pick.
        assertEquals("fa", language)
        assertEquals(persianIntro, texts(splash))
    }

    // Job 3: log in
    @Test
    fun aNumberGetsACodeAndTheVerifyScreenAnEmptyNumberAMessage() {
        val main = open<MainActivity>()
        waitForText(main, "Enter your phone number")
        // Next with an empty number gives a toast and requests no code, so lastCode stays null.
        click(main, "Next")
        toast("Enter your phone number")
        assertEquals(null, server.lastCode(phone))
        toVerify(main)
        // The code the server issued is six digits.
        assertTrue(server.lastCode(phone)!!.matches(Regex("\\d{6}")))
        assertTrue(texts(main).containsAll(listOf("Change number", "Next")))
    }

    // Job 4: verify
    @Test
    fun theCodeReachesTheDashboardWrongOrEmptyGetAMessageResendAndChangeNumberWork() {
        // Collects OkHttp's log records, which go through java.util.logging under OkHttpClient's
        // class name, for the check at the end.
        val httpLog = mutableListOf<String>()
        val logger = Logger.getLogger(OkHttpClient::class.java.name)
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { httpLog += record.message }
            override fun flush() {}
            override fun close() {}
        }
        logger.addHandler(handler)
        val main = toVerify()
        val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Entering the verify screen focuses the code field and shows the keyboard.
        assertTrue(codeField(main).isFocused && shadowOf(imm).isSoftInputVisible)
        click(main, "Next")
        toast("Enter the verification code")
        val first = server.lastCode(phone)!!
        // Picks a six-digit code that is surely wrong: 000000, or 111111 when 000000 is the real
        // code. Six digits submit without a click.
        codeField(main).setText(if (first == "000000") "111111" else "000000")
        toast("Wrong code")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // A second later the screen has recovered: Next is visible again and the loading view is
        // hidden.
        assertTrue(main.findViewById<View>(R.id.btn_next).isShown && !main.findViewById<View>(R.id.loading).isShown)

        // Resend is hidden while the countdown runs.
        assertTrue("Resend code" !in texts(main))
        // Advancing 61 seconds ends the countdown.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        // Clears recorded toasts, so the next check sees a fresh one.
        ShadowToast.reset()
        codeField(main).setText(if (first == "000000") "111111" else "000000")
        toast("Wrong code")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        click(main, "Resend code")
        // Resending issues a new code on the server.
        waitFor("a new code") { server.lastCode(phone) != first }
        settle()
        // After the resend, the button is hidden again and a two-digit countdown text is back.
        assertTrue("${texts(main)}", "Resend code" !in texts(main) && texts(main).any { it.matches(Regex("[1-6][0-9]")) })

        click(main, "Change number")
        waitForText(main, "Enter your phone number")
        // Change number returns with the number still typed.
        assertEquals("9121234567", phoneField(main).text.toString())
        click(main, "Next")
        waitForText(main, "Enter the code sent by SMS to 989121234567+")
        // Entering the current code goes straight to the dashboard.
        codeField(main).setText(server.lastCode(phone))
        waitForText(main, "50,000 toman")
        assertTrue(token.startsWith("Bearer "))
        assertEquals(phone, cache.getPhoneNumber())
        // Removed before the check, so a failing assertion here does not leave the handler
        // attached.
        logger.removeHandler(handler)
        // A non-empty log shows that logging was captured. Neither the token's value nor the
        // number may appear in any message.
        assertTrue(httpLog.isNotEmpty() && httpLog.none { token.removePrefix("Bearer ") in it || "989121234567" in it })
    }

    /** The device's SMS Retriever (Play services), which this host lacks: it starts at once. */
    @Implements(className = "com.google.android.gms.internal.auth-api-phone.zzab")
    class SmsRetrieverOfTheDevice {
        /**
         * Tasks.forResult(null) is an already completed, successful Task, so the app's success
         * path runs.
         */
        @Implementation
        fun startSmsRetriever(): Task<Void> = Tasks.forResult(null)
    }

    @Test
    @Config(shadows = [SmsRetrieverOfTheDevice::class], instrumentedPackages = ["com.google.android.gms.internal.auth-api-phone"])
    fun anSmsWithTheCodeFillsItIn() {
        val main = toVerify()
        settle()
        click(main, "Change number")
        // Re-entering the verify screen checks that the code still fills in after a change of
        // number.
        toVerify(main)
        settle()
        // Delivered the way SmsRetriever broadcasts: SUCCESS status and the message text, guarded
        // by SEND_PERMISSION.
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your code 123456"), SmsRetriever.SEND_PERMISSION)
        // The six digits are taken out of the message text.
        waitFor("the code filled in") { codeField(main).text.toString() == "123456" }
    }

    // Job 12: log out
    @Test
    fun logOutFromTheMenuAndAnExpiredTokenBothLeadToLogIn() {
        signIn()
        // The controller is kept so the activity can be recreated as on a configuration change.
        val rotating = Robolectric.buildActivity(MainActivity::class.java).setup()
        click(rotating.get(), "50,000 toman")
        // The menu is opened before recreate(), then opened again on the new instance.
        dialogWith("Log out")
        val main = rotating.recreate().get().also { settle() }
        click(main, "50,000 toman")
        clickInDialog("Log out")
        clickInDialog("Yes")
        waitForText(main, "Enter your phone number")
        // Log-out clears the token to "".
        assertEquals("", token)

        signIn()
        val again = open<MainActivity>()
        waitForText(again, "50,000 toman")
        // From here, the server refuses every token it issued, so the next signed-in call fails as
        // unauthorized.
        server.expireTokens()
        // Toggling the filter reloads orders, which hits the refused token.
        click(again, "Only active orders")
        toast("Your session has expired, please log in again")
        waitForText(again, "Enter your phone number")
        assertEquals("", token)

        signIn()
        val ordering = open<MainActivity>()
        waitForText(ordering, "50,000 toman")
        server.expireTokens()
        click(ordering, "Add new order")
        waitForText(ordering, "Enter your phone number")
        // The log-in screen also replaces the order sheet that was opening.
        waitFor("the order sheet closed (${texts(ordering)})") { "Choose a category" !in texts(ordering) }
    }
}
