/*
 * Produces HomeScreenPagesRepository objects for Dagger: get() pulls an Api from the stored
 * provider, and newInstance hands it to the constructor. create() wraps a provider in a new
 * factory.
 */
package com.ralmevan.app.main.domain.repositories;

import com.ralmevan.app.main.api.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeScreenPagesRepository_Factory implements Factory<HomeScreenPagesRepository> {
  private final Provider<Api> apiProvider;

  public HomeScreenPagesRepository_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public HomeScreenPagesRepository get() {
    // A separate repository is constructed on each call, and the factory keeps no instance.
    return newInstance(apiProvider.get());
  }

  public static HomeScreenPagesRepository_Factory create(Provider<Api> apiProvider) {
    return new HomeScreenPagesRepository_Factory(apiProvider);
  }

  public static HomeScreenPagesRepository newInstance(Api api) {
    return new HomeScreenPagesRepository(api);
  }
}
