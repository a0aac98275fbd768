/*
 * Creates DadataValuesRepository objects from a provider of DaDataApi, not the app's own Api.
 * get() fetches a DaDataApi and newInstance hands it to the constructor. create() wraps the
 * provider.
 */
package com.ralmevan.app.main.domain.repositories;

import com.ralmevan.app.core.dadata.interfaces.DaDataApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DadataValuesRepository_Factory implements Factory<DadataValuesRepository> {
  private final Provider<DaDataApi> apiProvider;

  public DadataValuesRepository_Factory(Provider<DaDataApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DadataValuesRepository get() {
    // Each call builds a separate repository from the provider's current DaDataApi.
    return newInstance(apiProvider.get());
  }

  public static DadataValuesRepository_Factory create(Provider<DaDataApi> apiProvider) {
    return new DadataValuesRepository_Factory(apiProvider);
  }

  public static DadataValuesRepository newInstance(DaDataApi api) {
    return new DadataValuesRepository(api);
  }
}
