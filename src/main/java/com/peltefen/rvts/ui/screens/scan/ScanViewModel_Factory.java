/*
 * Creates ScanViewModel instances for Dagger. Four Providers are captured at construction:
 * Context, Resources, the Api and SharedPreferencesManager. Each get() call asks every provider
 * for a value and passes them to the ScanViewModel constructor in that order. Whether repeated
 * calls share dependencies depends on the providers' scopes, not on this class. The static create
 * and newInstance let callers build the factory or the view model directly.
 */
package com.peltefen.rvts.ui.screens.scan;

import android.content.Context;
import android.content.res.Resources;

import com.peltefen.rvts.data.api.Api;
import com.peltefen.rvts.data.managers.SharedPreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanViewModel_Factory implements Factory<ScanViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Api> apiProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public ScanViewModel_Factory(Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider, Provider<Api> apiProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.contextProvider = contextProvider;
    this.resourcesProvider = resourcesProvider;
    this.apiProvider = apiProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public ScanViewModel get() {
    // Providers are read on every call, in constructor-parameter order, so each call produces a
    // new ScanViewModel.
    return newInstance(contextProvider.get(), resourcesProvider.get(), apiProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static ScanViewModel_Factory create(Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider, Provider<Api> apiProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new ScanViewModel_Factory(contextProvider, resourcesProvider, apiProvider, sharedPreferencesManagerProvider);
  }

  public static ScanViewModel newInstance(Context context, Resources resources, Api api,
      SharedPreferencesManager sharedPreferencesManager) {
    return new ScanViewModel(context, resources, api, sharedPreferencesManager);
  }
}
