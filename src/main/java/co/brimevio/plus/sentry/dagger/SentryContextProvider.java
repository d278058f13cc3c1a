package co.brimevio.plus.sentry.dagger;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SentryContextProvider implements Provider {
  public final SentryModule module;

  public SentryContextProvider(SentryModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // Hands out the module's context. If it is null, this throws NullPointerException on get(),
    // not on construction.
    return Preconditions.checkNotNullFromProvides(module.context);
  }
}
