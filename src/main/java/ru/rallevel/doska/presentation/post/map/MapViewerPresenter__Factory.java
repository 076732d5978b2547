/*
 * Builds a MapViewerPresenter for Toothpick by fetching a GeoPoint and a Router from the given
 * scope and passing them to its constructor. The flag methods all return false, so the scope is
 * not told to keep a single presenter, to scope it, or to release it.
 */
package ru.rallevel.doska.presentation.post.map;

import org.osmdroid.util.GeoPoint;

import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class MapViewerPresenter__Factory implements Factory<MapViewerPresenter> {
  @Override
  public MapViewerPresenter createInstance(Scope scope) {
    // The lookups run in the caller's scope, since getTargetScope hands it back unchanged.
    Scope scope_ = getTargetScope(scope);
    GeoPoint param1    = scope_.getInstance(GeoPoint.class);
    Router param2 = scope_.getInstance(Router.class);
    return new MapViewerPresenter(param1, param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
