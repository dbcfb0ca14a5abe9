/*
 * Fills GetHelpHomeInsurance.viewModelFactory for Dagger from a Provider. injectMembers asks the
 * provider for a value on every call and passes it to the static injectViewModelFactory. That
 * method writes the field directly, which is why the field cannot be private.
 */
package com.pelravik.android.home.gethelp.views;

import com.pelravik.android.home.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetHelpHomeInsurance_MembersInjector implements MembersInjector<GetHelpHomeInsurance> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public GetHelpHomeInsurance_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<GetHelpHomeInsurance> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new GetHelpHomeInsurance_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(GetHelpHomeInsurance instance) {
        // Whether get() returns a new or shared factory depends on how the provider is bound.
        GetHelpHomeInsurance_MembersInjector.injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(GetHelpHomeInsurance instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
