/*
 * Dagger factory producing SharedPreferencesWrapper instances: create stores a SharedPreferences
 * provider, get resolves it and newInstance wraps the result through the constructor.
 */
package com.ralmevan.app.core.storage;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SharedPreferencesWrapper_Factory implements Factory<SharedPreferencesWrapper> {
  private final Provider<SharedPreferences> spProvider;

  public SharedPreferencesWrapper_Factory(Provider<SharedPreferences> spProvider) {
    this.spProvider = spProvider;
  }

  @Override
  public SharedPreferencesWrapper get() {
    // Each call resolves the provider again and returns a fresh wrapper, so any sharing of one
    // SharedPreferences instance depends on how the provider is bound.
    return newInstance(spProvider.get());
  }

  public static SharedPreferencesWrapper_Factory create(Provider<SharedPreferences> spProvider) {
    return new SharedPreferencesWrapper_Factory(spProvider);
  }

  public static SharedPreferencesWrapper newInstance(SharedPreferences sp) {
    return new SharedPreferencesWrapper(sp);
  }
}
