/*
 * Supplies the viewModelFactory field of an InternetPlusInsurancePaymentActivity for Dagger. A
 * Provider given at construction or through create is asked for a ViewModelFactory on every
 * injectMembers call, and the static injectViewModelFactory writes a supplied factory straight
 * into the field. That field must be visible to this package for the assignment to compile.
 */
package com.pelravik.android.home.payment.views;

import com.pelravik.android.home.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InternetPlusInsurancePaymentActivity_MembersInjector
    implements MembersInjector<InternetPlusInsurancePaymentActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public InternetPlusInsurancePaymentActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<InternetPlusInsurancePaymentActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new InternetPlusInsurancePaymentActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InternetPlusInsurancePaymentActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      InternetPlusInsurancePaymentActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
