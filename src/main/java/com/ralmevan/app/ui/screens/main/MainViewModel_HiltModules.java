/*
 * Registers MainViewModel for Hilt view-model lookup. BindsModule places it in the ViewModel map
 * under its fully qualified class name, and KeyModule adds that name to the key set.
 */
package com.ralmevan.app.ui.screens.main;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.ralmevan.app.ui.screens.main.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.ralmevan.app.ui.screens.main.MainViewModel";
    }
  }
}
