/*
 * Declares the method through which an AccountFragment instance has its dependencies supplied.
 */
package com.peltefen.rvts.ui.screens.acc;

public interface AccountFragment_GeneratedInjector {
  void injectAccountFragment(AccountFragment accountFragment);
}
