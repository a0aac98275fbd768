/*
 * Produces WebViewInfoRepository instances: get() pulls an Api from the stored provider and passes
 * it to newInstance, which calls the constructor. create() only wraps a provider in a new factory.
 */
package com.ralmevan.app.main.domain;

import com.ralmevan.app.main.api.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewInfoRepository_Factory implements Factory<WebViewInfoRepository> {
  private final Provider<Api> apiProvider;

  public WebViewInfoRepository_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public WebViewInfoRepository get() {
    // Asks the provider for an Api on each call, so every get() builds a new repository.
    return newInstance(apiProvider.get());
  }

  public static WebViewInfoRepository_Factory create(Provider<Api> apiProvider) {
    return new WebViewInfoRepository_Factory(apiProvider);
  }

  public static WebViewInfoRepository newInstance(Api api) {
    return new WebViewInfoRepository(api);
  }
}
