/*
 * Two Dagger modules tie SquidAppViewModel into Hilt's ViewModel lookup. KeyModule contributes its
 * class name to the HiltViewModelMap.KeySet string set, and BindsModule maps that same name to the
 * ViewModel. The enclosing class cannot be instantiated and only groups the modules.
 */
package com.ralmevan.app.main;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SquidAppViewModel_HiltModules {
  private SquidAppViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Kept identical to the StringKey on binds(), since both literally spell out the ViewModel's
      // fully qualified name.
      return "com.ralmevan.app.main.SquidAppViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.ralmevan.app.main.SquidAppViewModel")
    public abstract ViewModel binds(SquidAppViewModel vm);
  }
}
