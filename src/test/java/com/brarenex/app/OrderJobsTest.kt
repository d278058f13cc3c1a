/*
 * Drives the ordering flows through MainActivity under Robolectric. It covers three flows:
 * drilling from category to sub-category to service on the order sheet, the services list dialog
 * with its filters and sort, and opening the order flow from a VIEW or SEND intent. Each test
 * begins with start(), which signs in and waits for the dashboard. It then clicks by visible text
 * and compares the exact text list that sheet() reads against an expected list. Outcomes are
 * checked on screen and also against the server's recorded balance and orders for the test phone.
 */
package com.brarenex.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.brarenex.app.presentation.activity.MainActivity
import com.brarenex.app.presentation.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * Jobs 7-9 through the app's own screens: placing an order from the dashboard, the services list, a shared link.
 * The order sheet's button sits below Robolectric's default 470dp-tall screen, so these run on a 640dp-tall phone.
 */
@Config(qualifiers = "+h640dp")
class OrderJobsTest : AppHarness() {
    /**
     * The sheet's texts at its first level: a heading, the number "1", then the three categories.
     * Across these tests that number reads 1, 2, 3 and 4 as the sheet goes from categories to
     * sub-categories, services and the order form.
     */
    private val categories = listOf("Choose a category", "1", "Instagram", "YouTube", "Telegram")
    /**
     * The second level for the first category: its name, the number "2", and its two
     * sub-categories.
     */
    private val instagram = listOf("Instagram", "2", "Instagram followers", "Instagram likes")
    /**
     * The six service names, used to filter the services list's texts down to its service rows, in
     * screen order.
     */
    private val names = setOf("Followers, standard", "Followers, premium", "Likes", "Views", "Views, high retention", "Channel members")

    /** Signed in, MainActivity started (with [intent]), the balance shown, the update dialog dismissed. */
    private fun start(intent: Intent? = null): Activity {
        // Signing in first makes MainActivity open on the dashboard; with no token it shows the
        // log-in screen instead.
        signIn()
        val a = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // 50,000 toman is the starting balance, so its appearance marks the dashboard as loaded.
        waitForText(a, "50,000 toman")
        // The ?. lets this pass when no dialog was shown.
        ShadowDialog.getLatestDialog()?.dismiss()
        return a
    }

    /** The order sheet's texts (it lies over the dashboard, whose texts come first). */
    private fun sheet(a: Activity) = texts(a).dropWhile { it != "You have no orders yet" }.drop(1)

    /**
     * The message string is built once, when the wait begins, so it shows the sheet as it was
     * then. The check is exact list equality, so one extra or missing text fails it.
     */
    private fun waitForSheet(a: Activity, expected: List<String>) = waitFor("$expected on ${sheet(a)}") { sheet(a) == expected }

    /**
     * Each field is a compound view whose inner EditText has the same id e_txt_filed, so the
     * search starts from the field's container. Idling the main looper lets the work the change
     * posts run before the next check. For example, quantity 100 turns the price line from 0 into
     * 2,000 toman.
     */
    private fun type(a: Activity, field: Int, text: String) {
        a.findViewById<View>(field).findViewById<EditText>(R.id.e_txt_filed).setText(text)
        ShadowLooper.idleMainLooper()
    }

    /**
     * Both events are sent because Activity starts tracking Back on ACTION_DOWN and only calls
     * onBackPressed on the matching ACTION_UP.
     */
    private fun back(a: Activity) {
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    /** The latest dialog's window (the bottom sheets have their own windows). */
    private fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /**
     * "6 services" is the unfiltered count, so seeing it means the list has loaded. The returned
     * view stays the list's own even after filter pickers open as newer dialogs on top.
     */
    private fun openServicesList(a: Activity): View {
        click(a, "Services list")
        waitFor("the services list") { screenTexts(dialog()).contains("6 services") }
        return dialog()
    }

    // ---- 7. Place an order ----

    @Test
    fun placeOrderFromTheDashboard() {
        val a = start()
        click(a, "Add new order")
        // Top level: the three categories.
        waitForSheet(a, categories)
        click(a, "Instagram")
        waitForSheet(a, instagram)
        click(a, "Instagram followers")
        // Each service row is its name, Min and Max (shortened to 10K, 5K) and a price per 1,000
        // units. 100 units at 20,000 toman give 100 × 20,000 / 1,000 = 2,000 toman, which matches
        // the form below.
        waitForSheet(a, listOf("Instagram > Instagram followers", "3", "Followers, standard", "Min", "100", "Max", "10K", "20,000 toman",
            "Followers, premium", "Min", "50", "Max", "5K", "45,000 toman"))
        click(a, "Followers, standard")
        waitForText(a, "Quantity")
        type(a, R.id.field_quantity, "100")
        type(a, R.id.field_link, "https://instagram.com/me")
        // The form now shows the typed values and the computed 2,000 toman above Place order.
        waitForSheet(a, listOf("Followers, standard", "4", "Quantity", "100", "Link", "https://instagram.com/me", "2,000 toman", "Place order"))
        click(a, "Place order")
        toast("Order 1 added")
        waitFor("sheet closed, balance and orders refreshed") { // (the order's day, 6th, is "Today" or a date near midnight)
            // The balance is 50,000 − 2,000 = 48,000 toman, and the order list holds the new order
            // with its service name, quantity and Pending state.
            texts(a).let { it.take(5) + it.drop(6) } == listOf("48,000 toman", "Add new order", "Services list", "Only active orders", "Followers, standard", "100 pcs", "Pending")
        }
        // The server's own record agrees with the screen.
        assertEquals(48000.0, server.balance(phone)!!, 0.0)
        // Exactly one order was stored, with the typed quantity and link.
        assertEquals(listOf(Triple(101L, 100, "https://instagram.com/me")), server.orders(phone).map { Triple(it.serviceId, it.quantity, it.link) })
    }

    @Test
    fun orderRefusesOutOfRangeAndEmptyLinkAndAsksForCreditAboveTheBalance() {
        val a = start()
        click(a, "Add new order")
        click(a, "Instagram"); click(a, "Instagram followers"); click(a, "Followers, standard")
        waitForText(a, "Quantity")
        // The link is set first, so the quantity is the only thing wrong on this attempt.
        type(a, R.id.field_link, "https://instagram.com/me")
        // 50 is below this service's Min of 100 shown on the services level.
        type(a, R.id.field_quantity, "50")
        click(a, "Place order")
        toast("The quantity is out of the allowed range")
        // With a valid quantity and an empty link, the link check is the one that fails.
        type(a, R.id.field_link, "")
        type(a, R.id.field_quantity, "100")
        click(a, "Place order")
        toast("Enter the link")
        // 10,000 is within 100–10K but costs 10,000 × 20,000 / 1,000 = 200,000 toman, which is
        // above the 50,000 balance. So the form swaps Place order for the balance notice and Add
        // credit. The empty link shows only its label.
        type(a, R.id.field_quantity, "10000")
        waitForSheet(a, listOf("Followers, standard", "4", "Quantity", "10000", "Link", "200,000 toman", "Your balance is not enough", "Add credit"))
        click(a, "Add credit")
        // nextStartedActivity takes the intent the click queued.
        val web = shadowOf(a).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // The add-funds page carries the signed-in number, without its plus sign, as a query
        // parameter.
        assertEquals("https://www.shop.example/add_funds?mobile=989121234567", web.getStringExtra("url"))
        // None of the refused attempts reached the server as an order.
        assertTrue(server.orders(phone).isEmpty())
    }

    @Test
    fun backStepsThroughTheLevels() {
        val a = start()
        click(a, "Add new order")
        click(a, "YouTube") // its one sub-category is skipped
        // The title joins category and sub-category with " > ", and the level number is already 3.
        waitForSheet(a, listOf("YouTube > YouTube views", "3", "Views", "Min", "1K", "Max", "100K", "5,000 toman",
            "Views, high retention", "Min", "500", "Max", "50K", "12,000 toman"))
        // Back from here returns to the categories, because the skipped sub-category level was
        // never shown.
        back(a); waitForSheet(a, categories)
        click(a, "Instagram"); click(a, "Instagram likes"); click(a, "Likes")
        // A fresh form has no quantity or link values yet, and its price is 0 toman.
        waitForSheet(a, listOf("Likes", "4", "Quantity", "Link", "0 toman", "Place order"))
        back(a); waitForSheet(a, listOf("Instagram > Instagram likes", "3", "Likes", "Min", "50", "Max", "20K", "8,000 toman"))
        back(a); waitForSheet(a, instagram)
        back(a); waitForSheet(a, categories)
        // The last Back closes the sheet. sheet() then finds nothing after "You have no orders
        // yet", and the activity stays open.
        back(a); waitForSheet(a, emptyList())
        assertFalse(a.isFinishing)
    }

    // ---- 8. Services list ----

    @Test
    fun servicesListCountsFiltersAndReverses() {
        val a = start()
        val list = openServicesList(a)
        // Re-reads the list on each call and keeps only service rows, in screen order.
        val shown = { screenTexts(list).filter { it in names } }
        // The first three texts are the category filter, the sub-category filter and the count.
        assertEquals(listOf("All categories", "All services", "6 services"), screenTexts(list).take(3))
        // The picker is passed as a function, so the latest dialog is looked up when clickIn runs,
        // after the picker has opened.
        clickIn({ list }, "All categories"); clickIn(::dialog, "Instagram")
        // Index 2 is the count: 3 of the 6 services belong to that category.
        waitFor("Instagram's 3") { screenTexts(list)[2] == "3 services" }
        clickIn({ list }, "All services"); clickIn(::dialog, "Instagram likes")
        // Both filter labels now show the picked names, and the count drops to 1.
        waitFor("Instagram likes' 1") { screenTexts(list).take(4) == listOf("Instagram", "Instagram likes", "1 services", "Likes") }
        clickIn({ list }, "Instagram"); clickIn(::dialog, "YouTube")
        clickIn({ list }, "All services")
        // After the category changes, the sub-category picker lists only that category's one
        // sub-category besides "All services".
        waitFor("YouTube's sub-categories") { screenTexts(dialog()) == listOf("All services", "YouTube views") }
        clickIn(::dialog, "YouTube views")
        waitFor("YouTube views' 2") { listOf(screenTexts(list)[2]) + shown() == listOf("2 services", "Views", "Views, high retention") }
        list.findViewById<View>(R.id.img_sort).performClick()
        // img_sort reverses the rows in place.
        waitFor("reversed") { shown() == listOf("Views, high retention", "Views") }
        clickIn({ list }, "YouTube"); clickIn(::dialog, "All categories")
        // Clearing the filters keeps the reversed order, so the full list now starts with Channel
        // members.
        waitFor("all six, reversed") { screenTexts(list).take(4) == listOf("All categories", "All services", "6 services", "Channel members") }
    }

    @Test
    fun serviceDetailSharesGoesBackAndOrders() {
        val a = start()
        val list = openServicesList(a)
        clickIn({ list }, "Likes")
        // Kept because later dialogs replace the latest one that dialog() reads.
        val detail = ShadowDialog.getLatestDialog()
        waitFor("the detail sheet") { screenTexts(dialog()) == listOf("Likes", "Min", "50", "Max", "20K", "Price", "8,000 toman", "Order", "Back") }
        dialog().findViewById<View>(R.id.img_share).performClick()
        val chooser = shadowOf(a).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Sharing goes through a chooser wrapping a plain-text ACTION_SEND whose link names the
        // service by its id.
        assertEquals(listOf(Intent.ACTION_CHOOSER, Intent.ACTION_SEND, "text/plain", "https://www.shop.example/order/add?ss=103"),
            listOf(chooser.action, share.action, share.type, share.getStringExtra(Intent.EXTRA_TEXT)))
        clickIn(::dialog, "Back")
        // Back closes only the detail sheet, and the list stays open for the next tap.
        waitFor("the detail sheet closed") { !detail.isShowing }
        clickIn({ list }, "Likes")
        clickIn(::dialog, "Order")
        // Order jumps straight to the form level for that service.
        waitForSheet(a, listOf("Likes", "4", "Quantity", "Link", "0 toman", "Place order"))
        // The services list is hidden once the order form is up.
        assertFalse(list.isShown)
    }

    // ---- 9. Shared link ----

    @Test
    fun sharedLinkOpensTheOrderFlowByLink() {
        val link = "https://www.instagram.com/p/abc"
        // A VIEW intent whose data is a link to one service's site opens the sheet already inside
        // the matching category.
        val a = start(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        waitForSheet(a, instagram)
        click(a, "Instagram likes")
        waitForSheet(a, listOf("Instagram > Instagram likes", "3", "Likes", "Min", "50", "Max", "20K", "8,000 toman"))
        click(a, "Likes")
        // The form comes prefilled with the shared link.
        waitForSheet(a, listOf("Likes", "4", "Quantity", "Link", link, "0 toman", "Place order"))

        val text = "https://t.me/somechannel"
        // A second activity, started with a plain-text SEND intent, is checked in the same test.
        val b = start(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text))
        // The shared text lands one level deeper, on the services of that category's only
        // sub-category.
        waitForSheet(b, listOf("Telegram > Telegram members", "3", "Channel members", "Min", "100", "Max", "20K", "30,000 toman"))
        click(b, "Channel members")
        waitForSheet(b, listOf("Channel members", "4", "Quantity", "Link", text, "0 toman", "Place order"))
    }
}
