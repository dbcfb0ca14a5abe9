/*
 * Sets StaffPaymentActivity's viewModelFactory field, taking the value from a Provider.
 */
package com.pelravik.android.home.payment.views;

import com.pelravik.android.home.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StaffPaymentActivity_MembersInjector implements MembersInjector<StaffPaymentActivity> {
  /**
   * Asked for a value once on each call to injectMembers.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public StaffPaymentActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<StaffPaymentActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new StaffPaymentActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StaffPaymentActivity instance) {
    // Each activity injected gets the provider's value from a new get() call.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so a factory can be assigned directly without creating an injector.
   */
  public static void injectViewModelFactory(
      StaffPaymentActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
