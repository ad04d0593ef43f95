/*
 * Declares the method through which an AccountSettingsFragment instance has its dependencies
 * supplied.
 */
package com.peltefen.rvts.ui.screens.acc;

public interface AccountSettingsFragment_GeneratedInjector {
  void injectAccountSettingsFragment(AccountSettingsFragment accountSettingsFragment);
}
