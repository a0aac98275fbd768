/*
 * Supplies a DaDataApi from a converter factory, an HttpLoggingInterceptor and a URL string. The
 * inputs mirror the AuthApi factory, but here the URL is the one provided for DaData rather than
 * the base URL, depending on how the providers are wired. Each get call fetches the three inputs
 * anew and has the module method build the interface.
 */
package com.ralmevan.app.di;

import com.ralmevan.app.core.dadata.interfaces.DaDataApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;

public final class IOModule_Companion_ProvidesDaDataApi$Calmar_1_0_15_prodReleaseFactory implements Factory<DaDataApi> {
  private final Provider<Converter.Factory> converterProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<String> urlProvider;

  public IOModule_Companion_ProvidesDaDataApi$Calmar_1_0_15_prodReleaseFactory(
      Provider<Converter.Factory> converterProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<String> urlProvider) {
    this.converterProvider = converterProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.urlProvider = urlProvider;
  }

  /**
   * The arguments are evaluated left to right, so the converter is obtained before the interceptor
   * and the URL. No result is held between calls.
   */
  @Override
  public DaDataApi get() {
    return providesDaDataApi$Calmar_1_0_15_prodRelease(converterProvider.get(), httpLoggingInterceptorProvider.get(), urlProvider.get());
  }

  public static IOModule_Companion_ProvidesDaDataApi$Calmar_1_0_15_prodReleaseFactory create(
      Provider<Converter.Factory> converterProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<String> urlProvider) {
    return new IOModule_Companion_ProvidesDaDataApi$Calmar_1_0_15_prodReleaseFactory(converterProvider, httpLoggingInterceptorProvider, urlProvider);
  }

  /**
   * A null from the module method becomes a NullPointerException here, so dependents never receive
   * a null DaDataApi.
   */
  public static DaDataApi providesDaDataApi$Calmar_1_0_15_prodRelease(Converter.Factory converter,
      HttpLoggingInterceptor httpLoggingInterceptor, String url) {
    return Preconditions.checkNotNullFromProvides(IOModule.Companion.providesDaDataApi$Calmar_1_0_15_prodRelease(converter, httpLoggingInterceptor, url));
  }
}
