/*
 * Supplies an AuthApi from a converter factory, an HttpLoggingInterceptor and a URL. Unlike the
 * Api path, it takes no shared Retrofit or OkHttpClient from injection, so whatever client the
 * module method builds comes only from these three inputs. The authenticator factory takes the
 * resulting AuthApi as one of its dependencies.
 */
package com.ralmevan.app.di;

import com.ralmevan.app.main.api.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;

public final class IOModule_Companion_ProvidesAuthApi$Calmar_1_0_15_prodReleaseFactory implements Factory<AuthApi> {
  private final Provider<Converter.Factory> converterProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<String> urlProvider;

  public IOModule_Companion_ProvidesAuthApi$Calmar_1_0_15_prodReleaseFactory(
      Provider<Converter.Factory> converterProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<String> urlProvider) {
    this.converterProvider = converterProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.urlProvider = urlProvider;
  }

  /**
   * The providers are called in argument order: converter, interceptor, URL. A fresh module call
   * happens each time, since this class caches nothing itself.
   */
  @Override
  public AuthApi get() {
    return providesAuthApi$Calmar_1_0_15_prodRelease(converterProvider.get(), httpLoggingInterceptorProvider.get(), urlProvider.get());
  }

  public static IOModule_Companion_ProvidesAuthApi$Calmar_1_0_15_prodReleaseFactory create(
      Provider<Converter.Factory> converterProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<String> urlProvider) {
    return new IOModule_Companion_ProvidesAuthApi$Calmar_1_0_15_prodReleaseFactory(converterProvider, httpLoggingInterceptorProvider, urlProvider);
  }

  /**
   * Throws NullPointerException if the module method returns null. Callers using this static form
   * directly supply the three parts themselves.
   */
  public static AuthApi providesAuthApi$Calmar_1_0_15_prodRelease(Converter.Factory converter,
      HttpLoggingInterceptor httpLoggingInterceptor, String url) {
    return Preconditions.checkNotNullFromProvides(IOModule.Companion.providesAuthApi$Calmar_1_0_15_prodRelease(converter, httpLoggingInterceptor, url));
  }
}
