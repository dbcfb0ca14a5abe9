/*
 * Dagger member injector that assigns a ViewModelFactory from a Provider to LandingActivity's
 * viewModelFactory field. create builds an instance around the provider. injectMembers obtains a
 * factory and hands it to the static injectViewModelFactory.
 */
package com.pelravik.android.home.landingpage.views;

import com.pelravik.android.home.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LandingActivity_MembersInjector implements MembersInjector<LandingActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public LandingActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LandingActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new LandingActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LandingActivity instance) {
    // Calls get on each injection, so scoping decides whether the same factory is reused.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LandingActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
