/*
 * Registers QRScanerViewModel with Hilt's view-model lookup under its fully qualified class name.
 * BindsModule places the instance into the String-keyed map of ViewModel bindings, and KeyModule
 * contributes the same string to the key set. Both literals must stay identical, so moving or
 * renaming the class means editing both.
 */
package com.peltefen.rvts.ui.screens.qrscaner;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QRScanerViewModel_HiltModules {
  private QRScanerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.peltefen.rvts.ui.screens.qrscaner.QRScanerViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(QRScanerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.peltefen.rvts.ui.screens.qrscaner.QRScanerViewModel";
    }
  }
}
