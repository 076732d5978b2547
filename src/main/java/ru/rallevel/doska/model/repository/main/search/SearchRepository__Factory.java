/*
 * Builds a SearchRepository for Toothpick. createInstance takes a DoskaApi and a
 * SchedulersProvider from the scope and passes them to the constructor in that order. The other
 * methods report no scope, singleton or releasable annotation, and getTargetScope leaves the
 * caller's scope unchanged.
 */
package ru.rallevel.doska.model.repository.main.search;

import toothpick.Factory;
import toothpick.Scope;

public final class SearchRepository__Factory implements Factory<SearchRepository> {
  @Override
  @SuppressWarnings("unchecked")
  public SearchRepository createInstance(Scope scope) {
    // getTargetScope returns its argument, so both lookups run against the scope the caller passed
    // in.
    Scope targetScope = getTargetScope(scope);
    ru.rallevel.doska.model.data.server.DoskaApi param1 = (ru.rallevel.doska.model.data.server.DoskaApi) targetScope.getInstance(ru.rallevel.doska.model.data.server.DoskaApi.class);
    ru.rallevel.doska.model.system.SchedulersProvider param2 = (ru.rallevel.doska.model.system.SchedulersProvider) targetScope.getInstance(ru.rallevel.doska.model.system.SchedulersProvider.class);
    // Every call makes a new repository, and nothing here keeps a reference to it.
    return new SearchRepository(param1, param2);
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
