/*
 * Wraps RoomModule.providesBarGraphRepository as a Factory that takes its BandwidthDao from a
 * provider only when get() runs. The factory keeps no result, so each get() returns a newly
 * constructed repository.
 */
package com.pelravik.android.home.dependencyinjection;

import com.pelravik.android.home.linkutilization.model.BandwidthDao;
import com.pelravik.android.home.linkutilization.model.BarGraphRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomModule_ProvidesBarGraphRepositoryFactory
    implements Factory<BarGraphRepository> {
  private final RoomModule module;

  private final Provider<BandwidthDao> bandwidthDaoProvider;

  public RoomModule_ProvidesBarGraphRepositoryFactory(
      RoomModule module, Provider<BandwidthDao> bandwidthDaoProvider) {
    this.module = module;
    this.bandwidthDaoProvider = bandwidthDaoProvider;
  }

  @Override
  public BarGraphRepository get() {
    // The DAO is fetched on every call, so with a caching DAO provider every repository built here
    // shares one DAO. A null from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesBarGraphRepository(bandwidthDaoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RoomModule_ProvidesBarGraphRepositoryFactory create(
      RoomModule module, Provider<BandwidthDao> bandwidthDaoProvider) {
    // Stores the module and provider without calling either, so no DAO is created here.
    return new RoomModule_ProvidesBarGraphRepositoryFactory(module, bandwidthDaoProvider);
  }

  public static BarGraphRepository proxyProvidesBarGraphRepository(
      RoomModule instance, BandwidthDao bandwidthDao) {
    return Preconditions.checkNotNull(
        instance.providesBarGraphRepository(bandwidthDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
