/*
 * Produces FileDownloader objects from a Context and an HttpUtils. get() reads both stored
 * providers, the context first, and passes the values to newInstance; create is a static way to
 * build the factory. The HttpUtils provider can be the shared factory that
 * HttpUtils_Factory.create returns.
 */
package co.brimevio.plus.utils;

import android.content.Context;

import javax.inject.Provider;

public final class FileDownloader_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<HttpUtils> httpUtilsProvider;

  public FileDownloader_Factory(Provider<Context> contextProvider,
      Provider<HttpUtils> httpUtilsProvider) {
    this.contextProvider = contextProvider;
    this.httpUtilsProvider = httpUtilsProvider;
  }

  @Override
  public FileDownloader get() {
    return newInstance(contextProvider.get(), httpUtilsProvider.get());
  }

  public static FileDownloader_Factory create(Provider<Context> contextProvider,
      Provider<HttpUtils> httpUtilsProvider) {
    return new FileDownloader_Factory(contextProvider, httpUtilsProvider);
  }

  public static FileDownloader newInstance(Context context, HttpUtils httpUtils) {
    return new FileDownloader(context, httpUtils);
  }
}
