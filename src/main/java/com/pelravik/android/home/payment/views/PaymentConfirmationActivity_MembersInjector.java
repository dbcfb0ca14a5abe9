/*
 * Sets PaymentConfirmationActivity's viewModelFactory field, taking the value from a Provider. The
 * activity itself triggers this from onCreate before it uses the factory.
 */
package com.pelravik.android.home.payment.views;

import com.pelravik.android.home.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentConfirmationActivity_MembersInjector
    implements MembersInjector<PaymentConfirmationActivity> {
  /**
   * Asked for a value once on each call to injectMembers.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PaymentConfirmationActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PaymentConfirmationActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PaymentConfirmationActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PaymentConfirmationActivity instance) {
    // Gets a new value from the provider for each activity, then assigns it through the static
    // helper.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so a factory can be set directly without creating an injector.
   */
  public static void injectViewModelFactory(
      PaymentConfirmationActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
