/*
 * Supplies ProductDescriptionViewModel's key string as a Dagger Factory. Both get() and the static
 * provide() call KeyModule.provide() and pass the result through
 * Preconditions.checkNotNullFromProvides, which throws if the value is null. create() always
 * returns a single shared instance.
 */
package com.ralmevan.app.ui.screens.catalog.description;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductDescriptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductDescriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProductDescriptionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created when InstanceHolder is first touched by create(). Class initialization
   * runs once, so every caller receives the same factory object.
   */
  private static final class InstanceHolder {
    private static final ProductDescriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductDescriptionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
