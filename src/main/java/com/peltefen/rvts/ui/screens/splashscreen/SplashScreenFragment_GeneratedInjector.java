/*
 * Declares the one injection entry point that fills a SplashScreenFragment's injected members.
 */
package com.peltefen.rvts.ui.screens.splashscreen;

public interface SplashScreenFragment_GeneratedInjector {
  void injectSplashScreenFragment(SplashScreenFragment splashScreenFragment);
}
