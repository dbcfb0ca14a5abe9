/*
 * Dagger member injector that fills ManagementFragment's viewModelFactory field from a Provider.
 * create wraps the provider. injectMembers fetches a factory and passes it to the static
 * injectViewModelFactory, which other generated code can also call directly.
 */
package com.pelravik.android.home.landingpage.views;

import com.pelravik.android.home.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManagementFragment_MembersInjector
    implements MembersInjector<ManagementFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ManagementFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ManagementFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ManagementFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ManagementFragment instance) {
    // The provider's get runs on every injection, so whether fragments share one factory depends
    // on its scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ManagementFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
