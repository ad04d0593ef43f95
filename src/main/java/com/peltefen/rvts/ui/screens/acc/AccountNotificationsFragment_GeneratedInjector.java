/*
 * Declares the method through which an AccountNotificationsFragment instance has its dependencies
 * supplied.
 */
package com.peltefen.rvts.ui.screens.acc;

public interface AccountNotificationsFragment_GeneratedInjector {
  void injectAccountNotificationsFragment(AccountNotificationsFragment accountNotificationsFragment);
}
