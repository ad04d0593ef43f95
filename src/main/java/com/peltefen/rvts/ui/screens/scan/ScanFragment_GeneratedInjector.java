/*
 * Declares the method a Hilt component implements to inject ScanFragment.
 */
package com.peltefen.rvts.ui.screens.scan;

public interface ScanFragment_GeneratedInjector {
  void injectScanFragment(ScanFragment scanFragment);
}
