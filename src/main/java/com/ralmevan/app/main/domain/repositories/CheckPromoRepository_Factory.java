/*
 * Creates CheckPromoRepository objects: get() obtains an Api from the provider held since
 * construction, and newInstance calls the constructor with it. create() is a static shortcut for
 * the constructor.
 */
package com.ralmevan.app.main.domain.repositories;

import com.ralmevan.app.main.api.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckPromoRepository_Factory implements Factory<CheckPromoRepository> {
  private final Provider<Api> apiProvider;

  public CheckPromoRepository_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CheckPromoRepository get() {
    // Each get() yields a distinct repository, and the factory keeps no cached copy.
    return newInstance(apiProvider.get());
  }

  public static CheckPromoRepository_Factory create(Provider<Api> apiProvider) {
    return new CheckPromoRepository_Factory(apiProvider);
  }

  public static CheckPromoRepository newInstance(Api api) {
    return new CheckPromoRepository(api);
  }
}
