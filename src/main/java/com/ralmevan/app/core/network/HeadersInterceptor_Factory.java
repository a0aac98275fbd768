/*
 * Dagger factory producing HeadersInterceptor instances: create stores an AuthStorage provider,
 * get resolves it and passes the value to newInstance, which invokes the constructor with no
 * caching.
 */
package com.ralmevan.app.core.network;

import com.ralmevan.app.main.persistance.AuthStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HeadersInterceptor_Factory implements Factory<HeadersInterceptor> {
  private final Provider<AuthStorage> authStorageProvider;

  public HeadersInterceptor_Factory(Provider<AuthStorage> authStorageProvider) {
    this.authStorageProvider = authStorageProvider;
  }

  @Override
  public HeadersInterceptor get() {
    // Each get asks the provider again and returns a new interceptor.
    return newInstance(authStorageProvider.get());
  }

  public static HeadersInterceptor_Factory create(Provider<AuthStorage> authStorageProvider) {
    return new HeadersInterceptor_Factory(authStorageProvider);
  }

  public static HeadersInterceptor newInstance(AuthStorage authStorage) {
    return new HeadersInterceptor(authStorage);
  }
}
