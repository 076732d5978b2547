/*
 * Builds a CustomFeedRepository for Toothpick by taking its four dependencies from the requesting
 * scope and passing them to the constructor in the same order. Each of the five flag methods
 * returns false, so the factory declares no scope, singleton or releasable marking for the
 * repository.
 */
package ru.rallevel.doska.model.repository.custom_feed;

import ru.rallevel.doska.di.PrimitiveWrapper;
import ru.rallevel.doska.model.data.database.AppDatabase;
import ru.rallevel.doska.model.data.server.DoskaApi;
import ru.rallevel.doska.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class CustomFeedRepository__Factory implements Factory<CustomFeedRepository> {
  @Override
  public CustomFeedRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DoskaApi doskaApi = targetScope.getInstance(DoskaApi.class);
    AppDatabase appDatabase = targetScope.getInstance(AppDatabase.class);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    // The page size is a PrimitiveWrapper bound under this exact qualifier name, so renaming the
    // qualifier without changing this string breaks the lookup.
    PrimitiveWrapper pageSize = targetScope.getInstance(PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.DefaultPageSize");
    return new CustomFeedRepository(doskaApi, appDatabase, schedulers, pageSize);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the scope unchanged means every lookup starts in the scope that asked, and
    // Toothpick falls back to its parent scopes from there.
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
