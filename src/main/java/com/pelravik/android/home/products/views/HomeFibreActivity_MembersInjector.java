/*
 * Gives HomeFibreActivity its viewModelFactory by asking the stored Provider on each injectMembers
 * call. The static injectViewModelFactory writes the field directly, which needs the field to be
 * non-private and in this package; create simply wraps the constructor.
 */
package com.pelravik.android.home.products.views;

import com.pelravik.android.home.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFibreActivity_MembersInjector implements MembersInjector<HomeFibreActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public HomeFibreActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HomeFibreActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new HomeFibreActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HomeFibreActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      HomeFibreActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
