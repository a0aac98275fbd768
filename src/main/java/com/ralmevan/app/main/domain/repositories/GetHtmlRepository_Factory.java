/*
 * Makes GetHtmlRepository objects: get() takes an Api from the held provider, and newInstance
 * calls the constructor with it. create() is a static route to the constructor.
 */
package com.ralmevan.app.main.domain.repositories;

import com.ralmevan.app.main.api.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHtmlRepository_Factory implements Factory<GetHtmlRepository> {
  private final Provider<Api> apiProvider;

  public GetHtmlRepository_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetHtmlRepository get() {
    // Every call builds a fresh repository around the provider's Api.
    return newInstance(apiProvider.get());
  }

  public static GetHtmlRepository_Factory create(Provider<Api> apiProvider) {
    return new GetHtmlRepository_Factory(apiProvider);
  }

  public static GetHtmlRepository newInstance(Api api) {
    return new GetHtmlRepository(api);
  }
}
