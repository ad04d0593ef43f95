/*
 * Creates UploadDataViewModel for dependency injection. On every get() call it reads a Context and
 * a Resources from their providers and passes them to newInstance, which runs the constructor.
 * create() only stores the providers, so nothing is resolved before get().
 */
package com.peltefen.rvts.ui.screens.upload_data;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UploadDataViewModel_Factory implements Factory<UploadDataViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<Resources> resourcesProvider;

  public UploadDataViewModel_Factory(Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider) {
    this.contextProvider = contextProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public UploadDataViewModel get() {
    return newInstance(contextProvider.get(), resourcesProvider.get());
  }

  public static UploadDataViewModel_Factory create(Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider) {
    return new UploadDataViewModel_Factory(contextProvider, resourcesProvider);
  }

  // Builds the view model directly from values already at hand, without going through any
  // provider.
  public static UploadDataViewModel newInstance(Context context, Resources resources) {
    return new UploadDataViewModel(context, resources);
  }
}
