/*
 * Builds MapAddressPresenter for Toothpick. createInstance looks up the address-search interactor,
 * schedulers, router, event bus and a starting osmdroid GeoPoint from the requesting scope and
 * passes them to the constructor in that order.
 */
package ru.rallevel.doska.presentation.addpost.map;

import toothpick.Factory;
import toothpick.Scope;

public final class MapAddressPresenter__Factory
    implements Factory<ru.rallevel.doska.presentation.addpost.map.MapAddressPresenter> {
  /**
   * All five annotation flags return false, so Toothpick does not cache this presenter and creates
   * one per request.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public ru.rallevel.doska.presentation.addpost.map.MapAddressPresenter createInstance(
      Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.rallevel.doska.model.interactor.addpost.MapSearchAddressInteractor param1 = (ru.rallevel.doska.model.interactor.addpost.MapSearchAddressInteractor) targetScope.getInstance(ru.rallevel.doska.model.interactor.addpost.MapSearchAddressInteractor.class);
    ru.rallevel.doska.model.system.SchedulersProvider param2 = (ru.rallevel.doska.model.system.SchedulersProvider) targetScope.getInstance(ru.rallevel.doska.model.system.SchedulersProvider.class);
    ru.rallevel.doska.model.system.flow.FlowRouter param3 = (ru.rallevel.doska.model.system.flow.FlowRouter) targetScope.getInstance(ru.rallevel.doska.model.system.flow.FlowRouter.class);
    ru.rallevel.doska.model.system.rxbus.RxBus param4 = (ru.rallevel.doska.model.system.rxbus.RxBus) targetScope.getInstance(ru.rallevel.doska.model.system.rxbus.RxBus.class);
    // The GeoPoint is resolved by class alone, so whichever unnamed GeoPoint the scope chain binds
    // becomes the presenter's starting point; the scope must provide one before the presenter is
    // requested.
    org.osmdroid.util.GeoPoint param5 = (org.osmdroid.util.GeoPoint) targetScope.getInstance(org.osmdroid.util.GeoPoint.class);
    // Each argument has a distinct type, so any reordering against the constructor fails to
    // compile.
    return new ru.rallevel.doska.presentation.addpost.map.MapAddressPresenter(param1, param2, param3, param4, param5);
  }
}
