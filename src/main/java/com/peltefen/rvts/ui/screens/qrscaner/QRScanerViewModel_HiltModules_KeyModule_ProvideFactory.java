/*
 * Exposes the QR scanner view model's key string as a Factory<String>. create() returns one shared
 * instance from the lazily initialised InstanceHolder, and get() delegates to provide(), which
 * calls KeyModule.provide() and rejects a null result.
 */
package com.peltefen.rvts.ui.screens.qrscaner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QRScanerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static QRScanerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(QRScanerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final QRScanerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QRScanerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
