/*
 * Builds WebViewModel for Dagger from a SavedStateHandle provider and a web view info repository
 * provider. get() resolves both and passes them to newInstance, which calls the constructor with
 * the handle first and the repository second. create() wraps the providers in a new factory.
 */
package com.ralmevan.app.ui.screens.webview;

import androidx.lifecycle.SavedStateHandle;

import com.ralmevan.app.main.domain.WebViewInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewModel_Factory implements Factory<WebViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<WebViewInfoRepository> repositoryProvider;

  public WebViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<WebViewInfoRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WebViewModel get() {
    // Both providers are queried on every call rather than cached in the factory, so each view
    // model gets freshly resolved dependencies.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static WebViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<WebViewInfoRepository> repositoryProvider) {
    return new WebViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static WebViewModel newInstance(SavedStateHandle savedStateHandle,
      WebViewInfoRepository repository) {
    return new WebViewModel(savedStateHandle, repository);
  }
}
