/*
 * Creates a FavoritePostsRepository by resolving DoskaApi, AppDatabase and SchedulersProvider from
 * the given scope and handing them to the constructor in that order. No scope, singleton or
 * releasable marking is reported, so resolution stays in the caller's scope.
 */
package ru.rallevel.doska.model.repository.favorite.posts;

import ru.rallevel.doska.model.data.database.AppDatabase;
import ru.rallevel.doska.model.data.server.DoskaApi;
import ru.rallevel.doska.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class FavoritePostsRepository__Factory implements Factory<FavoritePostsRepository> {
  @Override
  public FavoritePostsRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DoskaApi doskaApi = targetScope.getInstance(DoskaApi.class);
    AppDatabase appDatabase = targetScope.getInstance(AppDatabase.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // The constructor's argument order is API client, database, schedulers, and the lookups above
    // follow that same order.
    return new FavoritePostsRepository(doskaApi, appDatabase, schedulersProvider);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // False here means the repository is not declared as a singleton.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
