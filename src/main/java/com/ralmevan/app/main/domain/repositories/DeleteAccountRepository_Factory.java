/*
 * Makes DeleteAccountRepository objects for Dagger: get() obtains an Api from the held provider,
 * and newInstance calls the constructor with it. create() is a static wrapper around the
 * constructor.
 */
package com.ralmevan.app.main.domain.repositories;

import com.ralmevan.app.main.api.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAccountRepository_Factory implements Factory<DeleteAccountRepository> {
  private final Provider<Api> apiProvider;

  public DeleteAccountRepository_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DeleteAccountRepository get() {
    // Every get() constructs a new repository, and only the provider is kept.
    return newInstance(apiProvider.get());
  }

  public static DeleteAccountRepository_Factory create(Provider<Api> apiProvider) {
    return new DeleteAccountRepository_Factory(apiProvider);
  }

  public static DeleteAccountRepository newInstance(Api api) {
    return new DeleteAccountRepository(api);
  }
}
