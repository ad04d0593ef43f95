/*
 * Dagger factory for Retrofit with no dependencies, so one shared instance serves every create
 * call; each get asks AppProvider.INSTANCE.provideRetrofit and rejects a null result.
 */
package com.peltefen.rvts.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class AppProvider_ProvideRetrofitFactory implements Factory<Retrofit> {
  @Override
  public Retrofit get() {
    return provideRetrofit();
  }

  public static AppProvider_ProvideRetrofitFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Retrofit provideRetrofit() {
    return Preconditions.checkNotNullFromProvides(AppProvider.INSTANCE.provideRetrofit());
  }

  /**
   * The holder class defers building the shared factory until create first touches it, relying on
   * JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final AppProvider_ProvideRetrofitFactory INSTANCE = new AppProvider_ProvideRetrofitFactory();
  }
}
