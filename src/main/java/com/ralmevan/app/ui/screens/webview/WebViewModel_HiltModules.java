/*
 * Registers WebViewModel with Hilt through two Dagger modules. KeyModule adds its class name to
 * the key set, and BindsModule maps the same name to the view model bound as a ViewModel.
 */
package com.ralmevan.app.ui.screens.webview;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WebViewModel_HiltModules {
  private WebViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Kept equal to the StringKey in BindsModule so that both entries name the same view model.
      return "com.ralmevan.app.ui.screens.webview.WebViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.ralmevan.app.ui.screens.webview.WebViewModel")
    public abstract ViewModel binds(WebViewModel vm);
  }
}
