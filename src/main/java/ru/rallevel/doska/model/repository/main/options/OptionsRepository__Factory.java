/*
 * Creates an OptionsRepository whose only dependency is the SchedulersProvider from the requesting
 * scope. It resolves no API client, database or preferences.
 */
package ru.rallevel.doska.model.repository.main.options;

import ru.rallevel.doska.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class OptionsRepository__Factory implements Factory<OptionsRepository> {
  @Override
  public OptionsRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    return new OptionsRepository(schedulersProvider);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope keeps the lookup in the caller's scope chain.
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
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // False here as well, so no scope annotation redirects creation.
    return false;
  }
}
