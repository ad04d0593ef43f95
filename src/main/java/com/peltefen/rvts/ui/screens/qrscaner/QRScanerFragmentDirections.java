/*
 * Provides the three navigation actions out of the QR scanner screen, leading to the scan, account
 * and upload-data screens. Each action carries no arguments and is built from its action id alone,
 * so callers can hand the result straight to navigation.
 */
package com.peltefen.rvts.ui.screens.qrscaner;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.example.rvts.R;

public class QRScanerFragmentDirections {
  private QRScanerFragmentDirections() {
  }

  public static NavDirections actionQRScanerFragmentToScanFragment() {
    return new ActionOnlyNavDirections(R.id.action_QRScanerFragment_to_scanFragment);
  }

  public static NavDirections actionQRScanerFragmentToAccountFragment() {
    return new ActionOnlyNavDirections(R.id.action_QRScanerFragment_to_accountFragment);
  }

  public static NavDirections actionQRScanerFragmentToUploadDataFragment() {
    return new ActionOnlyNavDirections(R.id.action_QRScanerFragment_to_uploadDataFragment);
  }
}
