/*
 * Supplies BasketFullRepository objects: get() takes an Api from the held provider, and
 * newInstance hands it to the constructor. create() builds a factory around a given provider.
 */
package com.ralmevan.app.main.domain.repositories;

import com.ralmevan.app.main.api.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasketFullRepository_Factory implements Factory<BasketFullRepository> {
  private final Provider<Api> apiProvider;

  public BasketFullRepository_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public BasketFullRepository get() {
    // A new repository is built per call, since the factory caches nothing.
    return newInstance(apiProvider.get());
  }

  public static BasketFullRepository_Factory create(Provider<Api> apiProvider) {
    return new BasketFullRepository_Factory(apiProvider);
  }

  public static BasketFullRepository newInstance(Api api) {
    return new BasketFullRepository(api);
  }
}
