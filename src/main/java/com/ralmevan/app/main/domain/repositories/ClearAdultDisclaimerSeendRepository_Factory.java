/*
 * Builds ClearAdultDisclaimerSeendRepository objects from a provider of AdultDisclaimerSeenDao
 * rather than the Api used by most sibling factories. get() draws one DAO and passes it to
 * newInstance, which calls the constructor. create() wraps a provider in a new factory, and
 * newInstance serves callers that already hold a DAO.
 */
package com.ralmevan.app.main.domain.repositories;

import com.ralmevan.app.main.persistance.AdultDisclaimerSeenDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearAdultDisclaimerSeendRepository_Factory implements Factory<ClearAdultDisclaimerSeendRepository> {
  private final Provider<AdultDisclaimerSeenDao> adultDisclaimerSeenDaoProvider;

  public ClearAdultDisclaimerSeendRepository_Factory(
      Provider<AdultDisclaimerSeenDao> adultDisclaimerSeenDaoProvider) {
    this.adultDisclaimerSeenDaoProvider = adultDisclaimerSeenDaoProvider;
  }

  @Override
  public ClearAdultDisclaimerSeendRepository get() {
    // Every call asks the provider for a DAO and constructs a fresh repository around it, so the
    // factory keeps no repository between calls.
    return newInstance(adultDisclaimerSeenDaoProvider.get());
  }

  public static ClearAdultDisclaimerSeendRepository_Factory create(
      Provider<AdultDisclaimerSeenDao> adultDisclaimerSeenDaoProvider) {
    return new ClearAdultDisclaimerSeendRepository_Factory(adultDisclaimerSeenDaoProvider);
  }

  public static ClearAdultDisclaimerSeendRepository newInstance(
      AdultDisclaimerSeenDao adultDisclaimerSeenDao) {
    return new ClearAdultDisclaimerSeendRepository(adultDisclaimerSeenDao);
  }
}
