/*
 * Dagger factory for SharedPreferences: it defers to AppModule.Companion.providesSharedPreferences
 * with a Context drawn from the provider on each call.
 */
package com.ralmevan.app.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() fetches a Context from contextProvider and passes it through
 * AppModule.Companion.providesSharedPreferences.
 */
public final class AppModule_Companion_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public AppModule_Companion_ProvidesSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The factory keeps no instance, so each get() asks for a Context and calls the module again.
    return providesSharedPreferences(contextProvider.get());
  }

  public static AppModule_Companion_ProvidesSharedPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_Companion_ProvidesSharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences providesSharedPreferences(Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so consumers such as
    // SecurePreferences never receive null.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.providesSharedPreferences(context));
  }
}
