/*
 * Supplies a Scheduler that runs work through a Handler on the main Looper. The default passes
 * through the RxAndroidPlugins hooks once when it is set up and again on each mainThread call.
 */
package co.brimevio.plus.utils.rx;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

public final class RxAndroid {

    public static Scheduler mainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(MAIN_THREAD);
    }

    private static final Scheduler MAIN_THREAD = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() {
            return MainHolder.DEFAULT;
        }
    });

    /**
     * The nested holder means the main-thread Handler is built only when DEFAULT is first read.
     */
    public static final class MainHolder {
        public static final Scheduler DEFAULT = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }

}
