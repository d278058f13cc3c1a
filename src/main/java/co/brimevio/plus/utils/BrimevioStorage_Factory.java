/*
 * Produces BrimevioStorage objects from a BrimevioMoshi and a Context. get() pulls both values
 * from the stored providers and delegates to newInstance, which callers can also use directly;
 * create wraps the constructor. Its output type matches the storage provider that
 * TaskScheduler_Factory takes.
 */
package co.brimevio.plus.utils;

import android.content.Context;

import co.brimevio.plus.internal.BrimevioMoshi;

import javax.inject.Provider;

public final class BrimevioStorage_Factory implements Provider {
  private final Provider<BrimevioMoshi> moshiProvider;

  private final Provider<Context> contextProvider;

  public BrimevioStorage_Factory(Provider<BrimevioMoshi> moshiProvider,
      Provider<Context> contextProvider) {
    this.moshiProvider = moshiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BrimevioStorage get() {
    // Moshi is resolved before the context, and each call returns a new BrimevioStorage.
    return newInstance(moshiProvider.get(), contextProvider.get());
  }

  public static BrimevioStorage_Factory create(Provider<BrimevioMoshi> moshiProvider,
      Provider<Context> contextProvider) {
    return new BrimevioStorage_Factory(moshiProvider, contextProvider);
  }

  /**
   * Takes Moshi first and context second, matching the order get() resolves them in and the
   * BrimevioStorage constructor's parameter order.
   */
  public static BrimevioStorage newInstance(BrimevioMoshi moshi, Context context) {
    return new BrimevioStorage(moshi, context);
  }
}
