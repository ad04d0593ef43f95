/*
 * Declares the member-injection entry point Hilt uses to fill QRScanerFragment's injected fields.
 */
package com.peltefen.rvts.ui.screens.qrscaner;

public interface QRScanerFragment_GeneratedInjector {
  void injectQRScanerFragment(QRScanerFragment qRScanerFragment);
}
