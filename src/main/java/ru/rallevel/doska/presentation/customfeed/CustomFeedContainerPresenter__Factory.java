/*
 * Builds CustomFeedContainerPresenter objects for Toothpick from the requesting scope. It passes a
 * PrimitiveWrapper looked up by name, then CustomFeedInteractor, SchedulersProvider, FlowRouter
 * and AnalyticsManager looked up by class, in constructor order. Every flag method returns false.
 */
package ru.rallevel.doska.presentation.customfeed;

import ru.rallevel.doska.di.PrimitiveWrapper;
import ru.rallevel.doska.model.interactor.custom_feed.CustomFeedInteractor;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;
import ru.rallevel.doska.model.system.flow.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class CustomFeedContainerPresenter__Factory implements Factory<CustomFeedContainerPresenter> {

  @Override
  public CustomFeedContainerPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new CustomFeedContainerPresenter(
        targetScope.getInstance(PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.CustomFeedPosition"),
        targetScope.getInstance(CustomFeedInteractor.class),
        targetScope.getInstance(SchedulersProvider.class),
        targetScope.getInstance(FlowRouter.class),
        targetScope.getInstance(AnalyticsManager.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the argument means the named value must be visible from the scope that requested
    // the presenter.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
