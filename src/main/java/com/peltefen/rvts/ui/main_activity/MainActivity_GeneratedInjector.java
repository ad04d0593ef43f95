/*
 * Declares the method through which a MainActivity instance has its dependencies supplied.
 */
package com.peltefen.rvts.ui.main_activity;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
