package com.ralmevan.app.ui.screens.adult;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * A Hilt generated module to handle binding @{link ViewModel} objects. This class is an internal
 * implementation detail used by Hilt and should ignored otherwise.
 */
public final class AdultDisclaimerViewModel_HiltModules {
  private AdultDisclaimerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must equal the string returned by KeyModule. Renaming the class means changing
     * both.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.ralmevan.app.ui.screens.adult.AdultDisclaimerViewModel")
    public abstract ViewModel binds(AdultDisclaimerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds this view model's fully qualified name to a set of strings. It must stay identical to
     * the BindsModule key.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.ralmevan.app.ui.screens.adult.AdultDisclaimerViewModel";
    }
  }
}
