/*
 * Declares the Dagger modules that expose QrViewModel to Hilt. KeyModule adds its class name to
 * the key set, and BindsModule maps the same name to the view model bound as a ViewModel.
 */
package com.ralmevan.app.ui.screens.qr;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QrViewModel_HiltModules {
  private QrViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Kept equal to the StringKey in BindsModule so that both entries refer to the same view
      // model.
      return "com.ralmevan.app.ui.screens.qr.QrViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.ralmevan.app.ui.screens.qr.QrViewModel")
    public abstract ViewModel binds(QrViewModel vm);
  }
}
