/*
 * A Dagger factory that creates a new LineGraphRepository on every get call. It fetches the
 * BandwidthDao from its provider each time, so whether that DAO is shared depends on how it is
 * bound.
 */
package com.pelravik.android.home.linkutilization.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LineGraphRepository_Factory implements Factory<LineGraphRepository> {
  private final Provider<BandwidthDao> bandwidthDaoProvider;

  public LineGraphRepository_Factory(Provider<BandwidthDao> bandwidthDaoProvider) {  
    this.bandwidthDaoProvider = bandwidthDaoProvider;
  }

  @Override
  public LineGraphRepository get() {  
    return new LineGraphRepository(bandwidthDaoProvider.get());
  }

  /**
   * Wraps the given provider in a new factory.
   */
  public static LineGraphRepository_Factory create(Provider<BandwidthDao> bandwidthDaoProvider) {  
    return new LineGraphRepository_Factory(bandwidthDaoProvider);
  }
}
