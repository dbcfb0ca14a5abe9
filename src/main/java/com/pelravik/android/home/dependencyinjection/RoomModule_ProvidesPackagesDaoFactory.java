/*
 * Supplies a PackagesDao to Dagger by calling RoomModule.providesPackagesDao, which takes no
 * dependencies, so the factory holds only the module.
 */
package com.pelravik.android.home.dependencyinjection;

import com.pelravik.android.home.payment.data.PackagesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomModule_ProvidesPackagesDaoFactory implements Factory<PackagesDao> {
  private final RoomModule module;

  public RoomModule_ProvidesPackagesDaoFactory(RoomModule module) {
    this.module = module;
  }

  @Override
  public PackagesDao get() {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    // Nothing is cached, so each get() call runs the module method again.
    return Preconditions.checkNotNull(module.providesPackagesDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RoomModule_ProvidesPackagesDaoFactory create(RoomModule module) {
    return new RoomModule_ProvidesPackagesDaoFactory(module);
  }

  public static PackagesDao proxyProvidesPackagesDao(RoomModule instance) {
    return Preconditions.checkNotNull(instance.providesPackagesDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
