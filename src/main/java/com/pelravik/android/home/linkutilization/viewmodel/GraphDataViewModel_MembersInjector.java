/*
 * Dagger members injector for GraphDataViewModel: injectMembers takes one BandwidthDao from the
 * provider and assigns it straight to the view model's package-visible field.
 */
package com.pelravik.android.home.linkutilization.viewmodel;

import com.pelravik.android.home.linkutilization.model.BandwidthDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GraphDataViewModel_MembersInjector implements MembersInjector<GraphDataViewModel> {
    private final Provider<BandwidthDao> bandwidthDaoProvider;

    public GraphDataViewModel_MembersInjector(Provider<BandwidthDao> bandwidthDaoProvider) {
        this.bandwidthDaoProvider = bandwidthDaoProvider;
    }

    public static MembersInjector<GraphDataViewModel> create(Provider<BandwidthDao> bandwidthDaoProvider) {
        return new GraphDataViewModel_MembersInjector(bandwidthDaoProvider);
    }

    @Override
    public void injectMembers(GraphDataViewModel instance) {
        // get() is called on every injection, so each instance receives what the provider supplies
        // then, replacing the DAO set by the constructor.
        injectBandwidthDao(instance, bandwidthDaoProvider.get());
    }

    public static void injectBandwidthDao(GraphDataViewModel instance, BandwidthDao bandwidthDao) {
        instance.bandwidthDao = bandwidthDao;
    }
}
