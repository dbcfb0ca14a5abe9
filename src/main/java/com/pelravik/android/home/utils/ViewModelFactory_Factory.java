/*
 * Supplies ViewModelFactory instances to Dagger injection. Each constructor argument is fetched
 * from its Provider only when get is called.
 */
package com.pelravik.android.home.utils;

import com.pelravik.android.home.landingpage.model.UserRepository;
import com.pelravik.android.home.linkutilization.model.BandwidthDao;
import com.pelravik.android.home.payment.data.PackagesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  /**
   * The three providers are stored but not read until get runs.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PackagesRepository> packagesRepositoryProvider;

  private final Provider<BandwidthDao> bandwidthDaoProvider;

  public ViewModelFactory_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PackagesRepository> packagesRepositoryProvider,
      Provider<BandwidthDao> bandwidthDaoProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.packagesRepositoryProvider = packagesRepositoryProvider;
    this.bandwidthDaoProvider = bandwidthDaoProvider;
  }

  @Override
  public ViewModelFactory get() {
    // Each call constructs a new ViewModelFactory and asks every provider again. The arguments
    // must follow the constructor's order: user repository, packages repository, then DAO.
    return new ViewModelFactory(userRepositoryProvider.get(), packagesRepositoryProvider.get(), bandwidthDaoProvider.get());
  }

  /**
   * Static wrapper around the constructor; it never builds a repository or DAO itself.
   */
  public static ViewModelFactory_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PackagesRepository> packagesRepositoryProvider,
      Provider<BandwidthDao> bandwidthDaoProvider) {
    return new ViewModelFactory_Factory(userRepositoryProvider, packagesRepositoryProvider, bandwidthDaoProvider);
  }
}
