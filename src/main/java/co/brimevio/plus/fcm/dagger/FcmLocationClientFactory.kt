/*
 * Dagger provider that asks FcmModule for a FusedLocationProviderClient on every get(), using the
 * context its provider supplies, and throws if the result is null.
 */
package co.brimevio.plus.fcm.dagger

import android.content.Context

import com.google.android.gms.location.FusedLocationProviderClient

import dagger.internal.Preconditions

import javax.inject.Provider

class FcmLocationClientFactory(
        val module: FcmModule,
        val contextProvider: Provider<Context>
) : Provider<FusedLocationProviderClient> {

    override fun get(): FusedLocationProviderClient {
        return Preconditions.checkNotNullFromProvides(module.providesFusedLocationProviderClient(contextProvider.get()))
    }
}
