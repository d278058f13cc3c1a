/*
 * Produces DeviceIDHelper objects from a Context, an AppManifest and a CourierLounge. get()
 * resolves the three stored providers and forwards their values to the static newInstance, which
 * callers already holding those objects can use without providers. create is a static form of the
 * constructor.
 */
package co.brimevio.plus.utils;

import android.content.Context;

import co.brimevio.plus.AppManifest;
import co.brimevio.plus.messaging.CourierLounge;

import javax.inject.Provider;

public final class DeviceIDHelper_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<AppManifest> appManifestProvider;

  private final Provider<CourierLounge> courierLoungeProvider;

  public DeviceIDHelper_Factory(Provider<Context> contextProvider,
      Provider<AppManifest> appManifestProvider, Provider<CourierLounge> courierLoungeProvider) {
    this.contextProvider = contextProvider;
    this.appManifestProvider = appManifestProvider;
    this.courierLoungeProvider = courierLoungeProvider;
  }

  @Override
  public DeviceIDHelper get() {
    // The providers are queried in parameter order (context, manifest, then courier lounge), and a
    // new helper is returned each time.
    return newInstance(contextProvider.get(), appManifestProvider.get(), courierLoungeProvider.get());
  }

  public static DeviceIDHelper_Factory create(Provider<Context> contextProvider,
      Provider<AppManifest> appManifestProvider, Provider<CourierLounge> courierLoungeProvider) {
    return new DeviceIDHelper_Factory(contextProvider, appManifestProvider, courierLoungeProvider);
  }

  public static DeviceIDHelper newInstance(Context context, AppManifest appManifest,
      CourierLounge courierLounge) {
    // This method takes the manifest before the courier lounge, while GeoUtils takes them the
    // other way round, so check the order when editing either one.
    return new DeviceIDHelper(context, appManifest, courierLounge);
  }
}
