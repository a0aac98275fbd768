/*
 * Dagger factory for the OkHttpClient. On each get() it pulls a HeadersInterceptor and an
 * Authenticator from their providers and hands both to the IOModule companion method.
 */
package com.ralmevan.app.di;

import com.ralmevan.app.core.network.HeadersInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;

/**
 * Builds the Api client from the header interceptor and the authenticator.
 */
public final class IOModule_Companion_ProvidesOkhttp$Calmar_1_0_15_prodReleaseFactory implements Factory<OkHttpClient> {
  private final Provider<HeadersInterceptor> headerInterceptorProvider;

  /**
   * Bound to the Authenticator interface, so the client receives whichever implementation the
   * graph binds.
   */
  private final Provider<Authenticator> authenticatorProvider;

  public IOModule_Companion_ProvidesOkhttp$Calmar_1_0_15_prodReleaseFactory(
      Provider<HeadersInterceptor> headerInterceptorProvider,
      Provider<Authenticator> authenticatorProvider) {
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are called on every get(), in this order, before the client is built.
    return providesOkhttp$Calmar_1_0_15_prodRelease(headerInterceptorProvider.get(), authenticatorProvider.get());
  }

  public static IOModule_Companion_ProvidesOkhttp$Calmar_1_0_15_prodReleaseFactory create(
      Provider<HeadersInterceptor> headerInterceptorProvider,
      Provider<Authenticator> authenticatorProvider) {
    return new IOModule_Companion_ProvidesOkhttp$Calmar_1_0_15_prodReleaseFactory(headerInterceptorProvider, authenticatorProvider);
  }

  public static OkHttpClient providesOkhttp$Calmar_1_0_15_prodRelease(
      HeadersInterceptor headerInterceptor, Authenticator authenticator) {
    // Fails with an exception if the module method returns null.
    return Preconditions.checkNotNullFromProvides(IOModule.Companion.providesOkhttp$Calmar_1_0_15_prodRelease(headerInterceptor, authenticator));
  }
}
