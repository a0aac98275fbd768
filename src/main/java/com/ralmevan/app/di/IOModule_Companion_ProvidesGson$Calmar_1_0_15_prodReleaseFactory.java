/*
 * Supplies a Gson instance from IOModule.Companion. With no dependencies, one shared factory
 * instance serves all callers.
 */
package com.ralmevan.app.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IOModule_Companion_ProvidesGson$Calmar_1_0_15_prodReleaseFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return providesGson$Calmar_1_0_15_prodRelease();
  }

  /**
   * The holder defers creating the factory until first use and then reuses it. Each get still
   * calls the module method, so this factory does not share Gson instances.
   */
  public static IOModule_Companion_ProvidesGson$Calmar_1_0_15_prodReleaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson providesGson$Calmar_1_0_15_prodRelease() {
    return Preconditions.checkNotNullFromProvides(IOModule.Companion.providesGson$Calmar_1_0_15_prodRelease());
  }

  private static final class InstanceHolder {
    private static final IOModule_Companion_ProvidesGson$Calmar_1_0_15_prodReleaseFactory INSTANCE = new IOModule_Companion_ProvidesGson$Calmar_1_0_15_prodReleaseFactory();
  }
}
