/*
 * Robolectric tests, run at xhdpi density, that check presentation helpers directly on the
 * application context: the informal date text, paged inserts in BaseAdapter, Breadcrumb step
 * callbacks, the category icon's stroke, and per-view field and swipe listeners. No activity is
 * started; each view is built on `app`.
 */
package com.brarenex.app.presentation

import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.brarenex.app.AppHarness
import com.brarenex.app.R
import com.brarenex.app.domain.entity.Category
import com.brarenex.app.presentation.base.BaseAdapter
import com.brarenex.app.presentation.component.Breadcrumb
import com.brarenex.app.presentation.extension.enableThousandsSeparator
import com.brarenex.app.presentation.extension.getInformalDate
import com.brarenex.app.presentation.extension.initContext
import com.brarenex.app.presentation.extension.setOnSwipeDownListener
import com.brarenex.app.presentation.extension.setOnTextChangedListener
import com.brarenex.app.presentation.viewholder.CategoryViewHolder
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rules the order list, the order flow and its fields rest on, on a 2x-density screen. */
@Config(qualifiers = "xhdpi")
class PresentationRulesTest : AppHarness() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun anOrderTwoDaysOldIsTwoDaysAgo() {
        // Fixing the hour at noon, after going back two days, keeps the result from depending on
        // the time of day the test runs.
        val twoDaysAgo = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -2); set(Calendar.HOUR_OF_DAY, 12); initContext(app) }
        assertEquals("2 days ago", twoDaysAgo.getInformalDate())
    }

    @Test
    fun listsStepsAndCategoryIconsDrawWhatTheyAreGiven() {
        // a further page is inserted after the rows already there
        val adapter = object : BaseAdapter() {
            // The factory throws because the adapter is never laid out here; only its data
            // notifications are checked.
            override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) = throw UnsupportedOperationException()
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        adapter.addItems(List(15) { it })
        val inserted = mutableListOf<Pair<Int, Int>>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += positionStart to itemCount }
        })
        // With 15 rows already there, adding two must be reported as a single insert starting at
        // position 15 with a count of 2.
        adapter.addItemsRangeChange(listOf(15, 16))
        assertEquals(listOf(15 to 2), inserted)

        // the last step can be made current
        val steps = mutableListOf<Int>()
        // The listener and the count are set before the position, so moving to index 2, the last
        // of three steps, is heard.
        Breadcrumb(app).apply { stepsCount = 3; onStepChangedListener = { steps += it }; currentStepPosition = 2 }
        assertEquals(listOf(2), steps)

        // the icon's stroke is the dimension's size in pixels, once
        val holder = CategoryViewHolder.create(FrameLayout(ContextThemeWrapper(app, R.style.AppTheme)))
        holder.bind(Category(1, iconColor = "#FF0000"), true, null)
        val icon = holder.itemView.findViewById<View>(R.id.img_icon).background as GradientDrawable
        // At xhdpi a dp dimension is doubled, so the expected width comes from
        // getDimensionPixelSize rather than a fixed number; scaling it a second time would fail
        // here.
        assertEquals(app.resources.getDimensionPixelSize(R.dimen.item_category_stroke_size), shadowOf(icon).strokeWidth)
    }

    @Test
    fun fieldsAndSwipesKeepTheirOwnSettings() {
        val quantity = EditText(app).apply { enableThousandsSeparator() }
        val link = EditText(app).apply { setOnTextChangedListener { _, _ -> } }
        link.setText("12345")
        quantity.setText("12345")
        assertEquals("12345", link.text.toString())
        // Only the field with the separator changes: 12345 becomes "12,345", while the field with
        // just a text listener keeps "12345".
        assertEquals("12,345", quantity.text.toString())

        val swiped = mutableListOf<String>()
        val first = View(app).apply { setOnSwipeDownListener { swiped += "first" } }
        // This second view never gets events, so its listener must not fire; listeners belong to
        // their own view.
        View(app).setOnSwipeDownListener { swiped += "second" }
        val t = SystemClock.uptimeMillis()
        // Three events 20 ms apart (t, t+20, t+40) move the finger down from y=50 to y=400, a 350
        // px drag.
        listOf(MotionEvent.ACTION_DOWN to 50f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_UP to 400f).forEachIndexed { i, (action, y) ->
            first.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, action, 50f, y, 0))
        }
        // The swipe fires the first view's listener exactly once, and the second view's listener
        // not at all.
        assertEquals(listOf("first"), swiped)
    }
}
