/*
 * Makes CategoriesRepository objects for Dagger: get() pulls an Api from the stored provider and
 * newInstance feeds it to the constructor. create() builds a factory around the given provider.
 */
package com.ralmevan.app.main.domain.repositories;

import com.ralmevan.app.main.api.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoriesRepository_Factory implements Factory<CategoriesRepository> {
  private final Provider<Api> apiProvider;

  public CategoriesRepository_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CategoriesRepository get() {
    // Every call constructs a new repository from whatever Api the provider returns.
    return newInstance(apiProvider.get());
  }

  public static CategoriesRepository_Factory create(Provider<Api> apiProvider) {
    return new CategoriesRepository_Factory(apiProvider);
  }

  public static CategoriesRepository newInstance(Api api) {
    return new CategoriesRepository(api);
  }
}
