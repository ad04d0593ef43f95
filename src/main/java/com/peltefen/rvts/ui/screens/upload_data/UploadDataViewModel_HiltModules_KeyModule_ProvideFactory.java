/*
 * Supplies the upload view model's key string to the injection graph through one shared, stateless
 * factory. Both get() and provide() call KeyModule.provide() and throw if it returns null.
 * create() hands out the instance kept in the nested holder class.
 */
package com.peltefen.rvts.ui.screens.upload_data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UploadDataViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UploadDataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UploadDataViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UploadDataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UploadDataViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
