/*
 * Creates SettingsViewModel instances for Dagger. It captures Providers for a Context, the Api,
 * Resources and SharedPreferencesManager. Each get() call reads every provider and passes the
 * values to the SettingsViewModel constructor. The argument order here is Context, Api, Resources,
 * preferences, which differs from ScanViewModel_Factory, so parameters cannot be swapped between
 * the two. The static create and newInstance build the factory or the view model directly.
 */
package com.peltefen.rvts.ui.screens.settings;

import android.content.Context;
import android.content.res.Resources;

import com.peltefen.rvts.data.api.Api;
import com.peltefen.rvts.data.managers.SharedPreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<Api> apiProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SettingsViewModel_Factory(Provider<Context> contextProvider, Provider<Api> apiProvider,
      Provider<Resources> resourcesProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.resourcesProvider = resourcesProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Providers are read on each call in the order Context, Api, Resources, preferences, so each
    // call yields a new SettingsViewModel.
    return newInstance(contextProvider.get(), apiProvider.get(), resourcesProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<Api> apiProvider, Provider<Resources> resourcesProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SettingsViewModel_Factory(contextProvider, apiProvider, resourcesProvider, sharedPreferencesManagerProvider);
  }

  public static SettingsViewModel newInstance(Context context, Api api, Resources resources,
      SharedPreferencesManager sharedPreferencesManager) {
    return new SettingsViewModel(context, api, resources, sharedPreferencesManager);
  }
}
