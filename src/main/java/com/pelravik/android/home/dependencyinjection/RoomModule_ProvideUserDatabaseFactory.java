/*
 * Adapts RoomModule.provideUserDatabase to a Factory so the component can wrap it in a caching
 * provider. The static proxy makes the same checked call for callers that hold the module but no
 * factory.
 */
package com.pelravik.android.home.dependencyinjection;

import com.pelravik.android.home.landingpage.model.UserDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomModule_ProvideUserDatabaseFactory implements Factory<UserDatabase> {
  private final RoomModule module;

  public RoomModule_ProvideUserDatabaseFactory(RoomModule module) {
    this.module = module;
  }

  @Override
  public UserDatabase get() {
    // A null from the module becomes a NullPointerException with this message instead of a null
    // dependency.
    return Preconditions.checkNotNull(
        module.provideUserDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RoomModule_ProvideUserDatabaseFactory create(RoomModule module) {
    return new RoomModule_ProvideUserDatabaseFactory(module);
  }

  public static UserDatabase proxyProvideUserDatabase(RoomModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUserDatabase(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
