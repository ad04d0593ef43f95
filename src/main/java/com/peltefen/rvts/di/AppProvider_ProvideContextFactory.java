/*
 * Dagger factory that supplies a Context by passing the injected app Context through
 * AppProvider.INSTANCE.provideContext on every get call.
 */
package com.peltefen.rvts.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppProvider_ProvideContextFactory implements Factory<Context> {
  private final Provider<Context> appProvider;

  public AppProvider_ProvideContextFactory(Provider<Context> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    return provideContext(appProvider.get());
  }

  public static AppProvider_ProvideContextFactory create(Provider<Context> appProvider) {
    return new AppProvider_ProvideContextFactory(appProvider);
  }

  public static Context provideContext(Context app) {
    // checkNotNullFromProvides throws a NullPointerException when the provider method returns
    // null.
    return Preconditions.checkNotNullFromProvides(AppProvider.INSTANCE.provideContext(app));
  }
}
