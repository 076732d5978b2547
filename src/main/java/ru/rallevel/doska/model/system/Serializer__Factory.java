/*
 * Tells Toothpick how to build a Serializer from a Gson instance looked up in the scope that asked
 * for it.
 */
package ru.rallevel.doska.model.system;

import toothpick.Factory;
import toothpick.Scope;

public final class Serializer__Factory implements Factory<ru.rallevel.doska.model.system.Serializer> {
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

  /**
   * With no scope annotation there is no other target, so the Gson dependency is resolved from the
   * requesting scope, which Toothpick searches together with its parent scopes.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public ru.rallevel.doska.model.system.Serializer createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.google.gson.Gson param1 = (com.google.gson.Gson) targetScope.getInstance(com.google.gson.Gson.class);
    return new ru.rallevel.doska.model.system.Serializer(param1);
  }
}
