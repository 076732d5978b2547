/*
 * Builds a VideoFeedTutorialPresenter for the Toothpick injector from a VideoFeedInteractor and an
 * AnalyticsManager found in the given scope, with no router. Every annotation flag is false, so
 * each createInstance call creates a fresh, unscoped presenter.
 */
package ru.rallevel.doska.presentation.videofeed;

import ru.rallevel.doska.model.interactor.videofeed.VideoFeedInteractor;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;

import toothpick.Factory;
import toothpick.Scope;

public final class VideoFeedTutorialPresenter__Factory implements Factory<VideoFeedTutorialPresenter> {
  @Override
  public VideoFeedTutorialPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both lookups are unnamed, so they resolve the default bindings for their classes and fail
    // before construction if either binding is absent.
    VideoFeedInteractor videoFeedInteractor = targetScope.getInstance(ru.rallevel.doska.model.interactor.videofeed.VideoFeedInteractor.class);
    AnalyticsManager analyticsManager = targetScope.getInstance(ru.rallevel.doska.model.system.analytics.AnalyticsManager.class);
    return new VideoFeedTutorialPresenter(videoFeedInteractor, analyticsManager);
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
