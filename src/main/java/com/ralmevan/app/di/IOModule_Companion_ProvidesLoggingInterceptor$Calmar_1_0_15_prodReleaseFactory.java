/*
 * Dagger factory for the HTTP logging interceptor; it calls the IOModule companion method, which
 * needs no inputs.
 */
package com.ralmevan.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Takes no dependencies, so one shared instance is enough.
 */
public final class IOModule_Companion_ProvidesLoggingInterceptor$Calmar_1_0_15_prodReleaseFactory implements Factory<HttpLoggingInterceptor> {
  @Override
  public HttpLoggingInterceptor get() {
    // Each get() still calls the module method again; sharing the factory does not share the
    // interceptor.
    return providesLoggingInterceptor$Calmar_1_0_15_prodRelease();
  }

  public static IOModule_Companion_ProvidesLoggingInterceptor$Calmar_1_0_15_prodReleaseFactory create() {
    // Every create() returns the same holder instance, which the JVM builds on first use of
    // InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor providesLoggingInterceptor$Calmar_1_0_15_prodRelease() {
    return Preconditions.checkNotNullFromProvides(IOModule.Companion.providesLoggingInterceptor$Calmar_1_0_15_prodRelease());
  }

  private static final class InstanceHolder {
    private static final IOModule_Companion_ProvidesLoggingInterceptor$Calmar_1_0_15_prodReleaseFactory INSTANCE = new IOModule_Companion_ProvidesLoggingInterceptor$Calmar_1_0_15_prodReleaseFactory();
  }
}
