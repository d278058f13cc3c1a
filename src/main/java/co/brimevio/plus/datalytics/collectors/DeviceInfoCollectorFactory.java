/*
 * Builds a new DeviceInfoCollector on each get() call. It wraps the DeviceInfoHelper obtained from
 * the single provider given at construction.
 */
package co.brimevio.plus.datalytics.collectors;

import co.brimevio.plus.utils.DeviceInfoHelper;

import javax.inject.Provider;

public final class DeviceInfoCollectorFactory implements Provider {
  public final Provider<DeviceInfoHelper> deviceInfoHelperProvider;

  public DeviceInfoCollectorFactory(Provider<DeviceInfoHelper> deviceInfoHelperProvider) {
    this.deviceInfoHelperProvider = deviceInfoHelperProvider;
  }

  @Override
  public DeviceInfoCollector get() {
    return new DeviceInfoCollector(deviceInfoHelperProvider.get());
  }
}
