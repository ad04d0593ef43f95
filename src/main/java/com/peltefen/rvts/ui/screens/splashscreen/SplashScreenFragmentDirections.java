/*
 * Supplies the navigation directions for the two moves away from the splash screen. Each method
 * wraps one fixed action id in an ActionOnlyNavDirections, so neither destination receives any
 * arguments.
 */
package com.peltefen.rvts.ui.screens.splashscreen;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.example.rvts.R;

public class SplashScreenFragmentDirections {
  private SplashScreenFragmentDirections() {
  }

  public static NavDirections actionSplashScreenFragmentToScanFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashScreenFragment_to_scanFragment);
  }

  public static NavDirections actionSplashScreenFragmentToAccountSettingsModule() {
    return new ActionOnlyNavDirections(R.id.action_splashScreenFragment_to_accountSettingsModule);
  }
}
