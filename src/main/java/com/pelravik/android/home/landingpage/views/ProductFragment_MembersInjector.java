/*
 * Supplies a ProductFragment with its ViewModelFactory. create wraps a provider, and injectMembers
 * pulls a value from it on each call and stores it through the static setter, which writes the
 * package-private field directly.
 */
package com.pelravik.android.home.landingpage.views;

import com.pelravik.android.home.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductFragment_MembersInjector implements MembersInjector<ProductFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ProductFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProductFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ProductFragment_MembersInjector(viewModelFactoryProvider);}

  @Override
  public void injectMembers(ProductFragment instance) {
    // The provider is queried on every injection, so whether fragments share a factory depends on
    // the provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());}

  public static void injectViewModelFactory(ProductFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
