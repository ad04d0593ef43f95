/*
 * Declares one method that accepts an UploadDataBleFragment for field injection.
 */
package com.peltefen.rvts.ui.screens.upload_data_ble;

public interface UploadDataBleFragment_GeneratedInjector {
  void injectUploadDataBleFragment(UploadDataBleFragment uploadDataBleFragment);
}
