/*
 * Supplies OTPFragment's view model factory during dependency injection. It keeps a provider, and
 * injectMembers fetches a factory from it on each call and writes it into the fragment's
 * package-private field, which is why that field can't be private. The static
 * injectViewModelFactory lets callers set the field with a factory they already hold.
 */
package com.pelravik.android.home.login.views;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OTPFragment_MembersInjector implements MembersInjector<OTPFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OTPFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OTPFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OTPFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OTPFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      OTPFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
