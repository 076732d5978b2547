/*
 * Creates CustomFeedInteractor objects for Toothpick, resolving one custom-feed repository from
 * the given scope and passing it to the constructor.
 */
package ru.rallevel.doska.model.interactor.custom_feed;

import ru.rallevel.doska.model.repository.custom_feed.CustomFeedRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class CustomFeedInteractor__Factory implements Factory<CustomFeedInteractor> {
  @Override
  public CustomFeedInteractor createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so the repository comes from it or a parent scope.
    Scope targetScope = getTargetScope(scope);
    CustomFeedRepository customFeedRepository = targetScope.getInstance(CustomFeedRepository.class);
        return new CustomFeedInteractor(customFeedRepository);
    }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // False for every flag, so the interactor is not tied to a scope or cached by this factory.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
