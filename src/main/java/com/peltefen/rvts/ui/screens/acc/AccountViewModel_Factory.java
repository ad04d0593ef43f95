/*
 * Creates AccountViewModel instances for dependency injection from three Providers. get() asks
 * each provider for a value in the order Resources, Api, SharedPreferencesManager and passes them
 * to newInstance, which calls the constructor; nothing is cached, so each get() yields a new view
 * model. create() only stores the providers, so no dependency is resolved until get() runs.
 */
package com.peltefen.rvts.ui.screens.acc;

import android.content.res.Resources;

import com.peltefen.rvts.data.api.Api;
import com.peltefen.rvts.data.managers.SharedPreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Api> apiProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public AccountViewModel_Factory(Provider<Resources> resourcesProvider, Provider<Api> apiProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.resourcesProvider = resourcesProvider;
    this.apiProvider = apiProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public AccountViewModel get() {
    // newInstance passes its arguments positionally, so this order has to match the
    // AccountViewModel constructor's parameter order.
    return newInstance(resourcesProvider.get(), apiProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static AccountViewModel_Factory create(Provider<Resources> resourcesProvider,
      Provider<Api> apiProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new AccountViewModel_Factory(resourcesProvider, apiProvider, sharedPreferencesManagerProvider);
  }

  public static AccountViewModel newInstance(Resources resources, Api api,
      SharedPreferencesManager sharedPreferencesManager) {
    return new AccountViewModel(resources, api, sharedPreferencesManager);
  }
}
