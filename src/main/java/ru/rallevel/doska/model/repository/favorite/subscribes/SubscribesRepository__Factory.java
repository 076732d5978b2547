/*
 * Supplies SubscribesRepository instances to Toothpick by fetching the API client, the schedulers
 * and Prefs from the given scope before calling the constructor. Every flag method returns false,
 * so the factory sets no scope or lifetime rules of its own.
 */
package ru.rallevel.doska.model.repository.favorite.subscribes;

import ru.rallevel.doska.model.data.server.DoskaApi;
import ru.rallevel.doska.model.data.storage.Prefs;
import ru.rallevel.doska.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class SubscribesRepository__Factory implements Factory<SubscribesRepository> {
  @Override
  public SubscribesRepository createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so these three lookups go through the requesting
    // scope and then its parents.
    Scope targetScope = getTargetScope(scope);
    DoskaApi doskaApi = targetScope.getInstance(DoskaApi.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    Prefs prefs = targetScope.getInstance(Prefs.class);
    return new SubscribesRepository(doskaApi, schedulersProvider, prefs);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    // No releasable marking on the provided type either.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
