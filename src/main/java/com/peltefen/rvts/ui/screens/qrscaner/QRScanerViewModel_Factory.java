/*
 * Creates QRScanerViewModel instances for dependency injection from three Providers. get() asks
 * each provider for a value and passes them to newInstance, which calls the constructor; nothing
 * is cached, so every get() returns a new view model. create() only stores the providers, so
 * nothing is resolved until get() is called.
 */
package com.peltefen.rvts.ui.screens.qrscaner;

import android.content.res.Resources;

import com.peltefen.rvts.data.api.Api;
import com.peltefen.rvts.data.managers.SharedPreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QRScanerViewModel_Factory implements Factory<QRScanerViewModel> {
  private final Provider<Api> apiProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<Resources> resourcesProvider;

  public QRScanerViewModel_Factory(Provider<Api> apiProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<Resources> resourcesProvider) {
    this.apiProvider = apiProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public QRScanerViewModel get() {
    // The order here is Api, SharedPreferencesManager, Resources, unlike AccountViewModel_Factory,
    // because newInstance passes arguments positionally and must follow this constructor's own
    // parameter order.
    return newInstance(apiProvider.get(), sharedPreferencesManagerProvider.get(), resourcesProvider.get());
  }

  public static QRScanerViewModel_Factory create(Provider<Api> apiProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<Resources> resourcesProvider) {
    return new QRScanerViewModel_Factory(apiProvider, sharedPreferencesManagerProvider, resourcesProvider);
  }

  public static QRScanerViewModel newInstance(Api api,
      SharedPreferencesManager sharedPreferencesManager, Resources resources) {
    return new QRScanerViewModel(api, sharedPreferencesManager, resources);
  }
}
