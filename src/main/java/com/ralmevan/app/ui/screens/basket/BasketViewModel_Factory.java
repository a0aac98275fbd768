/*
 * Builds BasketViewModel for Dagger from four repositories. create only wraps the providers.
 * Dependencies are resolved when get runs: it asks each provider for a value and passes all four
 * to newInstance, which calls the BasketViewModel constructor with them.
 */
package com.ralmevan.app.ui.screens.basket;

import com.ralmevan.app.main.domain.repositories.BasketFullRepository;
import com.ralmevan.app.main.domain.repositories.CartTotalRepository;
import com.ralmevan.app.main.domain.repositories.ClearBasketRepository;
import com.ralmevan.app.main.domain.repositories.ProductInBasketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasketViewModel_Factory implements Factory<BasketViewModel> {
  /**
   * The providers are stored instead of resolved values, so each get obtains whatever each
   * provider yields at that moment.
   */
  private final Provider<BasketFullRepository> fullBasketRepositoryProvider;

  private final Provider<ClearBasketRepository> clearBasketRepositoryProvider;

  private final Provider<ProductInBasketRepository> productInBasketRepositoryProvider;

  private final Provider<CartTotalRepository> cartTotalRepositoryProvider;

  public BasketViewModel_Factory(
      Provider<BasketFullRepository> fullBasketRepositoryProvider,
      Provider<ClearBasketRepository> clearBasketRepositoryProvider,
      Provider<ProductInBasketRepository> productInBasketRepositoryProvider,
      Provider<CartTotalRepository> cartTotalRepositoryProvider) {
    this.fullBasketRepositoryProvider = fullBasketRepositoryProvider;
    this.clearBasketRepositoryProvider = clearBasketRepositoryProvider;
    this.productInBasketRepositoryProvider = productInBasketRepositoryProvider;
    this.cartTotalRepositoryProvider = cartTotalRepositoryProvider;
  }

  @Override
  public BasketViewModel get() {
    // Providers are queried in constructor order: full basket, clear, product in basket, cart
    // total. Nothing is cached, so every call returns a new BasketViewModel.
    return newInstance(fullBasketRepositoryProvider.get(), clearBasketRepositoryProvider.get(), productInBasketRepositoryProvider.get(), cartTotalRepositoryProvider.get());
  }

  public static BasketViewModel_Factory create(
      Provider<BasketFullRepository> fullBasketRepositoryProvider,
      Provider<ClearBasketRepository> clearBasketRepositoryProvider,
      Provider<ProductInBasketRepository> productInBasketRepositoryProvider,
      Provider<CartTotalRepository> cartTotalRepositoryProvider) {
    // Resolves no dependency here; that happens only in get.
    return new BasketViewModel_Factory(fullBasketRepositoryProvider, clearBasketRepositoryProvider, productInBasketRepositoryProvider, cartTotalRepositoryProvider);
  }

  public static BasketViewModel newInstance(BasketFullRepository fullBasketRepository,
      ClearBasketRepository clearBasketRepository,
      ProductInBasketRepository productInBasketRepository,
      CartTotalRepository cartTotalRepository) {
    // Also usable directly when all four repositories are already at hand.
    return new BasketViewModel(fullBasketRepository, clearBasketRepository, productInBasketRepository, cartTotalRepository);
  }
}
