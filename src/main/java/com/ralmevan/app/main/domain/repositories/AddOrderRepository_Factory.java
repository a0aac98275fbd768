/*
 * Builds AddOrderRepository from two providers, one for Api and one for LastAddressDao. get()
 * draws one value from each and forwards both to newInstance, which calls the two-argument
 * constructor. create() stores both providers in a new factory.
 */
package com.ralmevan.app.main.domain.repositories;

import com.ralmevan.app.main.api.Api;
import com.ralmevan.app.main.persistance.LastAddressDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddOrderRepository_Factory implements Factory<AddOrderRepository> {
  private final Provider<Api> apiProvider;

  private final Provider<LastAddressDao> lastAddressDaoProvider;

  public AddOrderRepository_Factory(Provider<Api> apiProvider,
      Provider<LastAddressDao> lastAddressDaoProvider) {
    this.apiProvider = apiProvider;
    this.lastAddressDaoProvider = lastAddressDaoProvider;
  }

  @Override
  public AddOrderRepository get() {
    // Arguments follow constructor order, Api then DAO, and the two providers are called in that
    // order on each get().
    return newInstance(apiProvider.get(), lastAddressDaoProvider.get());
  }

  public static AddOrderRepository_Factory create(Provider<Api> apiProvider,
      Provider<LastAddressDao> lastAddressDaoProvider) {
    return new AddOrderRepository_Factory(apiProvider, lastAddressDaoProvider);
  }

  public static AddOrderRepository newInstance(Api api, LastAddressDao lastAddressDao) {
    return new AddOrderRepository(api, lastAddressDao);
  }
}
