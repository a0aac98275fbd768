package com.ralmevan.app.core.storage;

import com.ralmevan.app.main.persistance.ProfileDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RalmevanUserStorage_Factory implements Factory<RalmevanUserStorage> {
  private final Provider<AppStore> appStoreProvider;

  private final Provider<ProfileDao> profileDaoProvider;

  public RalmevanUserStorage_Factory(Provider<AppStore> appStoreProvider,
      Provider<ProfileDao> profileDaoProvider) {
    this.appStoreProvider = appStoreProvider;
    this.profileDaoProvider = profileDaoProvider;
  }

  @Override
  public RalmevanUserStorage get() {
    // AppStore is resolved before ProfileDao, matching the constructor order; both are resolved
    // again on every call and a new RalmevanUserStorage is returned.
    return newInstance(appStoreProvider.get(), profileDaoProvider.get());
  }

  public static RalmevanUserStorage_Factory create(Provider<AppStore> appStoreProvider,
      Provider<ProfileDao> profileDaoProvider) {
    return new RalmevanUserStorage_Factory(appStoreProvider, profileDaoProvider);
  }

  // Argument order must match the RalmevanUserStorage constructor: AppStore first, then ProfileDao.
  public static RalmevanUserStorage newInstance(AppStore appStore, ProfileDao profileDao) {
    return new RalmevanUserStorage(appStore, profileDao);
  }
}
