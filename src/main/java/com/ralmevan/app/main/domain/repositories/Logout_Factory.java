/*
 * Builds Logout objects from two providers, one for UserStorage and one for AuthStorage. get()
 * draws one value from each and passes both to newInstance, which calls the two-argument
 * constructor. create() stores the providers in a new factory.
 */
package com.ralmevan.app.main.domain.repositories;

import com.ralmevan.app.core.storage.UserStorage;
import com.ralmevan.app.main.persistance.AuthStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Logout_Factory implements Factory<Logout> {
  private final Provider<UserStorage> userStorageProvider;

  private final Provider<AuthStorage> authStorageProvider;

  public Logout_Factory(Provider<UserStorage> userStorageProvider,
      Provider<AuthStorage> authStorageProvider) {
    this.userStorageProvider = userStorageProvider;
    this.authStorageProvider = authStorageProvider;
  }

  @Override
  public Logout get() {
    // Arguments follow constructor order, UserStorage first and AuthStorage second, and each
    // provider is asked once per get().
    return newInstance(userStorageProvider.get(), authStorageProvider.get());
  }

  public static Logout_Factory create(Provider<UserStorage> userStorageProvider,
      Provider<AuthStorage> authStorageProvider) {
    return new Logout_Factory(userStorageProvider, authStorageProvider);
  }

  public static Logout newInstance(UserStorage userStorage, AuthStorage authStorage) {
    return new Logout(userStorage, authStorage);
  }
}
