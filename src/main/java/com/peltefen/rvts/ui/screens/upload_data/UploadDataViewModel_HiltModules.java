/*
 * Registers UploadDataViewModel with Hilt's view-model map. BindsModule binds the view model into
 * a ViewModel map under its fully qualified class name, and KeyModule adds the same name to the
 * key set. Renaming or moving the class means both strings must change together.
 */
package com.peltefen.rvts.ui.screens.upload_data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UploadDataViewModel_HiltModules {
  private UploadDataViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.peltefen.rvts.ui.screens.upload_data.UploadDataViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(UploadDataViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.peltefen.rvts.ui.screens.upload_data.UploadDataViewModel";
    }
  }
}
