/*
 * Builds each screen's ViewModel on request, passing it only the repositories or DAO it needs. The
 * three dependencies are injected once into this factory and held in final fields, so every
 * ViewModel it creates gets the same UserRepository, PackagesRepository and BandwidthDao
 * instances. Checks run in a fixed order and the first match wins.
 */
package com.pelravik.android.home.utils;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.pelravik.android.home.authorization.viewmodels.AuthClientViewModel;
import com.pelravik.android.home.landingpage.model.UserRepository;
import com.pelravik.android.home.landingpage.viewmodel.HomePageViewModel;
import com.pelravik.android.home.landingpage.viewmodel.ManageViewModel;
import com.pelravik.android.home.landingpage.viewmodel.MyProfileViewModel;
import com.pelravik.android.home.linkutilization.model.BandwidthDao;
import com.pelravik.android.home.linkutilization.viewmodel.GraphDataViewModel;
import com.pelravik.android.home.login.viewmodel.UserLoginViewModel;
import com.pelravik.android.home.payment.data.PackagesRepository;
import com.pelravik.android.home.payment.viewmodel.PaymentViewModel;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Factory Class that implements the {@link ViewModelProvider.Factory} interface,
 * and associates the respective dependencies to their activities or fragments
 *
 */
@Singleton
public class ViewModelFactory implements ViewModelProvider.Factory {

    //declare final packages repository, user repository as fields
    private final PackagesRepository packagesRepository;
    private final UserRepository userRepository;
    /**
     * Only GraphDataViewModel receives this DAO.
     */
    private final BandwidthDao bandwidthDao;

    /**
     * sets the values of the passed in repositories and DAO to the fields above
     *
     */
    @Inject
    public ViewModelFactory(UserRepository userRepository, PackagesRepository packagesRepository, BandwidthDao bandwidthDao) {
        // Stores the injected dependencies unchanged; no ViewModel is built until create is
        // called.
        this.userRepository = userRepository;
        this.packagesRepository = packagesRepository;
        this.bandwidthDao = bandwidthDao;
    }

    /**
     * method to create ViewModel passed as a generic
     *
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends  ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is true when modelClass is this class or one of its supertypes, so
        // asking for plain ViewModel.class matches here first and returns a UserLoginViewModel.
        if (modelClass.isAssignableFrom(UserLoginViewModel.class))
            return (T) new UserLoginViewModel();

        if (modelClass.isAssignableFrom(HomePageViewModel.class))
            return (T) new HomePageViewModel(userRepository);

        if (modelClass.isAssignableFrom(MyProfileViewModel.class))
            return (T) new MyProfileViewModel(userRepository);

        // PaymentViewModel is the only one given both repositories, packages first and then user.
        if (modelClass.isAssignableFrom(PaymentViewModel.class))
            return (T) new PaymentViewModel(packagesRepository, userRepository);

        if (modelClass.isAssignableFrom(AuthClientViewModel.class))
            return (T) new AuthClientViewModel();

        // This ViewModel gets the DAO directly rather than a repository.
        if (modelClass.isAssignableFrom(GraphDataViewModel.class))
            return (T) new GraphDataViewModel(bandwidthDao);

        if (modelClass.isAssignableFrom(ManageViewModel.class))
            return (T) new ManageViewModel();

        // A ViewModel class with no branch above ends here, so each new ViewModel needs its own
        // check added.
        throw new IllegalArgumentException("ViewModel Not Found!");
    }
}
