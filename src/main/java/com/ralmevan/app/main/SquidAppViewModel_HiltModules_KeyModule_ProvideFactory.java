/*
 * Wraps KeyModule.provide() in a stateless Dagger Factory. get() and the static provide() both
 * return its string after checkNotNullFromProvides, which throws on null. create() returns a
 * single, lazily made instance from the nested holder.
 */
package com.ralmevan.app.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SquidAppViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SquidAppViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SquidAppViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialized, on the first create() call, and reused
     * after that.
     */
    private static final SquidAppViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SquidAppViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
