/*
 * Supplies a PackagesRepository to Dagger. get() first pulls a PackagesDao from its provider, then
 * hands it to RoomModule.providesPackagesRepository. The DAO binding is resolved again on every
 * call unless that provider caches it.
 */
package com.pelravik.android.home.dependencyinjection;

import com.pelravik.android.home.payment.data.PackagesDao;
import com.pelravik.android.home.payment.data.PackagesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomModule_ProvidesPackagesRepositoryFactory implements Factory<PackagesRepository> {
  private final RoomModule module;

  private final Provider<PackagesDao> packagesDaoProvider;

  public RoomModule_ProvidesPackagesRepositoryFactory(RoomModule module,
      Provider<PackagesDao> packagesDaoProvider) {
    this.module = module;
    this.packagesDaoProvider = packagesDaoProvider;
  }

  @Override
  public PackagesRepository get() {
    // A null from the module method fails here with a NullPointerException, so it never reaches
    // the injection site.
    return Preconditions.checkNotNull(module.providesPackagesRepository(packagesDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RoomModule_ProvidesPackagesRepositoryFactory create(RoomModule module,
      Provider<PackagesDao> packagesDaoProvider) {
    return new RoomModule_ProvidesPackagesRepositoryFactory(module, packagesDaoProvider);
  }

  /**
   * Static entry point for callers that already hold a resolved PackagesDao. It applies the same
   * non-null check as get().
   */
  public static PackagesRepository proxyProvidesPackagesRepository(RoomModule instance,
      PackagesDao packagesDao) {
    return Preconditions.checkNotNull(instance.providesPackagesRepository(packagesDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
