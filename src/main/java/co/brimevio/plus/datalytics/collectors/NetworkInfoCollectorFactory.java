/*
 * Builds NetworkInfoCollector instances by combining a NetworkInfoHelper, a DatalyticsHelper,
 * GeoUtils and an ApplicationInfoHelper, each taken from a provider given to the constructor. No
 * provider is queried while the factory itself is being built; they are read only inside get().
 */
package co.brimevio.plus.datalytics.collectors;

import co.brimevio.plus.datalytics.utils.DatalyticsHelper;
import co.brimevio.plus.utils.ApplicationInfoHelper;
import co.brimevio.plus.utils.GeoUtils;
import co.brimevio.plus.utils.NetworkInfoHelper;

import javax.inject.Provider;

public final class NetworkInfoCollectorFactory implements Provider {
  public final Provider<NetworkInfoHelper> networkInfoHelperProvider;

  public final Provider<DatalyticsHelper> datalyticsHelperProvider;

  public final Provider<GeoUtils> geoUtilsProvider;

  public final Provider<ApplicationInfoHelper> applicationInfoHelperProvider;

  public NetworkInfoCollectorFactory(Provider<NetworkInfoHelper> networkInfoHelperProvider,
      Provider<DatalyticsHelper> datalyticsHelperProvider, Provider<GeoUtils> geoUtilsProvider,
      Provider<ApplicationInfoHelper> applicationInfoHelperProvider) {
    this.networkInfoHelperProvider = networkInfoHelperProvider;
    this.datalyticsHelperProvider = datalyticsHelperProvider;
    this.geoUtilsProvider = geoUtilsProvider;
    this.applicationInfoHelperProvider = applicationInfoHelperProvider;
  }

  @Override
  public NetworkInfoCollector get() {
    // The providers are queried left to right on every call. The new collector receives those four
    // objects in that same order, which must match the NetworkInfoCollector constructor's
    // parameter list.
    return new NetworkInfoCollector(networkInfoHelperProvider.get(), datalyticsHelperProvider.get(), geoUtilsProvider.get(), applicationInfoHelperProvider.get());
  }
}
