/*
 * Creates LoginUserRepository objects: get() fetches an Api from the stored provider, and
 * newInstance calls the constructor with it. create() builds a factory around the given provider.
 */
package com.ralmevan.app.main.domain.repositories;

import com.ralmevan.app.main.api.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUserRepository_Factory implements Factory<LoginUserRepository> {
  private final Provider<Api> apiProvider;

  public LoginUserRepository_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LoginUserRepository get() {
    // Every get() constructs a new repository, because nothing is cached.
    return newInstance(apiProvider.get());
  }

  public static LoginUserRepository_Factory create(Provider<Api> apiProvider) {
    return new LoginUserRepository_Factory(apiProvider);
  }

  public static LoginUserRepository newInstance(Api api) {
    return new LoginUserRepository(api);
  }
}
