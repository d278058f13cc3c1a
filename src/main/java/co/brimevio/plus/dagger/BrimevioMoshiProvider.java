package co.brimevio.plus.dagger;

import co.brimevio.plus.internal.BrimevioMoshi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrimevioMoshiProvider implements Provider {
  public final AppModule module;

  public BrimevioMoshiProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public BrimevioMoshi get() {
    // Builds a new BrimevioMoshi on each call. The check throws NullPointerException if the value is
    // null.
    return Preconditions.checkNotNullFromProvides(new BrimevioMoshi());
  }
}
