/*
 * Registers ImagesSliderViewModel with Hilt's ViewModel lookup through two Dagger modules.
 * KeyModule adds the class name to the set marked HiltViewModelMap.KeySet, and BindsModule binds
 * the ViewModel into HiltViewModelMap under the same string key. The outer class only groups them,
 * and its private constructor stops instantiation.
 */
package com.ralmevan.app.images_slider;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ImagesSliderViewModel_HiltModules {
  private ImagesSliderViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey in BindsModule below, since both spell out the ViewModel's fully
      // qualified name as a literal; a rename or package move means updating both.
      return "com.ralmevan.app.images_slider.ImagesSliderViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.ralmevan.app.images_slider.ImagesSliderViewModel")
    public abstract ViewModel binds(ImagesSliderViewModel vm);
  }
}
