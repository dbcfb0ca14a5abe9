/*
 * Dagger member injector for InternetPlusPaymentActivity. Each injectMembers call takes a
 * ViewModelFactory from the Provider given at construction or through create, and stores it in the
 * activity's viewModelFactory field, which onCreate uses to build its view models. The static
 * injectViewModelFactory assigns a supplied factory directly.
 */
package com.pelravik.android.home.payment.views;

import com.pelravik.android.home.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InternetPlusPaymentActivity_MembersInjector
    implements MembersInjector<InternetPlusPaymentActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public InternetPlusPaymentActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<InternetPlusPaymentActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new InternetPlusPaymentActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InternetPlusPaymentActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      InternetPlusPaymentActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
