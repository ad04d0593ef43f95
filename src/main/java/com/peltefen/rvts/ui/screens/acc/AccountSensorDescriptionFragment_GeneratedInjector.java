/*
 * Declares the method through which an AccountSensorDescriptionFragment instance has its
 * dependencies supplied.
 */
package com.peltefen.rvts.ui.screens.acc;

public interface AccountSensorDescriptionFragment_GeneratedInjector {
  void injectAccountSensorDescriptionFragment(
      AccountSensorDescriptionFragment accountSensorDescriptionFragment);
}
