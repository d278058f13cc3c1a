/*
 * Produces HttpUtils objects, which need no dependencies. create hands back one shared factory
 * held in a nested class, while get() and newInstance build a new HttpUtils on each call.
 */
package co.brimevio.plus.utils;

import javax.inject.Provider;

public final class HttpUtils_Factory implements Provider {
  @Override
  public HttpUtils get() {
    return newInstance();
  }

  public static HttpUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpUtils newInstance() {
    return new HttpUtils();
  }

  public static final class InstanceHolder {
    private static final HttpUtils_Factory INSTANCE = new HttpUtils_Factory();
  }
}
