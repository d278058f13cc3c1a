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
        assertNull(ranOn)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Looper.getMainLooper().thread, ranOn)

        RxAndroidHooks.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        try {
            assertSame(Schedulers.trampoline(), RxAndroid.mainThread())
        } finally {
            RxAndroidHooks.reset()
        }
    }
}
