/*
 * Dagger factory for the Api binding: get pulls a Retrofit from the injected provider and passes
 * it to AppProvider.INSTANCE.provideApi, whose result is null-checked before it is returned.
 */
package com.peltefen.rvts.di;

import com.peltefen.rvts.data.api.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppProvider_ProvideApiFactory implements Factory<Api> {
  private final Provider<Retrofit> retrofitProvider;

  public AppProvider_ProvideApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Api get() {
    // This class keeps no Api of its own, so each get call asks the provider for a Retrofit and
    // calls provideApi again.
    return provideApi(retrofitProvider.get());
  }

  public static AppProvider_ProvideApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppProvider_ProvideApiFactory(retrofitProvider);
  }

  public static Api provideApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppProvider.INSTANCE.provideApi(retrofit));
  }
}
