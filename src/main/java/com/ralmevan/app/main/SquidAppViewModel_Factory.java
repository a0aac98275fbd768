/*
 * Builds SquidAppViewModel objects from a provider of GetAuthStateRepository. get() fetches a
 * repository, and newInstance passes it to the constructor. create() makes a new factory around a
 * given provider, and newInstance skips the provider when the caller already holds a repository.
 */
package com.ralmevan.app.main;

import com.ralmevan.app.main.domain.repositories.GetAuthStateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SquidAppViewModel_Factory implements Factory<SquidAppViewModel> {
  private final Provider<GetAuthStateRepository> getAuthStateRepositoryProvider;

  public SquidAppViewModel_Factory(Provider<GetAuthStateRepository> getAuthStateRepositoryProvider) {
    this.getAuthStateRepositoryProvider = getAuthStateRepositoryProvider;
  }

  @Override
  public SquidAppViewModel get() {
    // A new ViewModel is constructed on every call, because the factory keeps nothing but the
    // provider.
    return newInstance(getAuthStateRepositoryProvider.get());
  }

  public static SquidAppViewModel_Factory create(
      Provider<GetAuthStateRepository> getAuthStateRepositoryProvider) {
    return new SquidAppViewModel_Factory(getAuthStateRepositoryProvider);
  }

  public static SquidAppViewModel newInstance(GetAuthStateRepository getAuthStateRepository) {
    return new SquidAppViewModel(getAuthStateRepository);
  }
}
