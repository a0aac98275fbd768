/*
 * Supplies the base URL string from IOModule.Companion with no inputs. Because it needs no
 * dependencies, one shared factory instance serves every caller.
 */
package com.ralmevan.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IOModule_Companion_ProvideBaseUrl$Calmar_1_0_15_prodReleaseFactory implements Factory<String> {
  @Override
  public String get() {
    return provideBaseUrl$Calmar_1_0_15_prodRelease();
  }

  /**
   * Returns the same instance every time. The holder class is initialised on first use, and the
   * JVM class-initialisation rules make that creation happen once even across threads.
   */
  public static IOModule_Companion_ProvideBaseUrl$Calmar_1_0_15_prodReleaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideBaseUrl$Calmar_1_0_15_prodRelease() {
    return Preconditions.checkNotNullFromProvides(IOModule.Companion.provideBaseUrl$Calmar_1_0_15_prodRelease());
  }

  private static final class InstanceHolder {
    private static final IOModule_Companion_ProvideBaseUrl$Calmar_1_0_15_prodReleaseFactory INSTANCE = new IOModule_Companion_ProvideBaseUrl$Calmar_1_0_15_prodReleaseFactory();
  }
}
