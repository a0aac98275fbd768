/*
 * Supplies the DaData URL string from IOModule.Companion. The factory needs no inputs, so a single
 * shared instance is handed out.
 */
package com.ralmevan.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IOModule_Companion_ProvidesDaDataUrl$Calmar_1_0_15_prodReleaseFactory implements Factory<String> {
  @Override
  public String get() {
    return providesDaDataUrl$Calmar_1_0_15_prodRelease();
  }

  /**
   * Always the same instance, created once when the holder class is first loaded. That happens on
   * the first create call and is thread-safe by JVM class-initialisation rules.
   */
  public static IOModule_Companion_ProvidesDaDataUrl$Calmar_1_0_15_prodReleaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String providesDaDataUrl$Calmar_1_0_15_prodRelease() {
    return Preconditions.checkNotNullFromProvides(IOModule.Companion.providesDaDataUrl$Calmar_1_0_15_prodRelease());
  }

  private static final class InstanceHolder {
    private static final IOModule_Companion_ProvidesDaDataUrl$Calmar_1_0_15_prodReleaseFactory INSTANCE = new IOModule_Companion_ProvidesDaDataUrl$Calmar_1_0_15_prodReleaseFactory();
  }
}
