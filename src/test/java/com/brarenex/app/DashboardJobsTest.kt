/*
 * Drives MainActivity's dashboard against the ShopServer started by AppHarness. It covers the
 * balance and its error text, and the orders list: empty state, pull to refresh, paging, the
 * active filter, status looks, row expansion and re-order. It also covers the update dialog, the
 * add-funds web page and the support link. Orders are placed through AddOrderUseCase, so the
 * server holds them before the screen reloads. Assertions read visible texts or the server's
 * state, while waitFor runs the main looper as network answers arrive.
 */
package com.brarenex.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brarenex.app.data.cache.CacheCaller
import com.brarenex.app.domain.usecase.AddOrderUseCase
import com.brarenex.app.presentation.activity.MainActivity
import com.brarenex.app.presentation.activity.WebViewActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Jobs 5, 6, 10, 11 and 13: the dashboard's balance and orders, the update check, adding funds and support. */
class DashboardJobsTest : AppHarness() {
    /**
     * The update dialog's message, used to find that dialog among the shown ones.
     */
    private val updateMessage = "A new version of the app is available"

    /** Orders placed through the app's own use case, as the order sheet places them (service 101: 20 toman a piece). */
    private fun addOrders(token: String, n: Int, first: Int = 100) = runBlocking {
        // Each order's flow is collected to the end before the next one starts. With n = 17 and
        // first = 100, the quantities are 100 to 116 and the links run from u100 to u116.
        repeat(n) { koin<AddOrderUseCase>().addOrder(token, 101, 11, first + it, "https://instagram.com/u${first + it}").toList() }
    }

    private fun main(): Activity = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()

    private fun list(a: Activity) = a.findViewById<RecyclerView>(R.id.recycler_orders)
    /**
     * Null while the list has no adapter yet.
     */
    private fun count(a: Activity) = list(a).adapter?.itemCount
    /**
     * getChildAt indexes the attached child views, not adapter positions. So after scrolling,
     * index 0 is the first row on screen and childCount - 1 is the last.
     */
    private fun row(a: Activity, i: Int) = list(a).getChildAt(i)
    /** A row's texts on screen except its time label ("Today", ...), which follows the wall clock. */
    private fun rowTexts(a: Activity, i: Int) =
        shown(row(a, i)).filterIsInstance<TextView>().filter { it.id != R.id.txt_time }.map { it.text.toString() }.filter { it.isNotBlank() }
    private fun status(a: Activity, i: Int) = row(a, i).findViewById<TextView>(R.id.txt_status_percent).text.toString()

    /** A finger pulling the list down from its top, as SwipeRefreshLayout reads it. */
    private fun pullToRefresh(a: Activity) {
        val swipe = a.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        // Both event times are 0 and x is the middle of the layout. Only the y values change
        // between events.
        fun touch(action: Int, y: Float) = swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, swipe.width / 2f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        // The moves run from y = 20 to 1500 in steps of 40, far past the pull distance the layout
        // needs to start refreshing.
        for (y in 20..1500 step 40) touch(MotionEvent.ACTION_MOVE, y.toFloat())
        touch(MotionEvent.ACTION_UP, 1500f)
        assertTrue(swipe.isRefreshing)
        // The spinner hears the end of its animation in View.onAnimationEnd, which a device's drawing calls;
        // Robolectric runs the Animation but not that call, so it is made here once the animation has run.
        shadowOf(a.mainLooper).idleFor(Duration.ofSeconds(1))
        // The spinner is taken to be the first child of the layout that is not the orders list.
        val spinner = (0 until swipe.childCount).map { swipe.getChildAt(it) }.first { it !is RecyclerView }
        // onAnimationEnd is protected on View, hence the reflection.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    }

    @Test
    fun balanceIsShownAndSavedAndAFailureShowsTheErrorText() {
        signIn()
        val a = main()
        waitForText(a, "50,000 toman")
        // The balance is also saved to the cache as the number 50000.0.
        assertEquals(50000.0, runBlocking { koin<CacheCaller>().getBalance().first() }, 0.0)

        // With the server stopped, the requests of the next MainActivity fail. The balance text is
        // replaced by the error text, and the rest of the screen stays.
        server.stop()
        val failed = main()
        waitForText(failed, "Error loading data")
        assertEquals(listOf("Error loading data", "Add new order", "Services list", "Only active orders"), texts(failed))
    }

    @Test
    fun ordersEmptyRefreshPagesOnlyActiveStatusDetailAndReorder() {
        val token = signIn()
        val a = main()
        waitForText(a, "You have no orders yet")

        addOrders(token, 17)
        pullToRefresh(a)
        // The first page holds 15 of the 17 orders. The balance follows from the orders: 100 + ...
        // + 116 = 1836 pieces, at 20 each 36,720, and 50,000 - 36,720 = 13,280.
        waitFor("first page after refresh") { count(a) == 15 && texts(a).contains("13,280 toman") }
        // Newest first, so the top row is the 116-piece order.
        assertEquals(listOf("Followers, standard", "116 pcs", "Pending"), rowTexts(a, 0))
        assertFalse(texts(a).contains("You have no orders yet"))

        // Scrolling far down loads the next page: 15 + 2 = 17.
        list(a).scrollBy(0, 100000)
        waitFor("more on scroll") { count(a) == 17 }
        list(a).scrollBy(0, 100000)
        // The last row on screen is the oldest order, the one of 100 pieces.
        waitFor("the oldest order at the end") { rowTexts(a, list(a).childCount - 1) == listOf("Followers, standard", "100 pcs", "Pending") }

        // The server lists orders newest first, so these ids are the orders of 116, 115 and 114
        // pieces.
        val ids = server.orders(phone).map { it.id }
        server.setOrderStatus(ids[0], "completed")
        server.setOrderStatus(ids[1], "canceled")
        server.setOrderStatus(ids[2], "partial")
        click(a, "Only active orders")
        // Completed, canceled and partial are not active statuses, so 17 - 3 = 14 orders remain.
        // They fit in one page, and the newest of them has 113 pieces.
        waitFor("only active") { count(a) == 14 && rowTexts(a, 0).contains("113 pcs") }
        click(a, "Only active orders")
        // Without the filter the first page is back to 15 rows, headed by the 116-piece order.
        waitFor("all orders") { count(a) == 15 && rowTexts(a, 0).contains("116 pcs") }
        assertEquals(listOf("Followers, standard", "116 pcs", "Completed"), rowTexts(a, 0))
        // The status labels follow the server's new statuses for the top two rows.
        assertEquals(listOf("Completed", "Canceled"), (0..1).map { status(a, it) })
        assertTrue(row(a, 0).findViewById<View>(R.id.img_indicator).isShown)
        assertTrue(row(a, 1).findViewById<View>(R.id.img_disabled).isShown)

        row(a, 0).performClick()
        settle()
        // drop(3) skips the three collapsed texts. Remaining is 0 because the order is completed.
        // 20,000 per 1000 is 20 a piece, and 116 × 20 = 2,320.
        assertEquals(listOf("Remaining", "0", "Price per 1000", "20,000 toman", "Total price", "2,320 toman"), rowTexts(a, 0).drop(3))
        row(a, 0).performClick()
        settle()
        // A second click collapses the row to its three texts again.
        assertEquals(3, rowTexts(a, 0).size)

        row(a, 0).performClick()
        settle()
        // The row is expanded again and the list scrolled so that its Re-order button is on
        // screen; clickIn only finds shown views.
        list(a).scrollBy(0, 200)
        settle()
        click(a, "Re-order")
        waitForText(a, "https://instagram.com/u116")
        val sheet = a.findViewById<View>(R.id.bottom_bar_fragment_container)
        // The order sheet is filled in from the chosen order: service, quantity 116, link and
        // total.
        assertTrue(screenTexts(sheet).containsAll(listOf("Followers, standard", "Quantity", "116", "Link", "https://instagram.com/u116", "2,320 toman")))
        sheet.findViewById<TextView>(R.id.btn_add_order).apply { assertEquals("Place order", text.toString()) }.performClick()
        waitFor("the re-order on the server") { server.orders(phone).size == 18 }
        // The server lists newest first, so index 0 is the re-order with the same link and
        // quantity.
        assertEquals("https://instagram.com/u116", server.orders(phone)[0].link)
        assertEquals(116, server.orders(phone)[0].quantity)
        list(a).scrollToPosition(0)
        // The top row is now Pending: the new order replaced the completed 116-piece one at the
        // head of the list.
        waitFor("the first page after the new order") { count(a) == 15 && rowTexts(a, 0).contains("Pending") }
        list(a).scrollBy(0, 100000)
        // Paging now reaches 18 = 17 + the re-order.
        waitFor("more on scroll after the new order") { count(a) == 18 }
    }

    @Test
    fun updateDialogOffersLaterUnlessForcedAndUpdateOpensTheDownloadLink() {
        // The update check runs without signing in.
        val a = main()
        val dialog = dialogWith(updateMessage)
        // When the update is not forced, the dialog also offers Later.
        assertEquals(listOf(updateMessage, "Update", "Later"), screenTexts(dialog))
        clickIn({ dialog }, "Update")
        // nextStartedActivity takes the intent recorded when Update was clicked.
        val opened = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/download/app-2.0.apk", opened.dataString)
        assertFalse(dialog.isShown)

        server.setForceUpdate(true)
        main()
        // With force_update set, a new MainActivity shows only Update.
        assertEquals(listOf(updateMessage, "Update"), screenTexts(dialogWith(updateMessage)))
    }

    @Test
    fun addFundsOpensTheWebPageWithThePhoneAndItsSuccessAddressShowsTheDialogAndCloses() {
        signIn()
        val a = main()
        click(a, "50,000 toman")
        clickIn({ dialogWith("Add funds") }, "Add funds")
        val started = shadowOf(a).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        // The phone number goes into the mobile parameter without its leading plus sign.
        val url = "https://www.shop.example/add_funds?mobile=989121234567"
        assertEquals(url, started.getStringExtra("url"))

        val web = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
        val webView = web.findViewById<WebView>(R.id.web_view)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        val client = shadowOf(webView).webViewClient
        // The client's callbacks are called directly, as a page load would call them.
        client.onPageStarted(webView, url, null)
        assertTrue(webView.isShown)
        // False lets the WebView load the payment page itself. True for the success address means
        // the app handles it, showing the dialog and then finishing.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://www.shop.example/pay?mobile=989121234567")))
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://www.shop.example/add_funds/success")))
        val success = dialogWith("Funds added to your account")
        clickIn({ success }, "OK")
        assertTrue(web.isFinishing)
    }

    @Test
    fun supportButtonOpensTheSupportChat() {
        val a = main()
        // The first clickable view found within the support button is the one clicked.
        shown(a.findViewById(R.id.btn_support)).first { it.isClickable }.performClick()
        val opened = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://wa.me/+15555550100", opened.dataString)
    }

    /**
     * Only getUrl carries test data; the other members give fixed answers.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
