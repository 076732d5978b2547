/*
 * Builds a FeedInteractor for the Toothpick injector by taking its four collaborators from the
 * scope that asked for it and passing them to the constructor. Lookups use the scope exactly as
 * handed in, and every flag method reports that no releasable, singleton or scope annotation
 * applies.
 */
package ru.rallevel.doska.model.interactor.main;

import ru.rallevel.doska.model.interactor.custom_feed.CustomFeedInteractor;
import ru.rallevel.doska.model.interactor.global.AppInteractor;
import ru.rallevel.doska.model.repository.main.feed.FeedRepository;
import ru.rallevel.doska.model.system.ResourceManager;

import toothpick.Factory;
import toothpick.Scope;

public final class FeedInteractor__Factory implements Factory<FeedInteractor> {
  @Override
  public FeedInteractor createInstance(Scope scope) {
    // Lookups go through getTargetScope so the scope choice sits in one method; here that is the
    // caller's own scope.
    Scope targetScope = getTargetScope(scope);
    FeedRepository feedRepository = targetScope.getInstance(FeedRepository.class);
    AppInteractor interactor = targetScope.getInstance(AppInteractor.class);
    CustomFeedInteractor customFeedInteractor = targetScope.getInstance(CustomFeedInteractor.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    // Arguments must keep the constructor's order: feed repository, app interactor, custom feed
    // interactor, resource manager.
    FeedInteractor feedInteractor = new FeedInteractor(feedRepository, interactor, customFeedInteractor, resourceManager);
    return feedInteractor;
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
    // Returning false means Toothpick is not told to keep one shared FeedInteractor through this
    // factory.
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
