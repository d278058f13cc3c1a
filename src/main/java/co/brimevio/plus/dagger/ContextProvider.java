/*
 * Hands out the Context held by the given AppModule. Dagger's precondition check throws
 * NullPointerException when that field is null.
 */
package co.brimevio.plus.dagger;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextProvider implements Provider {
  public final AppModule module;

  public ContextProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNullFromProvides(module.context);
  }
}
