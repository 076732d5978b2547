/*
 * Supplies Toothpick with MapSearchInteractor objects by resolving a MapSearchRepository and a
 * LocationInteractor from the given scope and passing both to the constructor.
 */
package ru.rallevel.doska.model.interactor.main;

import ru.rallevel.doska.model.interactor.global.LocationInteractor;
import ru.rallevel.doska.model.repository.main.map.MapSearchRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class MapSearchInteractor__Factory implements Factory<MapSearchInteractor> {
  @Override
  public MapSearchInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    MapSearchRepository mapSearchRepository = targetScope.getInstance(MapSearchRepository.class);
    LocationInteractor locationInteractor = targetScope.getInstance(LocationInteractor.class);
    // Both lookups finish before construction, so if either cannot be resolved no interactor is
    // built.
    MapSearchInteractor mapSearchInteractor = new MapSearchInteractor(mapSearchRepository, locationInteractor);
    return mapSearchInteractor;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the incoming scope unchanged means dependencies come from wherever the request was
    // made, not from some annotated parent scope.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // False here matches getTargetScope, which does no scope redirection.
    return false;
  }
}
