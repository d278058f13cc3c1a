/*
 * Builds DatalyticsHelper instances from a BrimevioMoshi, HttpUtils, a BrimevioConfig and an
 * AppManifest, each drawn from its own provider. Its output type matches the DatalyticsHelper
 * provider that NetworkInfoCollectorFactory takes.
 */
package co.brimevio.plus.datalytics.utils;

import co.brimevio.plus.AppManifest;
import co.brimevio.plus.internal.BrimevioConfig;
import co.brimevio.plus.internal.BrimevioMoshi;
import co.brimevio.plus.utils.HttpUtils;

import javax.inject.Provider;

public final class DatalyticsHelperFactory implements Provider {
  public final Provider<BrimevioMoshi> moshiProvider;

  public final Provider<HttpUtils> httpUtilsProvider;

  public final Provider<BrimevioConfig> configProvider;

  public final Provider<AppManifest> manifestProvider;

  public DatalyticsHelperFactory(Provider<BrimevioMoshi> moshiProvider,
      Provider<HttpUtils> httpUtilsProvider, Provider<BrimevioConfig> configProvider,
      Provider<AppManifest> manifestProvider) {
    this.moshiProvider = moshiProvider;
    this.httpUtilsProvider = httpUtilsProvider;
    this.configProvider = configProvider;
    this.manifestProvider = manifestProvider;
  }

  @Override
  public DatalyticsHelper get() {
    // A new helper is made on every call. The Moshi provider is resolved first and the manifest
    // provider last.
    return new DatalyticsHelper(moshiProvider.get(), httpUtilsProvider.get(), configProvider.get(), manifestProvider.get());
  }
}
