/*
 * Creates GetAuthStateRepository objects from a provider of AuthStorage. get() fetches an
 * AuthStorage and newInstance passes it to the constructor. create() builds a factory around a
 * provider, and newInstance can be used directly when an AuthStorage is already at hand.
 */
package com.ralmevan.app.main.domain.repositories;

import com.ralmevan.app.main.persistance.AuthStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAuthStateRepository_Factory implements Factory<GetAuthStateRepository> {
  private final Provider<AuthStorage> authStorageProvider;

  public GetAuthStateRepository_Factory(Provider<AuthStorage> authStorageProvider) {
    this.authStorageProvider = authStorageProvider;
  }

  @Override
  public GetAuthStateRepository get() {
    // Asks the provider on every call and wraps the result in a new repository, so nothing is
    // cached here.
    return newInstance(authStorageProvider.get());
  }

  public static GetAuthStateRepository_Factory create(
      Provider<AuthStorage> authStorageProvider) {
    return new GetAuthStateRepository_Factory(authStorageProvider);
  }

  public static GetAuthStateRepository newInstance(AuthStorage authStorage) {
    return new GetAuthStateRepository(authStorage);
  }
}
