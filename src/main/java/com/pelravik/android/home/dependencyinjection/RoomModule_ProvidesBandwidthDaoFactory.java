/*
 * Wraps RoomModule.providesBandwidthDao as a Factory. The DAO comes from the module's own database
 * field, so this factory needs no other provider.
 */
package com.pelravik.android.home.dependencyinjection;

import com.pelravik.android.home.linkutilization.model.BandwidthDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomModule_ProvidesBandwidthDaoFactory implements Factory<BandwidthDao> {
  private final RoomModule module;

  public RoomModule_ProvidesBandwidthDaoFactory(RoomModule module) {
    this.module = module;
  }

  @Override
  public BandwidthDao get() {
    // Each call asks the module's database for its DAO again, and the component's DoubleCheck
    // keeps the first result. A null DAO raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesBandwidthDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RoomModule_ProvidesBandwidthDaoFactory create(RoomModule module) {
    return new RoomModule_ProvidesBandwidthDaoFactory(module);
  }

  public static BandwidthDao proxyProvidesBandwidthDao(RoomModule instance) {
    return Preconditions.checkNotNull(
        instance.providesBandwidthDao(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
