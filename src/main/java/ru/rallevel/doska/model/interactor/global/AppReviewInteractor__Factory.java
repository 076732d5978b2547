/*
 * Creates AppReviewInteractor objects for Toothpick by resolving the Prefs store from the given
 * scope and passing it to the constructor.
 */
package ru.rallevel.doska.model.interactor.global;

import ru.rallevel.doska.model.data.storage.Prefs;

import toothpick.Factory;
import toothpick.Scope;

public final class AppReviewInteractor__Factory implements Factory<AppReviewInteractor> {
  @Override
  public AppReviewInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Prefs prefs = targetScope.getInstance(Prefs.class);
        return new AppReviewInteractor(prefs);
    }

  @Override
  public Scope getTargetScope(Scope scope) {
    // No redirection: Prefs is looked up in this scope and then its parents.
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
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // No singleton caching is requested by this factory.
    return false;
  }
}
