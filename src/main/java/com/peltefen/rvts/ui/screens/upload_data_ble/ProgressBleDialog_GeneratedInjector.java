/*
 * Declares one method that accepts a ProgressBleDialog for field injection.
 */
package com.peltefen.rvts.ui.screens.upload_data_ble;

public interface ProgressBleDialog_GeneratedInjector {
  void injectProgressBleDialog(
      ProgressBleDialog progressBleDialog);
}
