/*
 * Lets Dagger fill HomeFragment's dependencies after the fragment has been constructed. Each
 * injectMembers call takes one value from the provider and writes it through the static
 * injectViewModelFactory, which can also be called on its own to set the field.
 */
package com.pelravik.android.home.landingpage.views;

import com.pelravik.android.home.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the view model factory into HomeFragment's package-visible field.
 */
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public HomeFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new HomeFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(HomeFragment instance,
      ViewModelFactory viewModelFactory) {
    // A plain field write with no null check, so whatever the provider returned is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
