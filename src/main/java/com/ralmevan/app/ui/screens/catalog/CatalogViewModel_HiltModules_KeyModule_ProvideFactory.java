/*
 * Exposes the CatalogViewModel key string as a Dagger Factory. create() returns one shared
 * instance from a lazily loaded holder, and get() returns KeyModule.provide() after a check that
 * throws on null.
 */
package com.ralmevan.app.ui.screens.catalog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CatalogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CatalogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CatalogViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built when create() first loads this holder, and the JVM's class initialization
   * makes that happen once.
   */
  private static final class InstanceHolder {
    private static final CatalogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CatalogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
