/*
 * Builds a RateReviewPresenter for the Toothpick injector by resolving a Router, a
 * VideoFeedInteractor and an AnalyticsManager from the scope passed in. No annotation flag is set,
 * so every createInstance call returns a new presenter.
 */
package ru.rallevel.doska.presentation.videofeed;

import ru.terrakok.cicerone.Router;
import ru.rallevel.doska.model.interactor.videofeed.VideoFeedInteractor;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;

import toothpick.Factory;
import toothpick.Scope;

public final class RateReviewPresenter__Factory implements Factory<RateReviewPresenter> {
  @Override
  public RateReviewPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Router router = targetScope.getInstance(ru.terrakok.cicerone.Router.class);
    VideoFeedInteractor videoFeedInteractor = targetScope.getInstance(ru.rallevel.doska.model.interactor.videofeed.VideoFeedInteractor.class);
    AnalyticsManager analyticsManager = targetScope.getInstance(ru.rallevel.doska.model.system.analytics.AnalyticsManager.class);
    // The Router is passed first because that is this constructor's parameter order. The three
    // types differ, so the compiler rejects any reordering.
    return new RateReviewPresenter(router, videoFeedInteractor, analyticsManager);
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

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
