/*
 * Turns a provider of Api into CartTotalRepository objects: get() fetches an Api and newInstance
 * passes it to the constructor. create() just wraps the provider.
 */
package com.ralmevan.app.main.domain.repositories;

import com.ralmevan.app.main.api.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartTotalRepository_Factory implements Factory<CartTotalRepository> {
  private final Provider<Api> apiProvider;

  public CartTotalRepository_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CartTotalRepository get() {
    // No instance is kept, so each get() constructs a separate repository.
    return newInstance(apiProvider.get());
  }

  public static CartTotalRepository_Factory create(Provider<Api> apiProvider) {
    return new CartTotalRepository_Factory(apiProvider);
  }

  public static CartTotalRepository newInstance(Api api) {
    return new CartTotalRepository(api);
  }
}
