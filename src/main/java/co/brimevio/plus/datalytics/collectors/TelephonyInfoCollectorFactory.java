/*
 * Builds TelephonyInfoCollector instances from five injected providers: Context, TelephonyManager,
 * AppManifest, BrimevioConfig and BrimevioMoshi. The factory only stores the providers; each get()
 * call resolves them and creates a separate collector.
 */
package co.brimevio.plus.datalytics.collectors;

import android.content.Context;
import android.telephony.TelephonyManager;

import co.brimevio.plus.AppManifest;
import co.brimevio.plus.internal.BrimevioConfig;
import co.brimevio.plus.internal.BrimevioMoshi;

import javax.inject.Provider;

public final class TelephonyInfoCollectorFactory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<TelephonyManager> telephonyManagerProvider;

  public final Provider<AppManifest> manifestProvider;

  public final Provider<BrimevioConfig> configProvider;

  public final Provider<BrimevioMoshi> moshiProvider;

  public TelephonyInfoCollectorFactory(Provider<Context> contextProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<AppManifest> manifestProvider, Provider<BrimevioConfig> configProvider,
      Provider<BrimevioMoshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.manifestProvider = manifestProvider;
    this.configProvider = configProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public TelephonyInfoCollector get() {
    // The collector constructor takes its arguments by position: context, telephony manager,
    // manifest, config, then Moshi. The providers are called in that same left-to-right order.
    return new TelephonyInfoCollector(contextProvider.get(), telephonyManagerProvider.get(), manifestProvider.get(), configProvider.get(), moshiProvider.get());
  }
}
