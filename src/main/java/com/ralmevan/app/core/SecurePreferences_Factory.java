/*
 * Supplies SecurePreferences: each get() takes a SharedPreferences from its provider and hands it
 * to the SecurePreferences constructor through newInstance.
 */
package com.ralmevan.app.core;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecurePreferences_Factory implements Factory<SecurePreferences> {
  private final Provider<SharedPreferences> preferencesProvider;

  public SecurePreferences_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SecurePreferences get() {
    return newInstance(preferencesProvider.get());
  }

  public static SecurePreferences_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new SecurePreferences_Factory(preferencesProvider);
  }

  /**
   * SecurePreferencesException from the constructor is not caught here, so it reaches whoever
   * calls get() or newInstance.
   */
  public static SecurePreferences newInstance(SharedPreferences preferences)
      throws SecurePreferences.SecurePreferencesException {
    return new SecurePreferences(preferences);
  }
}
