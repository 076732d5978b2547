/*
 * Builds a FavoriteContainerPresenter for the Toothpick injector by pulling its seven constructor
 * dependencies out of the scope it is asked from. The scope is used as given, and every annotation
 * flag reports false, so nothing is cached here and each request yields a fresh presenter.
 */
package ru.rallevel.doska.presentation.favorite;

import ru.rallevel.doska.model.data.auth.AuthHolder;
import ru.rallevel.doska.model.interactor.global.AppInteractor;
import ru.rallevel.doska.model.system.ResourceManager;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;
import ru.rallevel.doska.model.system.flow.FlowRouter;
import ru.rallevel.doska.presentation.global.GlobalTabController;

import toothpick.Factory;
import toothpick.Scope;

public final class FavoriteContainerPresenter__Factory implements Factory<FavoriteContainerPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public FavoriteContainerPresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Lookups run left to right in constructor order. If any of the seven types has no binding in
    // this scope or a parent, getInstance throws and no presenter is built.
    FavoriteContainerPresenter presenter = new FavoriteContainerPresenter((FlowRouter) (scope.getInstance(FlowRouter.class)), (AuthHolder) (scope.getInstance(AuthHolder.class)), (AppInteractor) (scope.getInstance(AppInteractor.class)), (SchedulersProvider) (scope.getInstance(SchedulersProvider.class)), (GlobalTabController) (scope.getInstance(GlobalTabController.class)), (ResourceManager) (scope.getInstance(ResourceManager.class)), (AnalyticsManager) (scope.getInstance(AnalyticsManager.class)));
    return presenter;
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
  public boolean hasProvidesSingletonAnnotation() {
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

  /**
   * Returning the argument unchanged keeps every lookup in the requesting scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
