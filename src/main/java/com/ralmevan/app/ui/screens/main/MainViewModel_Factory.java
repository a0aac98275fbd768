/*
 * Builds MainViewModel instances for Dagger from six injected dependencies. The constructor
 * captures a Provider for each dependency. get() draws one value from every provider and forwards
 * them to newInstance, which invokes MainViewModel's constructor. create() is a static alternative
 * to the constructor. Beyond the providers no state is held, so one factory can produce any number
 * of view models.
 */
package com.ralmevan.app.ui.screens.main;

import com.ralmevan.app.main.domain.repositories.CategoriesRepository;
import com.ralmevan.app.main.domain.repositories.GetAuthStateRepository;
import com.ralmevan.app.main.domain.repositories.HomeScreenPagesRepository;
import com.ralmevan.app.main.domain.repositories.ProfileRepository;
import com.ralmevan.app.main.domain.repositories.PromoRepository;
import com.ralmevan.app.main.domain.repositories.paging.IsShownAdultDisclaimer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<PromoRepository> promoRepositoryProvider;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  private final Provider<GetAuthStateRepository> getAuthStateRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<IsShownAdultDisclaimer> isShownAdultDisclaimerProvider;

  private final Provider<HomeScreenPagesRepository> homePagesRepositoryProvider;

  /**
   * Stores the providers without calling them. No dependency is resolved until get() runs, so
   * constructing the factory has no side effects on the repositories.
   */
  public MainViewModel_Factory(Provider<PromoRepository> promoRepositoryProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<GetAuthStateRepository> getAuthStateRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<IsShownAdultDisclaimer> isShownAdultDisclaimerProvider,
      Provider<HomeScreenPagesRepository> homePagesRepositoryProvider) {
    this.promoRepositoryProvider = promoRepositoryProvider;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
    this.getAuthStateRepositoryProvider = getAuthStateRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.isShownAdultDisclaimerProvider = isShownAdultDisclaimerProvider;
    this.homePagesRepositoryProvider = homePagesRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // Providers are queried in the same order as newInstance's parameters: promo, categories, auth
    // state, profile, adult-disclaimer, then home pages. An exception from any of them stops
    // construction before MainViewModel's constructor runs. Adding a dependency means updating the
    // field list, the constructor, create, this call and newInstance together.
    return newInstance(promoRepositoryProvider.get(), categoriesRepositoryProvider.get(), getAuthStateRepositoryProvider.get(), profileRepositoryProvider.get(), isShownAdultDisclaimerProvider.get(), homePagesRepositoryProvider.get());
  }

  /**
   * Returns a new factory on each call, with the providers passed through unchanged in the same
   * order as the constructor.
   */
  public static MainViewModel_Factory create(Provider<PromoRepository> promoRepositoryProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<GetAuthStateRepository> getAuthStateRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<IsShownAdultDisclaimer> isShownAdultDisclaimerProvider,
      Provider<HomeScreenPagesRepository> homePagesRepositoryProvider) {
    return new MainViewModel_Factory(promoRepositoryProvider, categoriesRepositoryProvider, getAuthStateRepositoryProvider, profileRepositoryProvider, isShownAdultDisclaimerProvider, homePagesRepositoryProvider);
  }

  /**
   * Direct construction path with no provider indirection and no null checks. Arguments go to
   * MainViewModel's constructor in exactly this order.
   */
  public static MainViewModel newInstance(PromoRepository promoRepository,
      CategoriesRepository categoriesRepository, GetAuthStateRepository getAuthStateRepository,
      ProfileRepository profileRepository, IsShownAdultDisclaimer isShownAdultDisclaimer,
      HomeScreenPagesRepository homePagesRepository) {
    return new MainViewModel(promoRepository, categoriesRepository, getAuthStateRepository, profileRepository, isShownAdultDisclaimer, homePagesRepository);
  }
}
