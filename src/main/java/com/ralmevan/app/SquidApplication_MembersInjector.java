/*
 * Fills two fields of an already built SquidApplication. injectMembers takes one UserStorage and
 * then one AppStateObserver from their providers and writes them straight into the instance's
 * fields. The static inject methods let a caller assign a value it already holds without a
 * provider.
 */
package com.ralmevan.app;

import com.ralmevan.app.core.storage.UserStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SquidApplication_MembersInjector implements MembersInjector<SquidApplication> {
  private final Provider<UserStorage> userStorageProvider;

  private final Provider<AppStateObserver> appStateObserverProvider;

  public SquidApplication_MembersInjector(Provider<UserStorage> userStorageProvider,
      Provider<AppStateObserver> appStateObserverProvider) {
    this.userStorageProvider = userStorageProvider;
    this.appStateObserverProvider = appStateObserverProvider;
  }

  public static MembersInjector<SquidApplication> create(
      Provider<UserStorage> userStorageProvider,
      Provider<AppStateObserver> appStateObserverProvider) {
    return new SquidApplication_MembersInjector(userStorageProvider, appStateObserverProvider);
  }

  @Override
  public void injectMembers(SquidApplication instance) {
    // Each call asks the provider again; whether the same UserStorage comes back depends on how
    // that provider is scoped.
    injectUserStorage(instance, userStorageProvider.get());
    injectAppStateObserver(instance, appStateObserverProvider.get());
  }

  public static void injectUserStorage(SquidApplication instance, UserStorage userStorage) {
    instance.userStorage = userStorage;
  }

  public static void injectAppStateObserver(SquidApplication instance,
      AppStateObserver appStateObserver) {
    instance.appStateObserver = appStateObserver;
  }
}
