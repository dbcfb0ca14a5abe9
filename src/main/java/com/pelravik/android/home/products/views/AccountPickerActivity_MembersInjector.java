/*
 * Fills AccountPickerActivity's @Inject field viewModelFactory from a Provider held since
 * construction; create and the constructor both just keep that provider. injectViewModelFactory
 * assigns the field directly from this class, so the field has to stay non-private and in this
 * package.
 */
package com.pelravik.android.home.products.views;

import com.pelravik.android.home.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountPickerActivity_MembersInjector implements MembersInjector<AccountPickerActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AccountPickerActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AccountPickerActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AccountPickerActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AccountPickerActivity instance) {
    // The provider is queried on every injection, so each activity gets whatever value it yields
    // at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      AccountPickerActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
