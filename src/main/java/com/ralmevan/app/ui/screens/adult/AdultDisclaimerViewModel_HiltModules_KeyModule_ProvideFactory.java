/*
 * Hands Dagger the AdultDisclaimerViewModel key string from KeyModule.provide, through one shared
 * factory instance.
 */
package com.ralmevan.app.ui.screens.adult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdultDisclaimerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AdultDisclaimerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null, so no null key reaches the key set.
    return Preconditions.checkNotNullFromProvides(AdultDisclaimerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the single instance the first time create is called.
   */
  private static final class InstanceHolder {
    private static final AdultDisclaimerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdultDisclaimerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
