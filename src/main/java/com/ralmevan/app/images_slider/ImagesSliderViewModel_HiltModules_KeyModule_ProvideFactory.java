/*
 * Exposes KeyModule's class-name string as a Dagger Factory. get() delegates to provide(), which
 * calls KeyModule.provide() and passes the result through checkNotNullFromProvides, so a null
 * fails at once with an exception. The factory holds no state, so create() hands out one shared
 * instance.
 */
package com.ralmevan.app.images_slider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImagesSliderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ImagesSliderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ImagesSliderViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The JVM builds this instance once, when create() first touches the holder class.
     */
    private static final ImagesSliderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImagesSliderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
