/*
 * Builds ProfileViewModel instances for Dagger. The factory holds a Provider for each of five
 * dependencies: profile, Dadata values, account deletion, QR referral and logout. get() resolves
 * all of them and passes them to newInstance, which calls ProfileViewModel's constructor. The
 * factory holds nothing else, so each get() call creates a distinct view model.
 */
package com.ralmevan.app.ui.screens.profile;

import com.ralmevan.app.main.domain.repositories.DadataValuesRepository;
import com.ralmevan.app.main.domain.repositories.DeleteAccountRepository;
import com.ralmevan.app.main.domain.repositories.Logout;
import com.ralmevan.app.main.domain.repositories.ProfileRepository;
import com.ralmevan.app.main.domain.repositories.QrReferralRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<DadataValuesRepository> dadataValuesRepositoryProvider;

  private final Provider<DeleteAccountRepository> deleteAccountRepositoryProvider;

  private final Provider<QrReferralRepository> qrRefferalRepositoryProvider;

  private final Provider<Logout> logoutProvider;

  /**
   * Only records the providers. Resolution is deferred until get(), so a provider that fails does
   * so at view-model creation, not here.
   */
  public ProfileViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<DadataValuesRepository> dadataValuesRepositoryProvider,
      Provider<DeleteAccountRepository> deleteAccountRepositoryProvider,
      Provider<QrReferralRepository> qrRefferalRepositoryProvider, Provider<Logout> logoutProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.dadataValuesRepositoryProvider = dadataValuesRepositoryProvider;
    this.deleteAccountRepositoryProvider = deleteAccountRepositoryProvider;
    this.qrRefferalRepositoryProvider = qrRefferalRepositoryProvider;
    this.logoutProvider = logoutProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Resolves the five providers in parameter order, ending with logout, then builds the view
    // model. If any provider throws, no view model is returned.
    return newInstance(profileRepositoryProvider.get(), dadataValuesRepositoryProvider.get(), deleteAccountRepositoryProvider.get(), qrRefferalRepositoryProvider.get(), logoutProvider.get());
  }

  /**
   * Static counterpart of the constructor. It makes a fresh factory each call from the same five
   * providers in the same order.
   */
  public static ProfileViewModel_Factory create(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<DadataValuesRepository> dadataValuesRepositoryProvider,
      Provider<DeleteAccountRepository> deleteAccountRepositoryProvider,
      Provider<QrReferralRepository> qrRefferalRepositoryProvider, Provider<Logout> logoutProvider) {
    return new ProfileViewModel_Factory(profileRepositoryProvider, dadataValuesRepositoryProvider, deleteAccountRepositoryProvider, qrRefferalRepositoryProvider, logoutProvider);
  }

  /**
   * Forwards its arguments unchanged and in order to ProfileViewModel's constructor. It is usable
   * wherever the dependencies are already in hand.
   */
  public static ProfileViewModel newInstance(ProfileRepository profileRepository,
      DadataValuesRepository dadataValuesRepository,
      DeleteAccountRepository deleteAccountRepository, QrReferralRepository qrRefferalRepository,
      Logout logout) {
    return new ProfileViewModel(profileRepository, dadataValuesRepository, deleteAccountRepository, qrRefferalRepository, logout);
  }
}
