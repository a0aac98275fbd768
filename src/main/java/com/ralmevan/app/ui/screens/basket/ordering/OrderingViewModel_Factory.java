/*
 * Builds OrderingViewModel instances for Dagger. The eight repository Providers given to the
 * constructor are kept as the only state, and each get() call pulls one value from every provider
 * and passes them to newInstance, which calls the OrderingViewModel constructor. create() reaches
 * the constructor through a static method, and newInstance() builds the view model from
 * repositories the caller already holds.
 */
package com.ralmevan.app.ui.screens.basket.ordering;

import com.ralmevan.app.main.domain.repositories.AddOrderRepository;
import com.ralmevan.app.main.domain.repositories.CartTotalRepository;
import com.ralmevan.app.main.domain.repositories.CheckPromoRepository;
import com.ralmevan.app.main.domain.repositories.DadataValuesRepository;
import com.ralmevan.app.main.domain.repositories.DeliveryEstimateRepository;
import com.ralmevan.app.main.domain.repositories.DeliveryPointsRepository;
import com.ralmevan.app.main.domain.repositories.LastAddressRepository;
import com.ralmevan.app.main.domain.repositories.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Dagger Factory it can stand wherever a Provider<OrderingViewModel> is expected. It caches
 * nothing, so every get() returns a new view model.
 */
public final class OrderingViewModel_Factory implements Factory<OrderingViewModel> {
  /**
   * The providers are only stored here and not queried, so no repository is resolved until get()
   * runs.
   */
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<DadataValuesRepository> dadataValuesRepositoryProvider;

  private final Provider<CartTotalRepository> cartTotalRepositoryProvider;

  private final Provider<DeliveryEstimateRepository> deliveryEstimateProvider;

  private final Provider<DeliveryPointsRepository> deliveryPointsProvider;

  private final Provider<AddOrderRepository> addOrderProvider;

  private final Provider<CheckPromoRepository> checkPromoRepositoryProvider;

  private final Provider<LastAddressRepository> lastAddressRepositoryProvider;

  public OrderingViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<DadataValuesRepository> dadataValuesRepositoryProvider,
      Provider<CartTotalRepository> cartTotalRepositoryProvider,
      Provider<DeliveryEstimateRepository> deliveryEstimateProvider,
      Provider<DeliveryPointsRepository> deliveryPointsProvider,
      Provider<AddOrderRepository> addOrderProvider,
      Provider<CheckPromoRepository> checkPromoRepositoryProvider,
      Provider<LastAddressRepository> lastAddressRepositoryProvider) {
    // Each provider is stored as given with no null check, so a null provider fails only once
    // get() calls it.
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.dadataValuesRepositoryProvider = dadataValuesRepositoryProvider;
    this.cartTotalRepositoryProvider = cartTotalRepositoryProvider;
    this.deliveryEstimateProvider = deliveryEstimateProvider;
    this.deliveryPointsProvider = deliveryPointsProvider;
    this.addOrderProvider = addOrderProvider;
    this.checkPromoRepositoryProvider = checkPromoRepositoryProvider;
    this.lastAddressRepositoryProvider = lastAddressRepositoryProvider;
  }

  @Override
  public OrderingViewModel get() {
    // Providers are read left to right in the order of the OrderingViewModel constructor
    // parameters, each exactly once per view model. Whether two view models share a repository
    // depends on how those providers are scoped.
    return newInstance(profileRepositoryProvider.get(), dadataValuesRepositoryProvider.get(), cartTotalRepositoryProvider.get(), deliveryEstimateProvider.get(), deliveryPointsProvider.get(), addOrderProvider.get(), checkPromoRepositoryProvider.get(), lastAddressRepositoryProvider.get());
  }

  /**
   * Does the same as calling the constructor with these eight providers.
   */
  public static OrderingViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<DadataValuesRepository> dadataValuesRepositoryProvider,
      Provider<CartTotalRepository> cartTotalRepositoryProvider,
      Provider<DeliveryEstimateRepository> deliveryEstimateProvider,
      Provider<DeliveryPointsRepository> deliveryPointsProvider,
      Provider<AddOrderRepository> addOrderProvider,
      Provider<CheckPromoRepository> checkPromoRepositoryProvider,
      Provider<LastAddressRepository> lastAddressRepositoryProvider) {
    return new OrderingViewModel_Factory(profileRepositoryProvider, dadataValuesRepositoryProvider, cartTotalRepositoryProvider, deliveryEstimateProvider, deliveryPointsProvider, addOrderProvider, checkPromoRepositoryProvider, lastAddressRepositoryProvider);
  }

  /**
   * Skips the providers and passes already resolved repositories straight to the constructor, in
   * its parameter order.
   */
  public static OrderingViewModel newInstance(ProfileRepository profileRepository,
      DadataValuesRepository dadataValuesRepository, CartTotalRepository cartTotalRepository,
      DeliveryEstimateRepository deliveryEstimate, DeliveryPointsRepository deliveryPoints,
      AddOrderRepository addOrder, CheckPromoRepository checkPromoRepository,
      LastAddressRepository lastAddressRepository) {
    return new OrderingViewModel(profileRepository, dadataValuesRepository, cartTotalRepository, deliveryEstimate, deliveryPoints, addOrder, checkPromoRepository, lastAddressRepository);
  }
}
