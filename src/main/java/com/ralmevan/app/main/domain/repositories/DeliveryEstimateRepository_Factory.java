/*
 * Builds DeliveryEstimateRepository objects: get() pulls an Api from the provider stored at
 * construction, and newInstance passes it to the constructor. create() offers the same
 * construction as a static call.
 */
package com.ralmevan.app.main.domain.repositories;

import com.ralmevan.app.main.api.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryEstimateRepository_Factory implements Factory<DeliveryEstimateRepository> {
  private final Provider<Api> apiProvider;

  public DeliveryEstimateRepository_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DeliveryEstimateRepository get() {
    // A new repository comes back on each call, since the factory keeps no instance.
    return newInstance(apiProvider.get());
  }

  public static DeliveryEstimateRepository_Factory create(Provider<Api> apiProvider) {
    return new DeliveryEstimateRepository_Factory(apiProvider);
  }

  public static DeliveryEstimateRepository newInstance(Api api) {
    return new DeliveryEstimateRepository(api);
  }
}
