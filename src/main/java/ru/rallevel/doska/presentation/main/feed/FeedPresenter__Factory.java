/*
 * Builds a FeedPresenter for the Toothpick injector. createInstance looks up each constructor
 * dependency in the scope it is given and passes them to the constructor in its parameter order.
 * Two of those dependencies are PrimitiveWrapper values that only their qualifier names tell
 * apart. The flag methods all return false, so nothing marks the presenter as scoped, singleton or
 * releasable.
 */
package ru.rallevel.doska.presentation.main.feed;

import ru.rallevel.doska.di.PrimitiveWrapper;
import ru.rallevel.doska.entity.Search;
import ru.rallevel.doska.model.data.auth.AuthHolder;
import ru.rallevel.doska.model.interactor.favorite.subscribes.SubscribesInteractor;
import ru.rallevel.doska.model.interactor.global.AppInteractor;
import ru.rallevel.doska.model.interactor.main.FeedInteractor;
import ru.rallevel.doska.model.system.LocalCiceroneHolder;
import ru.rallevel.doska.model.system.ResourceManager;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;
import ru.rallevel.doska.model.system.flow.FlowRouter;
import ru.rallevel.doska.model.system.rxbus.RxBus;
import ru.rallevel.doska.presentation.global.GlobalTabController;

import toothpick.Factory;
import toothpick.Scope;

public final class FeedPresenter__Factory implements Factory<FeedPresenter> {
  @Override
  public FeedPresenter createInstance(Scope scope) {
    // getTargetScope hands back its argument, so every lookup below runs against the scope the
    // caller supplied, and each call constructs a new presenter.
    Scope targetScope = getTargetScope(scope);
    // Both PrimitiveWrapper lookups share one type and differ only by the qualifier string; this
    // ScreenKey one must land in the first constructor parameter.
    PrimitiveWrapper primitiveWrapper = targetScope.getInstance(PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.ScreenKey");
    Search search = targetScope.getInstance(Search.class);
    FeedInteractor feedInteractor = targetScope.getInstance(FeedInteractor.class);
    AuthHolder authHolder = targetScope.getInstance(AuthHolder.class);
    SubscribesInteractor subscribesInteractor = targetScope.getInstance(SubscribesInteractor.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    GlobalTabController globalTabController = targetScope.getInstance(GlobalTabController.class);
    AppInteractor appInteractor = targetScope.getInstance(AppInteractor.class);
    LocalCiceroneHolder localCiceroneHolder = targetScope.getInstance(LocalCiceroneHolder.class);
    RxBus rxBus = targetScope.getInstance(RxBus.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    AnalyticsManager analyticsManager = targetScope.getInstance(AnalyticsManager.class);
    // The BannerIndex wrapper goes last in the constructor call; swapping it with the ScreenKey
    // wrapper would still compile because the types match, but would give the presenter the wrong
    // values.
    PrimitiveWrapper primitiveWrapper_ = targetScope.getInstance(PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.BannerIndex");
    return new FeedPresenter(primitiveWrapper, search, feedInteractor, authHolder, subscribesInteractor, schedulersProvider, flowRouter, globalTabController, appInteractor, localCiceroneHolder, rxBus, resourceManager, analyticsManager, primitiveWrapper_);
  }

  /**
   * Resolution stays in the caller's scope rather than a named one, which matches
   * hasScopeAnnotation reporting false.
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
