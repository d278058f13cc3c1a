package co.brimevio.plus.internal

import android.content.Context

import co.brimevio.plus.BrimevioManifestException

import io.reactivex.Completable

/**
 * preInitialize runs synchronously and may throw. postInitialize returns a Completable, so its
 * work can finish asynchronously.
 */
internal abstract class BrimevioComponentInitializer {

    /** You should validate manifest configs and not much else
     * @throws BrimevioManifestException*/
    @Throws(BrimevioManifestException::class, ComponentNotAvailableException::class)
    abstract fun preInitialize(context: Context)

    /** You should do any initialization from here. */
    @Throws(ComponentNotAvailableException::class)
    abstract fun postInitialize(context: Context): Completable
}
