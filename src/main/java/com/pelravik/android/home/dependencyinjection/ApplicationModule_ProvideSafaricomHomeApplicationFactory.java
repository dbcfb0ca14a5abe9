/*
 * Wraps ApplicationModule's application provider as a Factory. Both get and the static proxy call
 * the module method and reject a null result through Preconditions.checkNotNull, and create builds
 * a factory tied to one module instance.
 */
package com.pelravik.android.home.dependencyinjection;

import com.pelravik.android.home.SafaricomHomeApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSafaricomHomeApplicationFactory
    implements Factory<SafaricomHomeApplication> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSafaricomHomeApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SafaricomHomeApplication get() {
    // A module constructed with null throws here with this message instead of passing null on to
    // dependents.
    return Preconditions.checkNotNull(module.provideSafaricomHomeApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideSafaricomHomeApplicationFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideSafaricomHomeApplicationFactory(module);
  }

  public static SafaricomHomeApplication proxyProvideSafaricomHomeApplication(
      ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideSafaricomHomeApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
