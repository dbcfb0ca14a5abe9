/*
 * Assigns the ViewModelFactory field of LinkUtilizationActivity. The create method wraps a
 * provider, and injectMembers takes one factory from that provider on each call. It stores the
 * factory through the static injectViewModelFactory, which writes the package-private field
 * directly.
 */
package com.pelravik.android.home.linkutilization.views;

import com.pelravik.android.home.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinkUtilizationActivity_MembersInjector
    implements MembersInjector<LinkUtilizationActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public LinkUtilizationActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LinkUtilizationActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new LinkUtilizationActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LinkUtilizationActivity instance) {
    // Asks the provider for a factory on every injection instead of caching one.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      LinkUtilizationActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
