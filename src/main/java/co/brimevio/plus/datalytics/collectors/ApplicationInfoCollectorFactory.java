/*
 * Builds an ApplicationInfoCollector from an ApplicationInfoHelper and SharedPreferences, both
 * drawn from providers passed to the constructor.
 */
package co.brimevio.plus.datalytics.collectors;

import android.content.SharedPreferences;

import co.brimevio.plus.utils.ApplicationInfoHelper;

import javax.inject.Provider;

public final class ApplicationInfoCollectorFactory implements Provider {
  public final Provider<ApplicationInfoHelper> helperProvider;

  public final Provider<SharedPreferences> preferencesProvider;

  public ApplicationInfoCollectorFactory(Provider<ApplicationInfoHelper> helperProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.helperProvider = helperProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ApplicationInfoCollector get() {
    // Both providers are queried on each call, the helper first. Each result is a new collector
    // over whatever instances those providers hand back.
    return new ApplicationInfoCollector(helperProvider.get(), preferencesProvider.get());
  }
}
