/*
 * Produces a LocationRepository from a FusedLocationProviderClient and Prefs, both taken from the
 * scope passed in. The location client is not built here. It is resolved like any other binding,
 * so some module reachable from that scope has to provide it.
 */
package ru.rallevel.doska.model.repository.global;

import com.google.android.gms.location.FusedLocationProviderClient;

import ru.rallevel.doska.model.data.storage.Prefs;

import toothpick.Factory;
import toothpick.Scope;

public final class LocationRepository__Factory implements Factory<LocationRepository> {
  @Override
  public LocationRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FusedLocationProviderClient fusedLocationProviderClient = targetScope.getInstance(FusedLocationProviderClient.class);
    Prefs prefs = targetScope.getInstance(Prefs.class);
    return new LocationRepository(fusedLocationProviderClient, prefs);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Resolution stays in the scope handed to createInstance, since hasScopeAnnotation reports
    // none.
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
