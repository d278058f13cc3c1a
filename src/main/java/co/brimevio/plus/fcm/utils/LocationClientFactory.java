/*
 * Builds FcmLocationHelper instances from a Context and a FusedLocationProviderClient. Both are
 * obtained from injected providers at the moment get() is called.
 */
package co.brimevio.plus.fcm.utils;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import javax.inject.Provider;

public final class LocationClientFactory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<FusedLocationProviderClient> fusedLocationClientProvider;

  public LocationClientFactory(Provider<Context> contextProvider,
      Provider<FusedLocationProviderClient> fusedLocationClientProvider) {
    this.contextProvider = contextProvider;
    this.fusedLocationClientProvider = fusedLocationClientProvider;
  }

  @Override
  public FcmLocationHelper get() {
    // Each call creates a separate helper, and the context is resolved before the location client.
    return new FcmLocationHelper(contextProvider.get(), fusedLocationClientProvider.get());
  }
}
