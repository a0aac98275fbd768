/*
 * Dagger factory that passes a Gson from its provider to the IOModule companion method and returns
 * the converter factory that method makes.
 */
package com.ralmevan.app.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

/**
 * Builds the Gson converter factory shared by the Api, AuthApi and DaData clients.
 */
public final class IOModule_Companion_ProvidesGsonConverterFactory$Calmar_1_0_15_prodReleaseFactory implements Factory<Converter.Factory> {
  /**
   * Queried on every get(), so whether Gson is shared depends on how that provider is scoped.
   */
  private final Provider<Gson> gsonProvider;

  public IOModule_Companion_ProvidesGsonConverterFactory$Calmar_1_0_15_prodReleaseFactory(
      Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Converter.Factory get() {
    return providesGsonConverterFactory$Calmar_1_0_15_prodRelease(gsonProvider.get());
  }

  public static IOModule_Companion_ProvidesGsonConverterFactory$Calmar_1_0_15_prodReleaseFactory create(
      Provider<Gson> gsonProvider) {
    return new IOModule_Companion_ProvidesGsonConverterFactory$Calmar_1_0_15_prodReleaseFactory(gsonProvider);
  }

  public static Converter.Factory providesGsonConverterFactory$Calmar_1_0_15_prodRelease(
      Gson gson) {
    // A null from the module method throws here instead of reaching Retrofit.
    return Preconditions.checkNotNullFromProvides(IOModule.Companion.providesGsonConverterFactory$Calmar_1_0_15_prodRelease(gson));
  }
}
