/*
 * Builds a new AnalyticsHelper on every get() call. A nested holder keeps one shared instance of
 * this factory.
 */
package co.brimevio.plus.analytics.utils;

import javax.inject.Provider;

public final class SingletonFactory implements Provider {
  @Override
  public AnalyticsHelper get() {
    return new AnalyticsHelper();
  }

  public static final class InstanceHolder {
    public static final SingletonFactory INSTANCE = new SingletonFactory();
  }
}
