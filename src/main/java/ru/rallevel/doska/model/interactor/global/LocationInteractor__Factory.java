/*
 * Creates LocationInteractor objects for Toothpick, resolving a location repository and a
 * permissions repository from the given scope. MapSearchAddressInteractor__Factory asks the scope
 * for a LocationInteractor, so this factory may run as part of building that interactor.
 */
package ru.rallevel.doska.model.interactor.global;

import ru.rallevel.doska.model.repository.global.LocationRepository;
import ru.rallevel.doska.model.repository.global.PermissionsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class LocationInteractor__Factory implements Factory<LocationInteractor> {
  @Override
  public LocationInteractor createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so both lookups use the caller's scope and its
    // parents.
    Scope targetScope = getTargetScope(scope);
    LocationRepository locationRepository = targetScope.getInstance(LocationRepository.class);
    PermissionsRepository permissionsRepository = targetScope.getInstance(PermissionsRepository.class);
        return new LocationInteractor(locationRepository, permissionsRepository);
    }

  @Override
  public Scope getTargetScope(Scope scope) {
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
    return false;
  }
}
