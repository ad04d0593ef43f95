/*
 * Supplies the four navigation actions that leave the upload screen. Each static method returns an
 * ActionOnlyNavDirections that wraps one R.id action id and carries an empty argument set. The
 * private constructor keeps the class a holder of static methods only.
 */
package com.peltefen.rvts.ui.screens.upload_data_ble;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.example.rvts.R;

public class UploadDataBleFragmentDirections {
  private UploadDataBleFragmentDirections() {
  }

  public static NavDirections actionUploadDataBleFragmentToUploadDataFragment() {
    return new ActionOnlyNavDirections(R.id.action_uploadDataBleFragment_to_uploadDataFragment);
  }

  public static NavDirections actionUploadDataBleFragmentToQRScanerFragment() {
    return new ActionOnlyNavDirections(R.id.action_uploadDataBleFragment_to_QRScanerFragment);
  }

  public static NavDirections actionUploadDataBleFragmentToAccountFragment() {
    return new ActionOnlyNavDirections(R.id.action_uploadDataBleFragment_to_accountFragment);
  }

  public static NavDirections actionUploadDataBleFragmentToScanFragment() {
    return new ActionOnlyNavDirections(R.id.action_uploadDataBleFragment_to_scanFragment);
  }
}
