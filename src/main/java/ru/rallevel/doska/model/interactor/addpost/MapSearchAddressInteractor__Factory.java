/*
 * Creates MapSearchAddressInteractor objects for Toothpick, resolving an address-search
 * repository, a LocationInteractor and a schedulers provider from the given scope. The
 * LocationInteractor lookup may itself go through LocationInteractor__Factory, so building this
 * interactor can also resolve a location repository and a permissions repository.
 */
package ru.rallevel.doska.model.interactor.addpost;

import ru.rallevel.doska.model.interactor.global.LocationInteractor;
import ru.rallevel.doska.model.repository.addpost.MapSearchAddressRepository;
import ru.rallevel.doska.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class MapSearchAddressInteractor__Factory implements Factory<MapSearchAddressInteractor> {
  @Override
  public MapSearchAddressInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    MapSearchAddressRepository mapSearchAddressRepository = targetScope.getInstance(MapSearchAddressRepository.class);
    LocationInteractor locationInteractor = targetScope.getInstance(LocationInteractor.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
        return new MapSearchAddressInteractor(mapSearchAddressRepository, locationInteractor, schedulersProvider);
    }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the scope unchanged keeps every lookup in the caller's scope and its parents.
    return scope;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // All flags are false, so no caching is requested here.
    return false;
  }
}
