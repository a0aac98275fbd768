/*
 * Dagger factory producing AnalyticsTracker instances: create wraps a UserStorage provider, get
 * resolves it and hands the value to newInstance, which calls the constructor directly.
 */
package com.ralmevan.app.core.analytics;

import com.ralmevan.app.core.storage.UserStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalyticsTracker_Factory implements Factory<AnalyticsTracker> {
  private final Provider<UserStorage> userStorageProvider;

  public AnalyticsTracker_Factory(Provider<UserStorage> userStorageProvider) {
    this.userStorageProvider = userStorageProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // The provider is queried on every call, so each get builds a new tracker.
    return newInstance(userStorageProvider.get());
  }

  public static AnalyticsTracker_Factory create(Provider<UserStorage> userStorageProvider) {
    return new AnalyticsTracker_Factory(userStorageProvider);
  }

  public static AnalyticsTracker newInstance(UserStorage userStorage) {
    return new AnalyticsTracker(userStorage);
  }
}
