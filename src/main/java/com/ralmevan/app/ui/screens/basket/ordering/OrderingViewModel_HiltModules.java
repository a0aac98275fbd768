/*
 * Registers OrderingViewModel with Hilt's view-model lookup. BindsModule puts it into a ViewModel
 * map keyed by its fully qualified class name, and KeyModule adds that same name to the key set,
 * so the two strings must stay identical.
 */
package com.ralmevan.app.ui.screens.basket.ordering;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrderingViewModel_HiltModules {
  /**
   * The private constructor means this class only groups the two nested modules and is never
   * instantiated.
   */
  private OrderingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.ralmevan.app.ui.screens.basket.ordering.OrderingViewModel")
    public abstract ViewModel binds(OrderingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.ralmevan.app.ui.screens.basket.ordering.OrderingViewModel";
    }
  }
}
