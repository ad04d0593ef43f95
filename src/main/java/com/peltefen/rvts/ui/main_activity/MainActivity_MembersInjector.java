/*
 * Fills the SharedPreferencesManager and Api fields of a MainActivity from two providers, using
 * the same steps as the messaging service's injector. injectMembers reads one value from each
 * provider and hands it to a static setter that assigns the activity's field directly. The setters
 * are public and static, so either field can also be set alone without going through the
 * providers.
 */
package com.peltefen.rvts.ui.main_activity;

import com.peltefen.rvts.data.api.Api;
import com.peltefen.rvts.data.managers.SharedPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<Api> apiProvider;

  public MainActivity_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<Api> apiProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<Api> apiProvider) {
    return new MainActivity_MembersInjector(sharedPreferencesManagerProvider, apiProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Calling get() here rather than in the constructor means the values are fetched only when an
    // activity is injected, once per injectMembers call.
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectApi(instance, apiProvider.get());
  }

  public static void injectSharedPreferencesManager(MainActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectApi(MainActivity instance, Api api) {
    instance.api = api;
  }
}
