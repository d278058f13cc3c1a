/*
 * Produces TaskScheduler objects from a Context, a BrimevioConfig and a BrimevioStorage. There are
 * two routes to an instance: get() reads the three stored providers and passes their values to
 * newInstance, or callers that already hold the objects call newInstance directly. create is a
 * static shortcut for the constructor, and the storage provider can be built from
 * BrimevioStorage_Factory.
 */
package co.brimevio.plus.internal.task;

import android.content.Context;

import co.brimevio.plus.internal.BrimevioConfig;
import co.brimevio.plus.utils.BrimevioStorage;

import javax.inject.Provider;

public final class TaskScheduler_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<BrimevioConfig> brimevioConfigProvider;

  private final Provider<BrimevioStorage> brimevioStorageProvider;

  public TaskScheduler_Factory(Provider<Context> contextProvider,
      Provider<BrimevioConfig> brimevioConfigProvider, Provider<BrimevioStorage> brimevioStorageProvider) {
    this.contextProvider = contextProvider;
    this.brimevioConfigProvider = brimevioConfigProvider;
    this.brimevioStorageProvider = brimevioStorageProvider;
  }

  @Override
  public TaskScheduler get() {
    // Routing through newInstance keeps one construction path for both the provider route and
    // direct callers. The providers are read in order: context, config, then storage.
    return newInstance(contextProvider.get(), brimevioConfigProvider.get(), brimevioStorageProvider.get());
  }

  public static TaskScheduler_Factory create(Provider<Context> contextProvider,
      Provider<BrimevioConfig> brimevioConfigProvider, Provider<BrimevioStorage> brimevioStorageProvider) {
    return new TaskScheduler_Factory(contextProvider, brimevioConfigProvider, brimevioStorageProvider);
  }

  public static TaskScheduler newInstance(Context context, BrimevioConfig brimevioConfig,
      BrimevioStorage brimevioStorage) {
    return new TaskScheduler(context, brimevioConfig, brimevioStorage);
  }
}
