/*
 * Builds SplashScreenViewModel instances for dependency injection. On every call, get() pulls an
 * Api, a Resources and a SharedPreferencesManager from their providers and passes them to
 * newInstance, which runs the constructor. create() only stores the providers, so nothing is
 * resolved until get() runs.
 */
package com.peltefen.rvts.ui.screens.splashscreen;

import android.content.res.Resources;

import com.peltefen.rvts.data.api.Api;
import com.peltefen.rvts.data.managers.SharedPreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashScreenViewModel_Factory implements Factory<SplashScreenViewModel> {
  // Providers are kept instead of values so that each get() asks them again. Whether that yields a
  // shared object or a new one depends on the scope behind each provider.
  private final Provider<Api> apiProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SplashScreenViewModel_Factory(Provider<Api> apiProvider,
      Provider<Resources> resourcesProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.apiProvider = apiProvider;
    this.resourcesProvider = resourcesProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public SplashScreenViewModel get() {
    return newInstance(apiProvider.get(), resourcesProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static SplashScreenViewModel_Factory create(Provider<Api> apiProvider,
      Provider<Resources> resourcesProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SplashScreenViewModel_Factory(apiProvider, resourcesProvider, sharedPreferencesManagerProvider);
  }

  // Direct construction path that skips the providers, for use when the three dependencies are
  // already at hand.
  public static SplashScreenViewModel newInstance(Api api, Resources resources,
      SharedPreferencesManager sharedPreferencesManager) {
    return new SplashScreenViewModel(api, resources, sharedPreferencesManager);
  }
}
