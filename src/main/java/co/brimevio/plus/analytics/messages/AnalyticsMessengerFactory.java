/*
 * Supplies AnalyticsMessenger instances by pulling a PostOffice and a GoalTracker from two
 * injected providers each time one is requested.
 */
package co.brimevio.plus.analytics.messages;

import co.brimevio.plus.analytics.goal.GoalTracker;
import co.brimevio.plus.messaging.PostOffice;

import javax.inject.Provider;

public final class AnalyticsMessengerFactory implements Provider {
  public final Provider<PostOffice> postOfficeProvider;

  public final Provider<GoalTracker> goalProvider;

  public AnalyticsMessengerFactory(Provider<PostOffice> postOfficeProvider,
      Provider<GoalTracker> goalProvider) {
    this.postOfficeProvider = postOfficeProvider;
    this.goalProvider = goalProvider;
  }

  @Override
  public AnalyticsMessenger get() {
    // The post office is fetched before the goal tracker. Every call builds a new messenger around
    // whatever the two providers return.
    return new AnalyticsMessenger(postOfficeProvider.get(), goalProvider.get());
  }
}
