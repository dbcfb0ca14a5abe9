/*
 * Supplies a UserRepository to Dagger. It pulls a UserDao from its provider and passes it to
 * RoomModule.providesUserRepository, which forms the last step of the database, DAO, repository
 * chain for users.
 */
package com.pelravik.android.home.dependencyinjection;

import com.pelravik.android.home.landingpage.model.UserDao;
import com.pelravik.android.home.landingpage.model.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomModule_ProvidesUserRepositoryFactory implements Factory<UserRepository> {
  private final RoomModule module;

  private final Provider<UserDao> userDaoProvider;

  public RoomModule_ProvidesUserRepositoryFactory(RoomModule module,
      Provider<UserDao> userDaoProvider) {
    this.module = module;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public UserRepository get() {
    // Each call resolves the DAO and runs the module method again. If the module returns null,
    // this throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(module.providesUserRepository(userDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RoomModule_ProvidesUserRepositoryFactory create(RoomModule module,
      Provider<UserDao> userDaoProvider) {
    return new RoomModule_ProvidesUserRepositoryFactory(module, userDaoProvider);
  }

  /**
   * For callers that already hold a UserDao. It calls the module directly and applies the same
   * non-null check.
   */
  public static UserRepository proxyProvidesUserRepository(RoomModule instance, UserDao userDao) {
    return Preconditions.checkNotNull(instance.providesUserRepository(userDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
