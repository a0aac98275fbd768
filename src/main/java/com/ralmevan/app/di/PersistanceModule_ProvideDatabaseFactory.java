/*
 * Dagger factory that opens the RalmevanDatabase by calling PersistanceModule.provideDatabase with
 * a Context from its provider.
 */
package com.ralmevan.app.di;

import android.content.Context;

import com.ralmevan.app.main.persistance.RalmevanDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Opens the Room database through the module instance.
 */
public final class PersistanceModule_ProvideDatabaseFactory implements Factory<RalmevanDatabase> {
  private final PersistanceModule module;

  private final Provider<Context> contextProvider;

  public PersistanceModule_ProvideDatabaseFactory(PersistanceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RalmevanDatabase get() {
    // Nothing is cached here; each get() calls the module again, so keeping a single database
    // depends on scoping applied outside this factory.
    return provideDatabase(module, contextProvider.get());
  }

  public static PersistanceModule_ProvideDatabaseFactory create(PersistanceModule module,
      Provider<Context> contextProvider) {
    return new PersistanceModule_ProvideDatabaseFactory(module, contextProvider);
  }

  public static RalmevanDatabase provideDatabase(PersistanceModule instance, Context context) {
    // A null database from the module throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(context));
  }
}
