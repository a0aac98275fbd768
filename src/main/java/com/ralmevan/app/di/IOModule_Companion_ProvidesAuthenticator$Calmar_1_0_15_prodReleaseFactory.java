/*
 * Supplies a RalmevanAuthenticator assembled by IOModule.Companion from three injected parts.
 * AuthStorage, Logout and AuthApi are fetched from their providers in that order on every get call
 * and passed unchanged to the module method. The AuthApi comes from the auth-specific factory,
 * which builds it from its own converter, interceptor and URL. The result is null-checked before
 * it is returned.
 */
package com.ralmevan.app.di;

import com.ralmevan.app.core.network.RalmevanAuthenticator;
import com.ralmevan.app.main.api.AuthApi;
import com.ralmevan.app.main.domain.repositories.Logout;
import com.ralmevan.app.main.persistance.AuthStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a RalmevanAuthenticator built from AuthStorage, Logout and AuthApi.
 */
public final class IOModule_Companion_ProvidesAuthenticator$Calmar_1_0_15_prodReleaseFactory implements Factory<RalmevanAuthenticator> {
  private final Provider<AuthStorage> authStorageProvider;

  private final Provider<Logout> logoutProvider;

  private final Provider<AuthApi> authApiProvider;

  public IOModule_Companion_ProvidesAuthenticator$Calmar_1_0_15_prodReleaseFactory(
      Provider<AuthStorage> authStorageProvider, Provider<Logout> logoutProvider,
      Provider<AuthApi> authApiProvider) {
    this.authStorageProvider = authStorageProvider;
    this.logoutProvider = logoutProvider;
    this.authApiProvider = authApiProvider;
  }

  /**
   * The three providers are queried on each call, so whether the same storage or API object is
   * reused depends on those providers, not on this class.
   */
  @Override
  public RalmevanAuthenticator get() {
    return providesAuthenticator$Calmar_1_0_15_prodRelease(authStorageProvider.get(), logoutProvider.get(), authApiProvider.get());
  }

  public static IOModule_Companion_ProvidesAuthenticator$Calmar_1_0_15_prodReleaseFactory create(
      Provider<AuthStorage> authStorageProvider, Provider<Logout> logoutProvider,
      Provider<AuthApi> authApiProvider) {
    return new IOModule_Companion_ProvidesAuthenticator$Calmar_1_0_15_prodReleaseFactory(authStorageProvider, logoutProvider, authApiProvider);
  }

  /**
   * Wraps the module method so that a null authenticator throws NullPointerException at injection
   * time. This static form also serves callers that already hold the three parts.
   */
  public static RalmevanAuthenticator providesAuthenticator$Calmar_1_0_15_prodRelease(
      AuthStorage authStorage, Logout logout, AuthApi authApi) {
    return Preconditions.checkNotNullFromProvides(IOModule.Companion.providesAuthenticator$Calmar_1_0_15_prodRelease(authStorage, logout, authApi));
  }
}
