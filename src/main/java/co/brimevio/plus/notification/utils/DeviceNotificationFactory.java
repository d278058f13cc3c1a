package co.brimevio.plus.notification.utils;

import android.content.Context;

import javax.inject.Provider;

public final class DeviceNotificationFactory implements Provider {
  public final Provider<Context> contextProvider;

  public DeviceNotificationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationUtils get() {
    // Each call resolves the context and returns a new NotificationUtils.
    return new NotificationUtils(contextProvider.get());
  }
}
