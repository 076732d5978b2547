/*
 * Toothpick factory that builds Prefs from the Context and Gson found in the given scope. Each
 * createInstance call creates a new Prefs, but because all state lives in SharedPreferences,
 * separate instances read and write the same data.
 */
package ru.rallevel.doska.model.data.storage;

import android.content.Context;

import com.google.gson.Gson;

import toothpick.Factory;
import toothpick.Scope;

public final class Prefs__Factory implements Factory<Prefs> {
  @Override
  public Prefs createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both dependencies are resolved from the scope itself, since getTargetScope returns the scope
    // it receives unchanged.
    Prefs prefs = new Prefs(targetScope.getInstance(Context.class), targetScope.getInstance(Gson.class));
    return prefs;
  }


  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }


  @Override
  public boolean hasReleasableAnnotation() {
    // Every annotation flag reports false, so this factory declares no singleton, scope or
    // releasable behaviour of its own.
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }


  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
