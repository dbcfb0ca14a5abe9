/*
 * Sets InsuranceInfoActivity's viewModelFactory field from a Dagger provider. The field's type is
 * the lifecycle library's general ViewModelProvider.Factory interface rather than the app's own
 * factory class. create wraps the provider, injectMembers asks it for a value on each call, and
 * injectViewModelFactory performs the direct field assignment, so the field cannot be private.
 */
package com.pelravik.android.home.products.views;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsuranceInfoActivity_MembersInjector implements MembersInjector<InsuranceInfoActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public InsuranceInfoActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<InsuranceInfoActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new InsuranceInfoActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InsuranceInfoActivity instance) {
    // A value is fetched per injected instance, so sharing depends on how the provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(InsuranceInfoActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
