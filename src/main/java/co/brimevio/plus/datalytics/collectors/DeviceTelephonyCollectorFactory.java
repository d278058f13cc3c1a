/*
 * Builds DeviceTelephonyCollector instances from four injected providers: a Context, a
 * TelephonyManager, a DeviceInfoHelper and an ApplicationInfoHelper. The providers are stored at
 * construction and read only when get() is called, so building the factory resolves none of them.
 */
package co.brimevio.plus.datalytics.collectors;

import android.content.Context;
import android.telephony.TelephonyManager;

import co.brimevio.plus.utils.ApplicationInfoHelper;
import co.brimevio.plus.utils.DeviceInfoHelper;

import javax.inject.Provider;

public final class DeviceTelephonyCollectorFactory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<TelephonyManager> telephonyManagerProvider;

  public final Provider<DeviceInfoHelper> deviceInfoHelperProvider;

  public final Provider<ApplicationInfoHelper> applicationInfoHelperProvider;

  public DeviceTelephonyCollectorFactory(Provider<Context> contextProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<DeviceInfoHelper> deviceInfoHelperProvider,
      Provider<ApplicationInfoHelper> applicationInfoHelperProvider) {
    this.contextProvider = contextProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.deviceInfoHelperProvider = deviceInfoHelperProvider;
    this.applicationInfoHelperProvider = applicationInfoHelperProvider;
  }

  @Override
  public DeviceTelephonyCollector get() {
    // Arguments are evaluated left to right, so the context provider is queried first and the
    // application info helper last. An exception from any provider stops the collector from being
    // built.
    return new DeviceTelephonyCollector(contextProvider.get(), telephonyManagerProvider.get(), deviceInfoHelperProvider.get(), applicationInfoHelperProvider.get());
  }
}
