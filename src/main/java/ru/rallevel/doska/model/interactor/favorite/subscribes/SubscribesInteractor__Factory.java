/*
 * Creates SubscribesInteractor objects for Toothpick, resolving a subscribes repository from the
 * given scope and passing it to the constructor.
 */
package ru.rallevel.doska.model.interactor.favorite.subscribes;

import ru.rallevel.doska.model.repository.favorite.subscribes.SubscribesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class SubscribesInteractor__Factory implements Factory<SubscribesInteractor> {
  @Override
  public SubscribesInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SubscribesRepository subscribesRepository = targetScope.getInstance(SubscribesRepository.class);
        return new SubscribesInteractor(subscribesRepository);
    }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The incoming scope is the target, so lookups run there and then in its parents.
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
    // No scope annotation is reported, so the factory binds nothing to a particular scope.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
