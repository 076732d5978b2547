/*
 * Builds a MapOptionsPresenter for the Toothpick injector. createInstance takes eight dependencies
 * from the passed scope, one of them the PrimitiveWrapper named by the ScreenKey qualifier, and
 * calls the constructor with them in its parameter order. The flag methods all return false, so
 * nothing marks the presenter as scoped, singleton or releasable.
 */
package ru.rallevel.doska.presentation.main.options;

import ru.rallevel.doska.di.PrimitiveWrapper;
import ru.rallevel.doska.entity.Search;
import ru.rallevel.doska.model.interactor.main.OptionsInteractor;
import ru.rallevel.doska.model.system.LocalCiceroneHolder;
import ru.rallevel.doska.model.system.ResourceManager;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;
import ru.rallevel.doska.model.system.rxbus.RxBus;

import toothpick.Factory;
import toothpick.Scope;

public final class MapOptionsPresenter__Factory implements Factory<MapOptionsPresenter> {
  @Override
  public MapOptionsPresenter createInstance(Scope scope) {
    // Because getTargetScope returns its argument, Search and the other values come from the
    // caller's scope or, following Toothpick's lookup, its parent scopes.
    Scope targetScope = getTargetScope(scope);
    OptionsInteractor optionsInteractor = targetScope.getInstance(OptionsInteractor.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    LocalCiceroneHolder localCiceroneHolder = targetScope.getInstance(LocalCiceroneHolder.class);
    RxBus rxBus = targetScope.getInstance(RxBus.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    PrimitiveWrapper primitiveWrapper = targetScope.getInstance(PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.ScreenKey");
    Search search = targetScope.getInstance(Search.class);
    AnalyticsManager analyticsManager = targetScope.getInstance(AnalyticsManager.class);
    // Arguments follow the constructor's parameter order, so this list has to be changed whenever
    // that constructor's signature changes.
    return new MapOptionsPresenter(optionsInteractor, schedulersProvider, localCiceroneHolder, rxBus, resourceManager, primitiveWrapper, search, analyticsManager);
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
