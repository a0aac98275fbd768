/*
 * Supplies a Retrofit built by IOModule.Companion from three provided parts: a converter factory,
 * an OkHttpClient and a URL string. The output of the base-URL factory and the client provider
 * feed into it, and the Api factory consumes the result.
 */
package com.ralmevan.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class IOModule_Companion_ProvideRetrofit$Calmar_1_0_15_prodReleaseFactory implements Factory<Retrofit> {
  private final Provider<Converter.Factory> converterProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<String> urlProvider;

  public IOModule_Companion_ProvideRetrofit$Calmar_1_0_15_prodReleaseFactory(
      Provider<Converter.Factory> converterProvider, Provider<OkHttpClient> clientProvider,
      Provider<String> urlProvider) {
    this.converterProvider = converterProvider;
    this.clientProvider = clientProvider;
    this.urlProvider = urlProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the converter is obtained first, then the
   * client, then the URL. Each get call asks all three providers again.
   */
  @Override
  public Retrofit get() {
    return provideRetrofit$Calmar_1_0_15_prodRelease(converterProvider.get(), clientProvider.get(), urlProvider.get());
  }

  public static IOModule_Companion_ProvideRetrofit$Calmar_1_0_15_prodReleaseFactory create(
      Provider<Converter.Factory> converterProvider, Provider<OkHttpClient> clientProvider,
      Provider<String> urlProvider) {
    return new IOModule_Companion_ProvideRetrofit$Calmar_1_0_15_prodReleaseFactory(converterProvider, clientProvider, urlProvider);
  }

  /**
   * The module method's result is checked for null, so a null Retrofit throws NullPointerException
   * here instead of failing later inside the Api factory.
   */
  public static Retrofit provideRetrofit$Calmar_1_0_15_prodRelease(Converter.Factory converter,
      OkHttpClient client, String url) {
    return Preconditions.checkNotNullFromProvides(IOModule.Companion.provideRetrofit$Calmar_1_0_15_prodRelease(converter, client, url));
  }
}
