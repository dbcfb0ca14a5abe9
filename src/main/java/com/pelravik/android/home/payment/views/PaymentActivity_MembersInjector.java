/*
 * Sets PaymentActivity's viewModelFactory field, taking the value from a Provider.
 */
package com.pelravik.android.home.payment.views;

import com.pelravik.android.home.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
  /**
   * Asked for a value once on each injectMembers call.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PaymentActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PaymentActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PaymentActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PaymentActivity instance) {
    // Gets a new value from the provider for each activity injected.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so a factory can be assigned directly without creating an injector.
   */
  public static void injectViewModelFactory(
      PaymentActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
