/*
 * Injects the ViewModelFactory into HomeFibreInsuranceAcceptedPaymentActivity, taking a fresh
 * value from the provider on every injection. The activity calls this through its application
 * component in onCreate, before it uses the factory.
 */
package com.pelravik.android.home.payment.views;

import com.pelravik.android.home.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFibreInsuranceAcceptedPaymentActivity_MembersInjector
    implements MembersInjector<HomeFibreInsuranceAcceptedPaymentActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public HomeFibreInsuranceAcceptedPaymentActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HomeFibreInsuranceAcceptedPaymentActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new HomeFibreInsuranceAcceptedPaymentActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HomeFibreInsuranceAcceptedPaymentActivity instance) {
    // The provider is queried each time, so any scoping of the factory depends on how that
    // provider was built.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(HomeFibreInsuranceAcceptedPaymentActivity instance,
      ViewModelFactory viewModelFactory) {
    // Writes the field directly, so viewModelFactory in the activity must not be private.
    instance.viewModelFactory = viewModelFactory;
  }
}
