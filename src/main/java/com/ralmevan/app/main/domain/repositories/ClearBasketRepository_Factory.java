/*
 * Supplies ClearBasketRepository objects: get() takes an Api from the stored provider, and
 * newInstance passes it to the constructor. create() builds the factory from a given provider.
 */
package com.ralmevan.app.main.domain.repositories;

import com.ralmevan.app.main.api.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearBasketRepository_Factory implements Factory<ClearBasketRepository> {
  private final Provider<Api> apiProvider;

  public ClearBasketRepository_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ClearBasketRepository get() {
    // A new repository is constructed on each call, because nothing is cached here.
    return newInstance(apiProvider.get());
  }

  public static ClearBasketRepository_Factory create(Provider<Api> apiProvider) {
    return new ClearBasketRepository_Factory(apiProvider);
  }

  public static ClearBasketRepository newInstance(Api api) {
    return new ClearBasketRepository(api);
  }
}
