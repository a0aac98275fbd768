/*
 * Supplies a Context for injection by passing the provided Context through
 * AppModule.Companion.context. The result is checked for null on each get call.
 */
package com.ralmevan.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Companion_ContextFactory implements Factory<Context> {
  private final Provider<Context> contextProvider;

  public AppModule_Companion_ContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    return context(contextProvider.get());
  }

  public static AppModule_Companion_ContextFactory create(Provider<Context> contextProvider) {
    return new AppModule_Companion_ContextFactory(contextProvider);
  }

  /**
   * Throws NullPointerException if the module method returns null. This static form can also be
   * called without a factory instance.
   */
  public static Context context(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.context(context));
  }
}
