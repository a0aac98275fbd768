/*
 * Dagger factory for ProfileDao, taken from the database through an instance method of
 * PersistanceModule.
 */
package com.ralmevan.app.di;

import com.ralmevan.app.main.persistance.ProfileDao;
import com.ralmevan.app.main.persistance.RalmevanDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out the database's ProfileDao.
 */
public final class PersistanceModule_ProvideProfileDaoFactory implements Factory<ProfileDao> {
  private final PersistanceModule module;

  /**
   * Supplies the database on demand, so building this factory does not open it.
   */
  private final Provider<RalmevanDatabase> dbProvider;

  public PersistanceModule_ProvideProfileDaoFactory(PersistanceModule module, Provider<RalmevanDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ProfileDao get() {
    // No DAO is kept between calls; each get() resolves the database and asks the module afresh.
    return provideProfileDao(module, dbProvider.get());
  }

  public static PersistanceModule_ProvideProfileDaoFactory create(PersistanceModule module,
      Provider<RalmevanDatabase> dbProvider) {
    return new PersistanceModule_ProvideProfileDaoFactory(module, dbProvider);
  }

  public static ProfileDao provideProfileDao(PersistanceModule instance, RalmevanDatabase db) {
    // Throws when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileDao(db));
  }
}
