/*
 * Supplies Dagger with HistoryViewModel instances from a stored orders repository provider. Each
 * get() call resolves that provider and passes the repository to newInstance, which calls the
 * constructor; create() is how the dependency graph builds the factory.
 */
package com.ralmevan.app.ui.screens.profile.history;

import com.ralmevan.app.main.domain.repositories.paging.OrdersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
  private final Provider<OrdersRepository> ordersRepositoryProvider;

  public HistoryViewModel_Factory(Provider<OrdersRepository> ordersRepositoryProvider) {
    this.ordersRepositoryProvider = ordersRepositoryProvider;
  }

  @Override
  public HistoryViewModel get() {
    // The provider is queried on every call and not cached here, so each view model gets whatever
    // instance that binding yields.
    return newInstance(ordersRepositoryProvider.get());
  }

  public static HistoryViewModel_Factory create(
      Provider<OrdersRepository> ordersRepositoryProvider) {
    return new HistoryViewModel_Factory(ordersRepositoryProvider);
  }

  public static HistoryViewModel newInstance(OrdersRepository ordersRepository) {
    return new HistoryViewModel(ordersRepository);
  }
}
