/*
 * Toothpick factory that builds a GsonProvider, whose constructor takes no arguments.
 * createInstance ignores the scope and returns a new object on each call. Every annotation query
 * answers false, and getTargetScope returns the scope unchanged.
 */
package ru.rallevel.doska.di.provider;

import toothpick.Factory;
import toothpick.Scope;

public final class GsonProvider__Factory implements Factory<GsonProvider> {
  @Override
  public ru.rallevel.doska.di.provider.GsonProvider createInstance(Scope scope) {
    // There is no getTargetScope call here because nothing is read from the scope.
    return new ru.rallevel.doska.di.provider.GsonProvider();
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
