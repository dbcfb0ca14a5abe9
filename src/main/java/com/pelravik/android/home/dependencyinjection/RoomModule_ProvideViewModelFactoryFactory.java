/*
 * Turns the module's view-model-factory method into a Factory that resolves its three inputs from
 * providers only when get() runs, so no repository has to exist when this object is created. The
 * component creates one of these with DoubleCheck providers and wraps it in its own DoubleCheck.
 */
package com.pelravik.android.home.dependencyinjection;

import android.arch.lifecycle.ViewModelProvider;

import com.pelravik.android.home.landingpage.model.UserRepository;
import com.pelravik.android.home.linkutilization.model.BandwidthDao;
import com.pelravik.android.home.payment.data.PackagesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a ViewModelProvider.Factory from the two repository bindings and the bandwidth DAO; it
 * does no caching itself.
 */
public final class RoomModule_ProvideViewModelFactoryFactory
    implements Factory<ViewModelProvider.Factory> {
  private final RoomModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PackagesRepository> packagesRepositoryProvider;

  private final Provider<BandwidthDao> bandwidthDaoProvider;

  public RoomModule_ProvideViewModelFactoryFactory(
      RoomModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PackagesRepository> packagesRepositoryProvider,
      Provider<BandwidthDao> bandwidthDaoProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.packagesRepositoryProvider = packagesRepositoryProvider;
    this.bandwidthDaoProvider = bandwidthDaoProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Java evaluates the arguments left to right, so the user repository is resolved first, then
    // the packages repository, then the bandwidth DAO, and an exception from one stops the later
    // ones. A null result from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideViewModelFactory(
            userRepositoryProvider.get(), packagesRepositoryProvider.get(), bandwidthDaoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor: the providers are stored and not called, so nothing is built yet.
   */
  public static RoomModule_ProvideViewModelFactoryFactory create(
      RoomModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PackagesRepository> packagesRepositoryProvider,
      Provider<BandwidthDao> bandwidthDaoProvider) {
    return new RoomModule_ProvideViewModelFactoryFactory(
        module, userRepositoryProvider, packagesRepositoryProvider, bandwidthDaoProvider);
  }

  public static ViewModelProvider.Factory proxyProvideViewModelFactory(
      RoomModule instance, UserRepository userRepository, PackagesRepository packagesRepository,
      BandwidthDao bandwidthDao) {
    // Applies the same null check as get() for callers that already hold all three dependencies.
    return Preconditions.checkNotNull(
        instance.provideViewModelFactory(userRepository, packagesRepository, bandwidthDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
