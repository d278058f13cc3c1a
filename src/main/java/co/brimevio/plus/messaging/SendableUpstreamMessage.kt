/*
 * Runs a subclass's preparation work and records when it has finished.
 */
package co.brimevio.plus.messaging

import io.reactivex.Completable

abstract class SendableUpstreamMessage(messageType: Int) : UpstreamMessage(messageType) {
    @Transient
    private var isPrepared: Boolean = false

    abstract fun onPrepare(): Completable

    fun prepare(): Completable {
        // Set only on successful completion, so an error leaves the message unprepared.
        return onPrepare().doOnComplete { isPrepared = true }
    }
}
