/*
 * Builds SignInViewModel for Dagger from three stored providers: a login repository, a phone
 * confirmation repository and a SavedStateHandle. get() resolves each provider and hands the
 * results to newInstance, which forwards them to the constructor in the same order. create() wraps
 * the three providers in a new factory.
 */
package com.ralmevan.app.ui.screens.signinsignup.signin;

import androidx.lifecycle.SavedStateHandle;

import com.ralmevan.app.main.domain.repositories.LoginUserRepository;
import com.ralmevan.app.main.domain.repositories.PhoneConfirmRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  private final Provider<LoginUserRepository> loginRepositoryProvider;

  private final Provider<PhoneConfirmRepository> confirmPhoneRepositoryProvider;

  /**
   * Supplies the SavedStateHandle that Hilt binds in its view model scope, so each view model is
   * given its own saved state.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SignInViewModel_Factory(Provider<LoginUserRepository> loginRepositoryProvider,
      Provider<PhoneConfirmRepository> confirmPhoneRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.confirmPhoneRepositoryProvider = confirmPhoneRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SignInViewModel get() {
    // The argument order follows the constructor. All three parameter types differ, so swapping
    // any two arguments would not compile.
    return newInstance(loginRepositoryProvider.get(), confirmPhoneRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static SignInViewModel_Factory create(
      Provider<LoginUserRepository> loginRepositoryProvider,
      Provider<PhoneConfirmRepository> confirmPhoneRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SignInViewModel_Factory(loginRepositoryProvider, confirmPhoneRepositoryProvider, savedStateHandleProvider);
  }

  public static SignInViewModel newInstance(LoginUserRepository loginRepository,
      PhoneConfirmRepository confirmPhoneRepository, SavedStateHandle savedStateHandle) {
    return new SignInViewModel(loginRepository, confirmPhoneRepository, savedStateHandle);
  }
}
