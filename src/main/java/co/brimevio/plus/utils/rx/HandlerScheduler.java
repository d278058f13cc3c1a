// Stand-in for the RxAndroid class the SDK bundles: hands on to RxAndroid's scheduler for the
// handler's looper.
package co.brimevio.plus.utils.rx;

import android.os.Handler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Runs work on the handler's looper; async posts skip the looper's sync barriers.
 */
final class HandlerScheduler extends Scheduler {
    private final Scheduler scheduler;

    HandlerScheduler(Handler handler, boolean async) {
        this.scheduler = AndroidSchedulers.from(handler.getLooper(), async);
    }

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }
}
