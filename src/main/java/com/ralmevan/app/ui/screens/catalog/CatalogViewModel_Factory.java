/*
 * Builds CatalogViewModel instances for Dagger. The seven Providers given to the constructor are
 * the only state, covering repositories, a SavedStateHandle and a NetworkStatusTracker. Each get()
 * call reads every provider once and hands the values to newInstance, which calls the
 * CatalogViewModel constructor. create() is a static route to the constructor, and newInstance()
 * accepts already resolved objects.
 */
package com.ralmevan.app.ui.screens.catalog;

import androidx.lifecycle.SavedStateHandle;

import com.ralmevan.app.core.network.NetworkStatusTracker;
import com.ralmevan.app.main.domain.repositories.CategoriesRepository;
import com.ralmevan.app.main.domain.repositories.GetAuthStateRepository;
import com.ralmevan.app.main.domain.repositories.ProductInBasketRepository;
import com.ralmevan.app.main.domain.repositories.paging.CatalogRepository;
import com.ralmevan.app.main.domain.repositories.paging.IsShownAdultDisclaimer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Because it caches nothing, each get() produces a new CatalogViewModel, and each one gets
 * whatever the savedStateHandle provider returns at that moment.
 */
public final class CatalogViewModel_Factory implements Factory<CatalogViewModel> {
  /**
   * These are kept as providers rather than values, so nothing is resolved until get() is called.
   */
  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<ProductInBasketRepository> productInBasketRepositoryProvider;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  private final Provider<IsShownAdultDisclaimer> isShownAdultDisclaimerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetAuthStateRepository> getAuthStateRepositoryProvider;

  private final Provider<NetworkStatusTracker> networkStatusTrackerProvider;

  public CatalogViewModel_Factory(Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<ProductInBasketRepository> productInBasketRepositoryProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<IsShownAdultDisclaimer> isShownAdultDisclaimerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetAuthStateRepository> getAuthStateRepositoryProvider,
      Provider<NetworkStatusTracker> networkStatusTrackerProvider) {
    // Each provider is stored as given with no null check, so a null provider fails only when
    // get() calls it.
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.productInBasketRepositoryProvider = productInBasketRepositoryProvider;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
    this.isShownAdultDisclaimerProvider = isShownAdultDisclaimerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getAuthStateRepositoryProvider = getAuthStateRepositoryProvider;
    this.networkStatusTrackerProvider = networkStatusTrackerProvider;
  }

  @Override
  public CatalogViewModel get() {
    // Arguments are fetched left to right in the CatalogViewModel constructor's parameter order,
    // each provider once per view model. Any sharing between view models depends on how those
    // providers are scoped.
    return newInstance(catalogRepositoryProvider.get(), productInBasketRepositoryProvider.get(), categoriesRepositoryProvider.get(), isShownAdultDisclaimerProvider.get(), savedStateHandleProvider.get(), getAuthStateRepositoryProvider.get(), networkStatusTrackerProvider.get());
  }

  /**
   * Does the same as calling the constructor with these seven providers.
   */
  public static CatalogViewModel_Factory create(
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<ProductInBasketRepository> productInBasketRepositoryProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<IsShownAdultDisclaimer> isShownAdultDisclaimerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetAuthStateRepository> getAuthStateRepositoryProvider,
      Provider<NetworkStatusTracker> networkStatusTrackerProvider) {
    return new CatalogViewModel_Factory(catalogRepositoryProvider, productInBasketRepositoryProvider, categoriesRepositoryProvider, isShownAdultDisclaimerProvider, savedStateHandleProvider, getAuthStateRepositoryProvider, networkStatusTrackerProvider);
  }

  /**
   * Skips the providers and passes the given objects straight to the constructor, in its parameter
   * order.
   */
  public static CatalogViewModel newInstance(CatalogRepository catalogRepository,
      ProductInBasketRepository productInBasketRepository,
      CategoriesRepository categoriesRepository, IsShownAdultDisclaimer isShownAdultDisclaimer,
      SavedStateHandle savedStateHandle, GetAuthStateRepository getAuthStateRepository,
      NetworkStatusTracker networkStatusTracker) {
    return new CatalogViewModel(catalogRepository, productInBasketRepository, categoriesRepository, isShownAdultDisclaimer, savedStateHandle, getAuthStateRepository, networkStatusTracker);
  }
}
