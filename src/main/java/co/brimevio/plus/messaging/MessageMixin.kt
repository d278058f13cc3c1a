package co.brimevio.plus.messaging

import co.brimevio.plus.internal.ComponentNotAvailableException

import io.reactivex.Single

/**
 * Defines functions that are to be implemented by different mixin message providers.
 */
abstract class MessageMixin {
    /**
     * Collects data from this mixin to be included in outgoing messages.
     */
    @Throws(ComponentNotAvailableException::class)
    abstract fun collectMixinData(): Single<Map<String, Any>>
}
