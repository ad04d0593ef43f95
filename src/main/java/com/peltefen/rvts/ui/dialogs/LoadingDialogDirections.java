/*
 * Holds the one argument-free navigation action from the loading dialog to the account screen; the
 * private constructor keeps the class from being instantiated.
 */
package com.peltefen.rvts.ui.dialogs;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.example.rvts.R;

public class LoadingDialogDirections {
  private LoadingDialogDirections() {
  }

  public static NavDirections actionLoadingDialogToAccountFragment() {
    return new ActionOnlyNavDirections(R.id.action_loadingDialog_to_accountFragment);
  }
}
