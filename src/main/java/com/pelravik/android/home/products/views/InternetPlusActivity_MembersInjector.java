/*
 * Dagger members injector that fills InternetPlusActivity's @Inject viewModelFactory field from a
 * Provider; it is needed because field injection cannot go through a constructor.
 */
package com.pelravik.android.home.products.views;

import com.pelravik.android.home.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InternetPlusActivity_MembersInjector implements MembersInjector<InternetPlusActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public InternetPlusActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<InternetPlusActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new InternetPlusActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InternetPlusActivity instance) {
    // Calls the provider once per injection; whether that yields a new or a shared factory depends
    // on the provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      InternetPlusActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
