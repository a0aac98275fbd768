/*
 * Supplies the Api interface by taking a Retrofit from its provider and handing it to the matching
 * IOModule.Companion method. The returned value is checked for null.
 */
package com.ralmevan.app.di;

import com.ralmevan.app.main.api.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class IOModule_Companion_ProvideApi$Calmar_1_0_15_prodReleaseFactory implements Factory<Api> {
  private final Provider<Retrofit> retrofitProvider;

  public IOModule_Companion_ProvideApi$Calmar_1_0_15_prodReleaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Each call fetches a Retrofit from the provider and calls the module method again. This class
   * keeps no result of its own between calls.
   */
  @Override
  public Api get() {
    return provideApi$Calmar_1_0_15_prodRelease(retrofitProvider.get());
  }

  public static IOModule_Companion_ProvideApi$Calmar_1_0_15_prodReleaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new IOModule_Companion_ProvideApi$Calmar_1_0_15_prodReleaseFactory(retrofitProvider);
  }

  /**
   * Any null returned by the module method becomes a NullPointerException here, rather than being
   * handed to the dependent code.
   */
  public static Api provideApi$Calmar_1_0_15_prodRelease(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(IOModule.Companion.provideApi$Calmar_1_0_15_prodRelease(retrofit));
  }
}
