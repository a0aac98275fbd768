/*
 * Registers CatalogViewModel with Hilt's view-model lookup. BindsModule adds it to a ViewModel map
 * under its fully qualified class name, and KeyModule contributes the same name to the key set, so
 * both strings must match exactly.
 */
package com.ralmevan.app.ui.screens.catalog;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CatalogViewModel_HiltModules {
  /**
   * The private constructor means this class only groups the two nested modules and is never
   * instantiated.
   */
  private CatalogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.ralmevan.app.ui.screens.catalog.CatalogViewModel")
    public abstract ViewModel binds(CatalogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.ralmevan.app.ui.screens.catalog.CatalogViewModel";
    }
  }
}
