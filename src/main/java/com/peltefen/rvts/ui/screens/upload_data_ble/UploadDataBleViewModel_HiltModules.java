/*
 * Registers UploadDataBleViewModel for Hilt's view model lookup. BindsModule puts the view model
 * into a map keyed by the class's full name, and KeyModule adds the same name to a key set, which
 * links the two entries.
 */
package com.peltefen.rvts.ui.screens.upload_data_ble;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UploadDataBleViewModel_HiltModules {
  private UploadDataBleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.peltefen.rvts.ui.screens.upload_data_ble.UploadDataBleViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(UploadDataBleViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey string above exactly, or the key-set entry and the map entry no
      // longer refer to the same view model.
      return "com.peltefen.rvts.ui.screens.upload_data_ble.UploadDataBleViewModel";
    }
  }
}
