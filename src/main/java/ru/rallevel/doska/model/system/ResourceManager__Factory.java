/*
 * Tells Toothpick how to build a ResourceManager: createInstance pulls an Android Context from the
 * requesting scope and passes it to the constructor.
 */
package ru.rallevel.doska.model.system;

import toothpick.Factory;
import toothpick.Scope;

public final class ResourceManager__Factory
    implements Factory<ru.rallevel.doska.model.system.ResourceManager> {
  /**
   * All five annotation flags return false, so Toothpick treats ResourceManager as unscoped and
   * builds a fresh one for each lookup instead of caching it.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public ru.rallevel.doska.model.system.ResourceManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    android.content.Context param1 = (android.content.Context) targetScope.getInstance(android.content.Context.class);
    return new ru.rallevel.doska.model.system.ResourceManager(param1);
  }
}
