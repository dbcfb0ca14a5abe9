/*
 * A Dagger factory that builds a new BarGraphRepository on each get call. It asks the BandwidthDao
 * provider every time, so whether the DAO is shared depends on how it is bound.
 */
package com.pelravik.android.home.linkutilization.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BarGraphRepository_Factory implements Factory<BarGraphRepository> {
  private final Provider<BandwidthDao> bandwidthDaoProvider;

  public BarGraphRepository_Factory(Provider<BandwidthDao> bandwidthDaoProvider) {  
    this.bandwidthDaoProvider = bandwidthDaoProvider;
  }

  @Override
  public BarGraphRepository get() {  
    return new BarGraphRepository(bandwidthDaoProvider.get());
  }

  /**
   * Wraps the given provider in a new factory.
   */
  public static BarGraphRepository_Factory create(Provider<BandwidthDao> bandwidthDaoProvider) {  
    return new BarGraphRepository_Factory(bandwidthDaoProvider);
  }
}
