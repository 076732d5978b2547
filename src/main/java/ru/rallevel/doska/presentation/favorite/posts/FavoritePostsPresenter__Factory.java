/*
 * Supplies FavoritePostsPresenter instances to Toothpick by resolving its five dependencies from
 * the caller's scope. No singleton or scope flag is set, so a new presenter is constructed on
 * every call.
 */
package ru.rallevel.doska.presentation.favorite.posts;

import ru.terrakok.cicerone.Router;
import ru.rallevel.doska.model.interactor.favorite.posts.FavoritePostsInteractor;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;
import ru.rallevel.doska.model.system.rxbus.RxBus;

import toothpick.Factory;
import toothpick.Scope;

public final class FavoritePostsPresenter__Factory implements Factory<FavoritePostsPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public FavoritePostsPresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The Router here is the plain cicerone type and is looked up by class separately from the
    // FlowRouter that the other presenters take, so it needs its own binding in this scope or a
    // parent.
    FavoritePostsPresenter presenter = new FavoritePostsPresenter((FavoritePostsInteractor) (scope.getInstance(FavoritePostsInteractor.class)), (SchedulersProvider) (scope.getInstance(SchedulersProvider.class)), (Router) (scope.getInstance(Router.class)), (RxBus) (scope.getInstance(RxBus.class)), (AnalyticsManager) (scope.getInstance(AnalyticsManager.class)));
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

  /**
   * With this and the other flags false, the injector does not reuse the presenter across
   * requests.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
