/*
 * Declares a one-method interface that injects dependencies into an App instance; SingletonC
 * implements it.
 */
package com.peltefen.rvts.app;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
