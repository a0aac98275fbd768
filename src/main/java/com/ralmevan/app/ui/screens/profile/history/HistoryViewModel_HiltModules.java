/*
 * Registers HistoryViewModel with Hilt's view model support through two Dagger modules. KeyModule
 * adds its fully qualified class name to a key set, and BindsModule maps that same name to the
 * view model as a ViewModel.
 */
package com.ralmevan.app.ui.screens.profile.history;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HistoryViewModel_HiltModules {
  private HistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This string must stay identical to the StringKey in BindsModule below so that both entries
      // name the same view model.
      return "com.ralmevan.app.ui.screens.profile.history.HistoryViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.ralmevan.app.ui.screens.profile.history.HistoryViewModel")
    public abstract ViewModel binds(HistoryViewModel vm);
  }
}
