/*
 * Supplies DeliveryPointsRepository objects: get() draws an Api from the stored provider, and
 * newInstance forwards it to the constructor. create() wraps a given provider in a new factory.
 */
package com.ralmevan.app.main.domain.repositories;

import com.ralmevan.app.main.api.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryPointsRepository_Factory implements Factory<DeliveryPointsRepository> {
  private final Provider<Api> apiProvider;

  public DeliveryPointsRepository_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DeliveryPointsRepository get() {
    // Each call constructs a separate repository rather than reusing one.
    return newInstance(apiProvider.get());
  }

  public static DeliveryPointsRepository_Factory create(Provider<Api> apiProvider) {
    return new DeliveryPointsRepository_Factory(apiProvider);
  }

  public static DeliveryPointsRepository newInstance(Api api) {
    return new DeliveryPointsRepository(api);
  }
}
