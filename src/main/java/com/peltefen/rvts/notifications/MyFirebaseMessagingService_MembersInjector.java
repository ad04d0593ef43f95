/*
 * Sets the SharedPreferencesManager and Api fields of a MyFirebaseMessagingService instance from
 * two javax.inject providers. The providers are held from construction or from create, and
 * injectMembers takes one value from each and passes it to a static setter that writes straight
 * into the service's field. Either static setter can also be called on its own to fill a single
 * field.
 */
package com.peltefen.rvts.notifications;

import com.peltefen.rvts.data.api.Api;
import com.peltefen.rvts.data.managers.SharedPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyFirebaseMessagingService_MembersInjector implements MembersInjector<MyFirebaseMessagingService> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<Api> apiProvider;

  public MyFirebaseMessagingService_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<Api> apiProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<MyFirebaseMessagingService> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<Api> apiProvider) {
    return new MyFirebaseMessagingService_MembersInjector(sharedPreferencesManagerProvider, apiProvider);
  }

  @Override
  public void injectMembers(MyFirebaseMessagingService instance) {
    // The preferences manager is set before the API client, and each get() call takes a new value
    // from its provider, so whether the service shares an instance with others depends on how that
    // provider is bound.
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectApi(instance, apiProvider.get());
  }

  public static void injectSharedPreferencesManager(MyFirebaseMessagingService instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  // Assigns the field directly, so a null api is stored as null without complaint.
  public static void injectApi(MyFirebaseMessagingService instance, Api api) {
    instance.api = api;
  }
}
