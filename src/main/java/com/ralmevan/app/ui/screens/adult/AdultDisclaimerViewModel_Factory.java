/*
 * Builds AdultDisclaimerViewModel for Dagger. create stores the two providers, and get asks each
 * provider for a value on every call and passes both values to newInstance, which calls the
 * constructor.
 */
package com.ralmevan.app.ui.screens.adult;

import androidx.lifecycle.SavedStateHandle;

import com.ralmevan.app.main.domain.repositories.UpdateAdultDisclaimerShownRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdultDisclaimerViewModel_Factory implements Factory<AdultDisclaimerViewModel> {
  private final Provider<UpdateAdultDisclaimerShownRepository> updateSeenProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public AdultDisclaimerViewModel_Factory(
      Provider<UpdateAdultDisclaimerShownRepository> updateSeenProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.updateSeenProvider = updateSeenProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AdultDisclaimerViewModel get() {
    // Nothing is cached, so each get builds a new ViewModel. The arguments follow the constructor
    // order: repository first, then SavedStateHandle.
    return newInstance(updateSeenProvider.get(), savedStateHandleProvider.get());
  }

  public static AdultDisclaimerViewModel_Factory create(
      Provider<UpdateAdultDisclaimerShownRepository> updateSeenProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AdultDisclaimerViewModel_Factory(updateSeenProvider, savedStateHandleProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the ViewModel without providers.
   */
  public static AdultDisclaimerViewModel newInstance(
      UpdateAdultDisclaimerShownRepository updateSeen, SavedStateHandle savedStateHandle) {
    return new AdultDisclaimerViewModel(updateSeen, savedStateHandle);
  }
}
