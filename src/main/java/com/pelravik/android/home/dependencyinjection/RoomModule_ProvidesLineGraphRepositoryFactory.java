/*
 * Supplies a LineGraphRepository to Dagger. It resolves a BandwidthDao from its provider and
 * passes it to RoomModule.providesLineGraphRepository. The get() path and the static proxy path
 * both reject a null result. The class caches nothing, so each get() call runs the module method
 * again.
 */
package com.pelravik.android.home.dependencyinjection;

import com.pelravik.android.home.linkutilization.model.BandwidthDao;
import com.pelravik.android.home.linkutilization.model.LineGraphRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomModule_ProvidesLineGraphRepositoryFactory implements Factory<LineGraphRepository> {
  private final RoomModule module;

  private final Provider<BandwidthDao> bandwidthDaoProvider;

  public RoomModule_ProvidesLineGraphRepositoryFactory(RoomModule module,
      Provider<BandwidthDao> bandwidthDaoProvider) {
    this.module = module;
    this.bandwidthDaoProvider = bandwidthDaoProvider;
  }

  @Override
  public LineGraphRepository get() {
    return Preconditions.checkNotNull(module.providesLineGraphRepository(bandwidthDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RoomModule_ProvidesLineGraphRepositoryFactory create(RoomModule module,
      Provider<BandwidthDao> bandwidthDaoProvider) {
    return new RoomModule_ProvidesLineGraphRepositoryFactory(module, bandwidthDaoProvider);
  }

  /**
   * Skips the provider: the caller passes in a module instance and a BandwidthDao it has already
   * resolved. The result gets the same non-null check as get().
   */
  public static LineGraphRepository proxyProvidesLineGraphRepository(RoomModule instance,
      BandwidthDao bandwidthDao) {
    return Preconditions.checkNotNull(instance.providesLineGraphRepository(bandwidthDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
