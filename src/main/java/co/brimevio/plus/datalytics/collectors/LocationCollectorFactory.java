/*
 * Builds LocationCollector instances from a Context, GeoUtils, a NetworkInfoHelper and an
 * AppManifest, each supplied by a provider. The providers stay unresolved until get() runs.
 */
package co.brimevio.plus.datalytics.collectors;

import android.content.Context;

import co.brimevio.plus.AppManifest;
import co.brimevio.plus.utils.GeoUtils;
import co.brimevio.plus.utils.NetworkInfoHelper;

import javax.inject.Provider;

public final class LocationCollectorFactory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<GeoUtils> geoUtilsProvider;

  public final Provider<NetworkInfoHelper> networkInfoHelperProvider;

  public final Provider<AppManifest> manifestProvider;

  public LocationCollectorFactory(Provider<Context> contextProvider,
      Provider<GeoUtils> geoUtilsProvider,
      Provider<NetworkInfoHelper> networkInfoHelperProvider,
      Provider<AppManifest> manifestProvider) {
    this.contextProvider = contextProvider;
    this.geoUtilsProvider = geoUtilsProvider;
    this.networkInfoHelperProvider = networkInfoHelperProvider;
    this.manifestProvider = manifestProvider;
  }

  @Override
  public LocationCollector get() {
    // Each call resolves all four providers in argument order and returns a fresh collector. The
    // factory keeps no reference to the collectors it makes.
    return new LocationCollector(contextProvider.get(), geoUtilsProvider.get(), networkInfoHelperProvider.get(), manifestProvider.get());
  }
}
