/*
 * Supplies a UserDao to Dagger. It resolves a UserDatabase from its provider and passes it to
 * RoomModule.providesUserDao, which produces the type the user repository factory asks its
 * provider for.
 */
package com.pelravik.android.home.dependencyinjection;

import com.pelravik.android.home.landingpage.model.UserDao;
import com.pelravik.android.home.landingpage.model.UserDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomModule_ProvidesUserDaoFactory implements Factory<UserDao> {
  private final RoomModule module;

  private final Provider<UserDatabase> userDatabaseProvider;

  public RoomModule_ProvidesUserDaoFactory(RoomModule module,
      Provider<UserDatabase> userDatabaseProvider) {
    this.module = module;
    this.userDatabaseProvider = userDatabaseProvider;
  }

  @Override
  public UserDao get() {
    // The database provider is queried on each get(). If the module returns a null DAO, this
    // throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(module.providesUserDao(userDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RoomModule_ProvidesUserDaoFactory create(RoomModule module,
      Provider<UserDatabase> userDatabaseProvider) {
    return new RoomModule_ProvidesUserDaoFactory(module, userDatabaseProvider);
  }

  /**
   * Takes an already resolved UserDatabase and skips the provider. The null check is the same as
   * in get().
   */
  public static UserDao proxyProvidesUserDao(RoomModule instance, UserDatabase userDatabase) {
    return Preconditions.checkNotNull(instance.providesUserDao(userDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
