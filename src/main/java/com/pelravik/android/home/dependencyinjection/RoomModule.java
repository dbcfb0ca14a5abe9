/*
 * Supplies the storage-layer bindings. The module opens one UserDatabase when it is constructed,
 * then hands out its DAOs, repositories wrapping those DAOs, and a ViewModelFactory that combines
 * them. The methods themselves create a new repository or factory on every call, and single
 * instances come from the component's DoubleCheck providers.
 */
package com.pelravik.android.home.dependencyinjection;

import android.app.Application;
import android.arch.lifecycle.ViewModelProvider;

import com.pelravik.android.home.landingpage.model.UserDao;
import com.pelravik.android.home.landingpage.model.UserDatabase;
import com.pelravik.android.home.landingpage.model.UserRepository;
import com.pelravik.android.home.linkutilization.model.BandwidthDao;
import com.pelravik.android.home.linkutilization.model.BarGraphRepository;
import com.pelravik.android.home.linkutilization.model.LineGraphRepository;
import com.pelravik.android.home.payment.data.PackagesDao;
import com.pelravik.android.home.payment.data.PackagesRepository;
import com.pelravik.android.home.utils.ViewModelFactory;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class RoomModule {
    private final UserDatabase userDatabase;

    public RoomModule(Application application) {
        // The database is obtained when the module is constructed, before any component exists, so
        // the lookup runs on whichever thread creates the module.
        userDatabase = UserDatabase.getDatabase(application);
    }

    @Provides
    @Singleton
    UserRepository providesUserRepository(UserDao userDao) {
        return new UserRepository(userDao);
    }

    /**
     * BandwidthDao goes to the view model factories; the graph repositories are declared here, but
     * this component has no field that provides them.
     */
    @Provides
    @Singleton
    BandwidthDao providesBandwidthDao() {
        return userDatabase.bandwidthDao();
    }

    @Provides
    @Singleton
    BarGraphRepository providesBarGraphRepository(BandwidthDao bandwidthDao) {
        return new BarGraphRepository(bandwidthDao);
    }

    @Provides
    @Singleton
    LineGraphRepository providesLineGraphRepository(BandwidthDao bandwidthDao) {
        return new LineGraphRepository(bandwidthDao);
    }

    @Provides
    @Singleton
    UserDao providesUserDao(UserDatabase userDatabase) {
        return userDatabase.userDao();
    }


    @Provides
    @Singleton
    UserDatabase provideUserDatabase(){
        // Returns the field set in the constructor, so repeated calls give the same object even
        // without the component's caching.
        return userDatabase;
    }

    //Provide Package Dao
    @Provides
    @Singleton
    PackagesDao providesPackagesDao() {
        return userDatabase.packagesDao();
    }

    //Provide Package Repository
    @Provides
    @Singleton
    PackagesRepository providesPackagesRepository(PackagesDao packagesDao) {
        // A new repository on each call; it is shared only because the component caches this
        // binding.
        return new PackagesRepository(packagesDao);
    }

    //Provide View Model Factory
    @Provides
    @Singleton
    ViewModelProvider.Factory provideViewModelFactory(UserRepository userRepository, PackagesRepository packageRepository, BandwidthDao bandwidthDao) {
        // A new ViewModelFactory on each call, fed whatever repository and DAO objects the
        // caller's providers give.
        return new ViewModelFactory(userRepository, packageRepository, bandwidthDao);
    }
}
