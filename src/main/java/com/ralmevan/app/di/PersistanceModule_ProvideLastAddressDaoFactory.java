/*
 * Dagger factory that hands out LastAddressDao by asking PersistanceModule for it with a database
 * from the provider.
 */
package com.ralmevan.app.di;

import com.ralmevan.app.main.persistance.LastAddressDao;
import com.ralmevan.app.main.persistance.RalmevanDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out the database's LastAddressDao.
 */
public final class PersistanceModule_ProvideLastAddressDaoFactory implements Factory<LastAddressDao> {
  /**
   * The module instance is needed because provideLastAddressDao is not static.
   */
  private final PersistanceModule module;

  private final Provider<RalmevanDatabase> dbProvider;

  public PersistanceModule_ProvideLastAddressDaoFactory(PersistanceModule module, Provider<RalmevanDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public LastAddressDao get() {
    // Runs on every request: the provider is asked for the database, then the module for the DAO.
    return provideLastAddressDao(module, dbProvider.get());
  }

  public static PersistanceModule_ProvideLastAddressDaoFactory create(PersistanceModule module,
      Provider<RalmevanDatabase> dbProvider) {
    return new PersistanceModule_ProvideLastAddressDaoFactory(module, dbProvider);
  }

  public static LastAddressDao provideLastAddressDao(PersistanceModule instance, RalmevanDatabase db) {
    // checkNotNullFromProvides turns a null result into an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideLastAddressDao(db));
  }
}
