/*
 * Builds ProductDescriptionViewModel instances for Dagger. The constructor stores one Provider per
 * dependency. Each get() call pulls a value from all five providers and hands them to newInstance,
 * which calls the view model's constructor. The factory keeps no state besides those providers, so
 * whether dependencies are shared between view models depends on how each provider is bound.
 */
package com.ralmevan.app.ui.screens.catalog.description;

import androidx.lifecycle.SavedStateHandle;

import com.ralmevan.app.main.domain.repositories.BasketFullRepository;
import com.ralmevan.app.main.domain.repositories.ProductDetailsRepository;
import com.ralmevan.app.main.domain.repositories.ProductInBasketRepository;
import com.ralmevan.app.main.persistance.AuthStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDescriptionViewModel_Factory implements Factory<ProductDescriptionViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ProductDetailsRepository> productDetailsRepositoryProvider;

  private final Provider<ProductInBasketRepository> productInBasketRepositoryProvider;

  private final Provider<BasketFullRepository> basketFullProvider;

  private final Provider<AuthStorage> authStorageProvider;

  public ProductDescriptionViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ProductDetailsRepository> productDetailsRepositoryProvider,
      Provider<ProductInBasketRepository> productInBasketRepositoryProvider,
      Provider<BasketFullRepository> basketFullProvider,
      Provider<AuthStorage> authStorageProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.productDetailsRepositoryProvider = productDetailsRepositoryProvider;
    this.productInBasketRepositoryProvider = productInBasketRepositoryProvider;
    this.basketFullProvider = basketFullProvider;
    this.authStorageProvider = authStorageProvider;
  }

  @Override
  public ProductDescriptionViewModel get() {
    // Each provider is asked once per call, left to right in constructor-argument order. If any
    // provider throws, no view model is created. The argument order here must stay aligned with
    // newInstance's parameter list, since several parameters are distinct repository types passed
    // positionally.
    return newInstance(savedStateHandleProvider.get(), productDetailsRepositoryProvider.get(), productInBasketRepositoryProvider.get(), basketFullProvider.get(), authStorageProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It does no caching, so every call yields a
   * separate factory wrapping the given providers.
   */
  public static ProductDescriptionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ProductDetailsRepository> productDetailsRepositoryProvider,
      Provider<ProductInBasketRepository> productInBasketRepositoryProvider,
      Provider<BasketFullRepository> basketFullProvider,
      Provider<AuthStorage> authStorageProvider) {
    return new ProductDescriptionViewModel_Factory(savedStateHandleProvider, productDetailsRepositoryProvider, productInBasketRepositoryProvider, basketFullProvider, authStorageProvider);
  }

  /**
   * Passes its arguments straight to the view model constructor without checking them. It lets
   * callers that already hold the five dependencies build the view model without going through
   * providers.
   */
  public static ProductDescriptionViewModel newInstance(SavedStateHandle savedStateHandle,
      ProductDetailsRepository productDetailsRepository,
      ProductInBasketRepository productInBasketRepository, BasketFullRepository basketFull,
      AuthStorage authStorage) {
    return new ProductDescriptionViewModel(savedStateHandle, productDetailsRepository, productInBasketRepository, basketFull, authStorage);
  }
}
