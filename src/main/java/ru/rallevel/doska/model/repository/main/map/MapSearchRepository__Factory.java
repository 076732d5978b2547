/*
 * Supplies MapSearchRepository with its two dependencies, the API client and the schedulers
 * provider, both resolved from the scope passed in. Each flag method returns false.
 */
package ru.rallevel.doska.model.repository.main.map;

import ru.rallevel.doska.model.data.server.DoskaApi;
import ru.rallevel.doska.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class MapSearchRepository__Factory implements Factory<MapSearchRepository> {
  @Override
  public MapSearchRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DoskaApi doskaApi = targetScope.getInstance(DoskaApi.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // The API client comes first and the schedulers second, matching the constructor.
    return new MapSearchRepository(doskaApi, schedulersProvider);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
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
    // With no scope annotation, resolution stays in the caller's scope.
    return false;
  }
}
