/*
 * Exposes KeyModule's view model key string as an injection Factory. create hands out one shared
 * instance that a nested holder class creates on first access, and get delegates to the static
 * provide.
 */
package com.peltefen.rvts.ui.screens.upload_data_ble;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UploadDataBleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UploadDataBleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Throws NullPointerException if KeyModule.provide returns null, so callers receive only a
  // non-null key.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UploadDataBleViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UploadDataBleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UploadDataBleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
