/*
 * Dagger members injector that fills MyProfileFragment's viewModelFactory field with a value taken
 * from a provider. It is the kind of object a Dagger component calls when the fragment asks to be
 * injected in onCreate.
 */
package com.pelravik.android.home.landingpage.views;

import com.pelravik.android.home.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyProfileFragment_MembersInjector implements MembersInjector<MyProfileFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public MyProfileFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<MyProfileFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new MyProfileFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(MyProfileFragment instance) {
        // Takes a value from the provider on each injection; whether that is a new factory depends
        // on the provider's scope.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Writes the package-private field directly, which is why this class sits in the fragment's
     * package.
     */
    public static void injectViewModelFactory(MyProfileFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
