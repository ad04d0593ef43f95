/*
 * Declares the method a Hilt component implements to inject SettingsFragment.
 */
package com.peltefen.rvts.ui.screens.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
