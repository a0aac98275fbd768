/*
 * Registers SignInViewModel with Hilt through two Dagger modules. KeyModule adds its fully
 * qualified class name to the key set, and BindsModule maps that same name to the view model as a
 * ViewModel.
 */
package com.ralmevan.app.ui.screens.signinsignup.signin;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SignInViewModel_HiltModules {
  private SignInViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey in BindsModule below character for character, so both entries
      // name this view model.
      return "com.ralmevan.app.ui.screens.signinsignup.signin.SignInViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.ralmevan.app.ui.screens.signinsignup.signin.SignInViewModel")
    public abstract ViewModel binds(SignInViewModel vm);
  }
}
