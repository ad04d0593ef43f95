/*
 * Supplies the navigation action that leaves the QR display screen for the account screen; it
 * carries no arguments, so only the action id is needed.
 */
package com.peltefen.rvts.ui.screens.acc;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.example.rvts.R;

public class AccountShowQRFragmentDirections {
  private AccountShowQRFragmentDirections() {
  }

  public static NavDirections actionAccountShowQRFragmentToAccountFragment() {
    return new ActionOnlyNavDirections(R.id.action_accountShowQRFragment_to_accountFragment);
  }
}
