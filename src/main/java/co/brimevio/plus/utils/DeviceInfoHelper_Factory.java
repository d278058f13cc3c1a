/*
 * Produces DeviceInfoHelper objects that need only a Context. get() resolves the stored provider
 * and delegates to newInstance, which also serves callers that already hold a Context.
 */
package co.brimevio.plus.utils;

import android.content.Context;

import javax.inject.Provider;

public final class DeviceInfoHelper_Factory implements Provider {
  private final Provider<Context> contextProvider;

  public DeviceInfoHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceInfoHelper get() {
    return newInstance(contextProvider.get());
  }

  public static DeviceInfoHelper_Factory create(Provider<Context> contextProvider) {
    return new DeviceInfoHelper_Factory(contextProvider);
  }

  public static DeviceInfoHelper newInstance(Context context) {
    return new DeviceInfoHelper(context);
  }
}
