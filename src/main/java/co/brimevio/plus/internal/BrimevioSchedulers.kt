/*
 * Shared RxJava schedulers: computation for CPU work, io for blocking work, and the Android main
 * thread.
 */
package co.brimevio.plus.internal

import co.brimevio.plus.utils.rx.RxAndroid

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

internal object BrimevioSchedulers {
    val cpu: Scheduler = Schedulers.computation()
    val io: Scheduler = Schedulers.io()
    /**
     * A getter, so each read calls RxAndroid.mainThread() again instead of keeping one scheduler.
     */
    val ui: Scheduler get() = RxAndroid.mainThread()
}
