/*
 * Creates ImagesSliderViewModel objects for Dagger. The factory keeps a provider of
 * ProductDetailsRepository, and get() draws one repository from it and passes it to newInstance,
 * which just calls the ViewModel constructor. create() wraps a provider in a new factory.
 * newInstance can also be called directly with a repository already in hand.
 */
package com.ralmevan.app.images_slider;

import com.ralmevan.app.main.domain.repositories.ProductDetailsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImagesSliderViewModel_Factory implements Factory<ImagesSliderViewModel> {
  private final Provider<ProductDetailsRepository> productDetailsRepositoryProvider;

  public ImagesSliderViewModel_Factory(
      Provider<ProductDetailsRepository> productDetailsRepositoryProvider) {
    this.productDetailsRepositoryProvider = productDetailsRepositoryProvider;
  }

  @Override
  public ImagesSliderViewModel get() {
    // Each call asks the provider again and returns a new ViewModel rather than a cached one.
    return newInstance(productDetailsRepositoryProvider.get());
  }

  public static ImagesSliderViewModel_Factory create(
      Provider<ProductDetailsRepository> productDetailsRepositoryProvider) {
    return new ImagesSliderViewModel_Factory(productDetailsRepositoryProvider);
  }

  public static ImagesSliderViewModel newInstance(
      ProductDetailsRepository productDetailsRepository) {
    return new ImagesSliderViewModel(productDetailsRepository);
  }
}
