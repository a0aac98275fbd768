/*
 * Supplies PasswordResetRepository objects: get() obtains an Api from the held provider, and
 * newInstance passes it to the constructor. create() offers a static way to make the factory.
 */
package com.ralmevan.app.main.domain.repositories;

import com.ralmevan.app.main.api.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordResetRepository_Factory implements Factory<PasswordResetRepository> {
  private final Provider<Api> apiProvider;

  public PasswordResetRepository_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PasswordResetRepository get() {
    // Each call yields a new repository built from the provider's Api.
    return newInstance(apiProvider.get());
  }

  public static PasswordResetRepository_Factory create(Provider<Api> apiProvider) {
    return new PasswordResetRepository_Factory(apiProvider);
  }

  public static PasswordResetRepository newInstance(Api api) {
    return new PasswordResetRepository(api);
  }
}
