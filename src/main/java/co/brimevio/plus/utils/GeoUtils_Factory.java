/*
 * Produces GeoUtils objects from a Context, a CourierLounge and an AppManifest. get() resolves the
 * three stored providers and hands their values to the static newInstance, which can also be
 * called directly. create is a static form of the constructor.
 */
package co.brimevio.plus.utils;

import android.content.Context;

import co.brimevio.plus.AppManifest;
import co.brimevio.plus.messaging.CourierLounge;

import javax.inject.Provider;

public final class GeoUtils_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<CourierLounge> courierLoungeProvider;

  private final Provider<AppManifest> appManifestProvider;

  public GeoUtils_Factory(Provider<Context> contextProvider,
      Provider<CourierLounge> courierLoungeProvider, Provider<AppManifest> appManifestProvider) {
    this.contextProvider = contextProvider;
    this.courierLoungeProvider = courierLoungeProvider;
    this.appManifestProvider = appManifestProvider;
  }

  @Override
  public GeoUtils get() {
    // Here the courier lounge comes before the manifest, the reverse of DeviceIDHelper_Factory.
    // Keep this order in step with the GeoUtils constructor when editing.
    return newInstance(contextProvider.get(), courierLoungeProvider.get(), appManifestProvider.get());
  }

  public static GeoUtils_Factory create(Provider<Context> contextProvider,
      Provider<CourierLounge> courierLoungeProvider, Provider<AppManifest> appManifestProvider) {
    return new GeoUtils_Factory(contextProvider, courierLoungeProvider, appManifestProvider);
  }

  public static GeoUtils newInstance(Context context, CourierLounge courierLounge,
      AppManifest appManifest) {
    return new GeoUtils(context, courierLounge, appManifest);
  }
}
