/*
 * Builds QrViewModel for Dagger from two stored providers, one for the QR register repository and
 * one for the profile repository. get() resolves both in that order and hands them to newInstance,
 * which passes them to the constructor in the same order. create() wraps the two providers in a
 * new factory, and newInstance can also be called directly with ready-made repositories.
 */
package com.ralmevan.app.ui.screens.qr;

import com.ralmevan.app.main.domain.repositories.ProfileRepository;
import com.ralmevan.app.main.domain.repositories.QrRegisterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QrViewModel_Factory implements Factory<QrViewModel> {
  private final Provider<QrRegisterRepository> qrRegisterRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public QrViewModel_Factory(Provider<QrRegisterRepository> qrRegisterRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.qrRegisterRepositoryProvider = qrRegisterRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public QrViewModel get() {
    // Both providers are resolved again on every call, so each view model receives whatever
    // instances those bindings yield at that moment.
    return newInstance(qrRegisterRepositoryProvider.get(), profileRepositoryProvider.get());
  }

  public static QrViewModel_Factory create(
      Provider<QrRegisterRepository> qrRegisterRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new QrViewModel_Factory(qrRegisterRepositoryProvider, profileRepositoryProvider);
  }

  public static QrViewModel newInstance(QrRegisterRepository qrRegisterRepository,
      ProfileRepository profileRepository) {
    return new QrViewModel(qrRegisterRepository, profileRepository);
  }
}
