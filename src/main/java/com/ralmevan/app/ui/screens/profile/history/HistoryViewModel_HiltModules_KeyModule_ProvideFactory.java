/*
 * Dagger factory for the String that HistoryViewModel_HiltModules.KeyModule.provide() returns.
 * Both get() and the static provide() call it and fail if it yields null. create() hands out one
 * shared instance, which is built lazily when InstanceHolder is first loaded.
 */
package com.ralmevan.app.ui.screens.profile.history;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HistoryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
