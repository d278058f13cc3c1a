package co.brimevio.plus.notification.utils;

import android.content.Context;

import javax.inject.Provider;

public final class NotificationFactory implements Provider {
  public final Provider<Context> contextProvider;

  public NotificationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationChannelUtils get() {
    // Each call resolves the context and returns a new NotificationChannelUtils.
    return new NotificationChannelUtils(contextProvider.get());
  }
}
