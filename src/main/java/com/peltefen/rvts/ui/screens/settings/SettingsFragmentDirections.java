/*
 * Offers the one navigation request that leaves the settings screen: a return to the scan screen
 * carrying only its action id and no arguments.
 */
package com.peltefen.rvts.ui.screens.settings;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.example.rvts.R;

public class SettingsFragmentDirections {
  private SettingsFragmentDirections() {
  }

  public static NavDirections actionSettingsFragmentToScanFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_scanFragment);
  }
}
