/*
 * Checks two things. RxAndroid.mainThread() posts work to the main Looper and gives way to the
 * RxAndroidPlugins hook. AppendOnlyLinkedArrayList.forEachWhile walks items across its fixed-size
 * segments and stops at the first true.
 */
package co.brimevio.plus.utils.rx

import android.os.Looper
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import io.reactivex.android.plugins.RxAndroidPlugins as RxAndroidHooks

@RunWith(RobolectricTestRunner::class)
class RxAndroidTest {
    @Test
    fun mainThreadSchedulerRunsOnTheMainLooperAndHonoursTheHook() {
        var ranOn: Thread? = null
        RxAndroid.mainThread().scheduleDirect { ranOn = Thread.currentThread() }
        // The task is posted, not run inline, so nothing has run until Robolectric idles the main
        // looper.
        assertNull(ranOn)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Looper.getMainLooper().thread, ranOn)

        RxAndroidHooks.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        try {
            assertSame(Schedulers.trampoline(), RxAndroid.mainThread())
        } finally {
            // The reset sits in finally so the trampoline hook cannot leak into later tests.
            RxAndroidHooks.reset()
        }
    }

    @Test
    fun forEachWhileStopsAtTheFirstTrueAcrossSegments() {
        // With a capacity of 2, five items need more than one segment, so the walk must cross
        // segment links.
        val list = AppendOnlyLinkedArrayList<Int>(2)
        (1..5).forEach(list::add)
        val seen = mutableListOf<Int>()
        list.forEachWhile { seen += it; it == 1 }
        assertEquals(listOf(1), seen)
        seen.clear()
        list.forEachWhile { seen += it; false }
        assertEquals(listOf(1, 2, 3, 4, 5), seen)
    }
}
