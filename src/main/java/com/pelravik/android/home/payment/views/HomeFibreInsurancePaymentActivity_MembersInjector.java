/*
 * Dagger members injector that fills HomeFibreInsurancePaymentActivity.viewModelFactory by direct
 * field assignment from a Provider.
 */
package com.pelravik.android.home.payment.views;

import com.pelravik.android.home.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFibreInsurancePaymentActivity_MembersInjector
    implements MembersInjector<HomeFibreInsurancePaymentActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public HomeFibreInsurancePaymentActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HomeFibreInsurancePaymentActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new HomeFibreInsurancePaymentActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HomeFibreInsurancePaymentActivity instance) {
    // Asks the provider for a value on every injection, so whether instances are shared is up to
    // the provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      HomeFibreInsurancePaymentActivity instance, ViewModelFactory viewModelFactory) {
    // This direct assignment needs the @Inject field to stay non-private.
    instance.viewModelFactory = viewModelFactory;
  }
}
