/*
 * Dagger factory that turns the injected app Context into Resources through
 * AppProvider.INSTANCE.provideResources, computing the value again on each get.
 */
package com.peltefen.rvts.di;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppProvider_ProvideResourcesFactory implements Factory<Resources> {
  private final Provider<Context> appProvider;

  public AppProvider_ProvideResourcesFactory(Provider<Context> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public Resources get() {
    return provideResources(appProvider.get());
  }

  public static AppProvider_ProvideResourcesFactory create(Provider<Context> appProvider) {
    return new AppProvider_ProvideResourcesFactory(appProvider);
  }

  public static Resources provideResources(Context app) {
    // A null result from provideResources fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(AppProvider.INSTANCE.provideResources(app));
  }
}
