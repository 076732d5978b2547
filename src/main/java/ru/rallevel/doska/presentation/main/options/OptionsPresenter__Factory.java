/*
 * Builds an OptionsPresenter for the Toothpick injector. createInstance resolves twelve
 * dependencies from the given scope and passes them to the constructor in parameter order. Two of
 * them are PrimitiveWrapper instances that only their qualifier names, ScreenKey and
 * IsPublicProfile, tell apart. The flag methods all return false, so the presenter has no scope,
 * singleton or releasable marker.
 */
package ru.rallevel.doska.presentation.main.options;

import ru.rallevel.doska.di.PrimitiveWrapper;
import ru.rallevel.doska.entity.Search;
import ru.rallevel.doska.model.interactor.main.FeedInteractor;
import ru.rallevel.doska.model.interactor.main.OptionsInteractor;
import ru.rallevel.doska.model.interactor.public_profile.PublicProfileInteractor;
import ru.rallevel.doska.model.system.LocalCiceroneHolder;
import ru.rallevel.doska.model.system.ResourceManager;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;
import ru.rallevel.doska.model.system.flow.FlowRouter;
import ru.rallevel.doska.model.system.rxbus.RxBus;

import toothpick.Factory;
import toothpick.Scope;

public final class OptionsPresenter__Factory implements Factory<OptionsPresenter> {
  @Override
  public OptionsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    OptionsInteractor optionsInteractor = targetScope.getInstance(OptionsInteractor.class);
    // PublicProfileInteractor and FeedInteractor are looked up on every call with no condition, so
    // the scope needs bindings for both whatever the IsPublicProfile value turns out to be.
    PublicProfileInteractor publicProfileInteractor = targetScope.getInstance(PublicProfileInteractor.class);
    FeedInteractor feedInteractor = targetScope.getInstance(FeedInteractor.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    LocalCiceroneHolder localCiceroneHolder = targetScope.getInstance(LocalCiceroneHolder.class);
    RxBus rxBus = targetScope.getInstance(RxBus.class);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    // The ScreenKey wrapper is passed before the IsPublicProfile wrapper; since both share a type,
    // swapping them would compile yet hand each parameter the other's value.
    PrimitiveWrapper primitiveWrapper = targetScope.getInstance(PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.ScreenKey");
    PrimitiveWrapper primitiveWrapper_ = targetScope.getInstance(PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.IsPublicProfile");
    Search search = targetScope.getInstance(Search.class);
    AnalyticsManager analyticsManager = targetScope.getInstance(AnalyticsManager.class);
    return new OptionsPresenter(optionsInteractor, publicProfileInteractor, feedInteractor, schedulersProvider, localCiceroneHolder, rxBus, flowRouter, resourceManager, primitiveWrapper, primitiveWrapper_, search, analyticsManager);
  }

  /**
   * Returning the caller's scope means lookups start there and, as Toothpick resolves, fall back
   * to its parent scopes.
   */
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
