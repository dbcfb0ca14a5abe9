/*
 * Dagger factory that builds a PackagesRepository from a provided PackagesDao.
 */
package com.pelravik.android.home.payment.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackagesRepository_Factory implements Factory<PackagesRepository> {
  private final Provider<PackagesDao> packagesDaoProvider;

  public PackagesRepository_Factory(Provider<PackagesDao> packagesDaoProvider) {
    this.packagesDaoProvider = packagesDaoProvider;
  }

  @Override
  public PackagesRepository get() {
    // Each get() asks the provider for a DAO and returns a new repository, so this factory caches
    // nothing.
    return new PackagesRepository(packagesDaoProvider.get());
  }

  public static PackagesRepository_Factory create(Provider<PackagesDao> packagesDaoProvider) {
    return new PackagesRepository_Factory(packagesDaoProvider);
  }
}
