/*
 * Dagger factory that obtains the AdultDisclaimerSeenDao from a RalmevanDatabase through an
 * instance method of PersistanceModule.
 */
package com.ralmevan.app.di;

import com.ralmevan.app.main.persistance.AdultDisclaimerSeenDao;
import com.ralmevan.app.main.persistance.RalmevanDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out the database's AdultDisclaimerSeenDao.
 */
public final class PersistanceModule_ProvideAdultDisclaimerSeenDaoFactory implements Factory<AdultDisclaimerSeenDao> {
  /**
   * Held because the provides method is an instance method, unlike the IOModule companion ones.
   */
  private final PersistanceModule module;

  private final Provider<RalmevanDatabase> dbProvider;

  public PersistanceModule_ProvideAdultDisclaimerSeenDaoFactory(PersistanceModule module, Provider<RalmevanDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AdultDisclaimerSeenDao get() {
    // The database provider is queried on each call, so the DAO comes from whatever database that
    // provider yields at the time.
    return provideAdultDisclaimerSeenDao(module, dbProvider.get());
  }

  public static PersistanceModule_ProvideAdultDisclaimerSeenDaoFactory create(PersistanceModule module,
      Provider<RalmevanDatabase> dbProvider) {
    return new PersistanceModule_ProvideAdultDisclaimerSeenDaoFactory(module, dbProvider);
  }

  public static AdultDisclaimerSeenDao provideAdultDisclaimerSeenDao(PersistanceModule instance, RalmevanDatabase db) {
    // A null from the module throws rather than injecting a missing DAO.
    return Preconditions.checkNotNullFromProvides(instance.provideAdultDisclaimerSeenDao(db));
  }
}
