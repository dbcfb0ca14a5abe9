/*
 * Sets HomeInsuranceActivity's viewModelFactory field from a Dagger provider. create wraps the
 * provider, and injectMembers asks it for a value on every call and hands that value to
 * injectViewModelFactory. injectViewModelFactory can also be called directly with a ready factory.
 * It assigns the field directly, so that field cannot be private.
 */
package com.pelravik.android.home.products.views;

import com.pelravik.android.home.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeInsuranceActivity_MembersInjector implements MembersInjector<HomeInsuranceActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public HomeInsuranceActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HomeInsuranceActivity> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new HomeInsuranceActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HomeInsuranceActivity instance) {
    // Each injection asks the provider again, so whether instances are shared depends on the
    // provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(HomeInsuranceActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
