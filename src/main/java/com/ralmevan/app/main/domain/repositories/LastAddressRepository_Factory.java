/*
 * Builds LastAddressRepository objects from a provider of LastAddressDao, the same DAO type that
 * AddOrderRepository_Factory takes. get() draws a DAO and newInstance passes it to the
 * constructor. create() wraps a provider, and newInstance serves callers holding a DAO already.
 */
package com.ralmevan.app.main.domain.repositories;

import com.ralmevan.app.main.persistance.LastAddressDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LastAddressRepository_Factory implements Factory<LastAddressRepository> {
  private final Provider<LastAddressDao> lastAddressDaoProvider;

  public LastAddressRepository_Factory(Provider<LastAddressDao> lastAddressDaoProvider) {
    this.lastAddressDaoProvider = lastAddressDaoProvider;
  }

  @Override
  public LastAddressRepository get() {
    // Each call asks the provider for a DAO and returns a new repository built on it.
    return newInstance(lastAddressDaoProvider.get());
  }

  public static LastAddressRepository_Factory create(
      Provider<LastAddressDao> lastAddressDaoProvider) {
    return new LastAddressRepository_Factory(lastAddressDaoProvider);
  }

  public static LastAddressRepository newInstance(LastAddressDao lastAddressDao) {
    return new LastAddressRepository(lastAddressDao);
  }
}
