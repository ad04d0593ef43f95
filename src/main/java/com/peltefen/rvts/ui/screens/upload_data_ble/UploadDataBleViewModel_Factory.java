/*
 * Builds UploadDataBleViewModel instances for dependency injection, giving each one a Resources
 * object taken from the stored provider.
 */
package com.peltefen.rvts.ui.screens.upload_data_ble;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UploadDataBleViewModel_Factory implements Factory<UploadDataBleViewModel> {
  private final Provider<Resources> resourcesProvider;

  public UploadDataBleViewModel_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  // Asks the provider again on every call and returns a new view model each time; nothing is
  // cached here.
  @Override
  public UploadDataBleViewModel get() {
    return newInstance(resourcesProvider.get());
  }

  public static UploadDataBleViewModel_Factory create(Provider<Resources> resourcesProvider) {
    return new UploadDataBleViewModel_Factory(resourcesProvider);
  }

  // Builds the view model directly from a given Resources; get goes through this method as well.
  public static UploadDataBleViewModel newInstance(Resources resources) {
    return new UploadDataBleViewModel(resources);
  }
}
