/*
 * Builds a MapSearchPresenter for the Toothpick injector by resolving its nine dependencies from
 * the given scope and passing them to the constructor in parameter order. Among them are a
 * Cicerone Router and the ScreenKey-qualified PrimitiveWrapper. Every flag method returns false,
 * so the presenter carries no scope, singleton or releasable marker, and createInstance makes a
 * fresh one on each call.
 */
package ru.rallevel.doska.presentation.main.map;

import ru.terrakok.cicerone.Router;
import ru.rallevel.doska.di.PrimitiveWrapper;
import ru.rallevel.doska.entity.Search;
import ru.rallevel.doska.model.interactor.main.MapSearchInteractor;
import ru.rallevel.doska.model.system.LocalCiceroneHolder;
import ru.rallevel.doska.model.system.ResourceManager;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;
import ru.rallevel.doska.model.system.rxbus.RxBus;

import toothpick.Factory;
import toothpick.Scope;

public final class MapSearchPresenter__Factory implements Factory<MapSearchPresenter> {
  @Override
  public MapSearchPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    MapSearchInteractor mapSearchInteractor = targetScope.getInstance(MapSearchInteractor.class);
    LocalCiceroneHolder localCiceroneHolder = targetScope.getInstance(LocalCiceroneHolder.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // The Router is requested by type with no qualifier, so the scope needs an unnamed Router
    // binding for this lookup to succeed.
    Router router = targetScope.getInstance(Router.class);
    RxBus rxBus = targetScope.getInstance(RxBus.class);
    // Only the binding registered under the ScreenKey name matches here; an unnamed
    // PrimitiveWrapper binding would not be picked up.
    PrimitiveWrapper primitiveWrapper = targetScope.getInstance(PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.ScreenKey");
    Search search = targetScope.getInstance(Search.class);
    AnalyticsManager analyticsManager = targetScope.getInstance(AnalyticsManager.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    return new MapSearchPresenter(mapSearchInteractor, localCiceroneHolder, schedulersProvider, router, rxBus, primitiveWrapper, search, analyticsManager, resourceManager);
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
  public boolean hasScopeAnnotation() {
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
}
