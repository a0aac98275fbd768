/*
 * Exposes the QrViewModel key string from KeyModule as a Dagger Factory. create() returns one
 * shared instance, which the JVM creates the first time InstanceHolder is accessed.
 */
package com.ralmevan.app.ui.screens.qr;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QrViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static QrViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null instead of passing a null key on.
    return Preconditions.checkNotNullFromProvides(QrViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final QrViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QrViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
