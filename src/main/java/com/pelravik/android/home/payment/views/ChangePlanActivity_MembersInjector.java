/*
 * Dagger MembersInjector that fills ChangePlanActivity's viewModelFactory field from a Provider.
 * ChangePlanActivity's onCreate reaches it through the application component's inject call.
 */
package com.pelravik.android.home.payment.views;

import com.pelravik.android.home.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePlanActivity_MembersInjector implements MembersInjector<ChangePlanActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ChangePlanActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChangePlanActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ChangePlanActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChangePlanActivity instance) {
    // Takes a value from the provider on each call, so whether activities share one factory
    // depends on the provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      ChangePlanActivity instance, ViewModelFactory viewModelFactory) {
    // Writes the field directly, so viewModelFactory must stay non-private. Injection must run
    // before onCreate passes the factory to ViewModelProviders.
    instance.viewModelFactory = viewModelFactory;
  }
}
