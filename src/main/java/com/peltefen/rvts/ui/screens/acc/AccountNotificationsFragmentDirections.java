/*
 * Holds the one argument-free action that returns from the notifications screen to the account
 * screen; the class has no instances.
 */
package com.peltefen.rvts.ui.screens.acc;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.example.rvts.R;

public class AccountNotificationsFragmentDirections {
  private AccountNotificationsFragmentDirections() {
  }

  public static NavDirections actionAccountNotificationsModuleToAccountFragment() {
    return new ActionOnlyNavDirections(R.id.action_accountNotificationsModule_to_accountFragment);
  }
}
