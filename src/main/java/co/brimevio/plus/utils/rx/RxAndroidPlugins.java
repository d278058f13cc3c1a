// Stand-in for the RxAndroid class the SDK bundles: hands on to RxAndroid's own plugins, so hooks
// set there apply here too.
package co.brimevio.plus.utils.rx;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

public final class RxAndroidPlugins {
    private RxAndroidPlugins() {
    }

    public static Scheduler initMainThreadScheduler(Callable<Scheduler> scheduler) {
        return io.reactivex.android.plugins.RxAndroidPlugins.initMainThreadScheduler(scheduler);
    }

    public static Scheduler onMainThreadScheduler(Scheduler scheduler) {
        return io.reactivex.android.plugins.RxAndroidPlugins.onMainThreadScheduler(scheduler);
    }
}
