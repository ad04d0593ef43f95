/*
 * Dagger factory for SharedPreferencesManager: get takes a Context from the injected provider and
 * hands it to AppProvider.INSTANCE.provideSharedPreferencesHelper, then null-checks and returns
 * the result.
 */
package com.peltefen.rvts.di;

import android.content.Context;

import com.peltefen.rvts.data.managers.SharedPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppProvider_ProvideSharedPreferencesHelperFactory implements Factory<SharedPreferencesManager> {
  private final Provider<Context> contextProvider;

  public AppProvider_ProvideSharedPreferencesHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesManager get() {
    // This class caches nothing, so every get call fetches a Context and calls the provide method
    // again.
    return provideSharedPreferencesHelper(contextProvider.get());
  }

  public static AppProvider_ProvideSharedPreferencesHelperFactory create(
      Provider<Context> contextProvider) {
    return new AppProvider_ProvideSharedPreferencesHelperFactory(contextProvider);
  }

  public static SharedPreferencesManager provideSharedPreferencesHelper(Context context) {
    // A null from the provide method makes checkNotNullFromProvides throw rather than return null.
    return Preconditions.checkNotNullFromProvides(AppProvider.INSTANCE.provideSharedPreferencesHelper(context));
  }
}
