/*
 * Toothpick factory that creates a DatabaseProvider from the Context bound in the requesting
 * scope. All annotation flags are false and the target scope is the scope passed in, so
 * createInstance resolves Context there and builds a new provider each time it runs.
 */
package ru.rallevel.doska.di.provider;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class DatabaseProvider__Factory implements Factory<DatabaseProvider> {
  @Override
  public ru.rallevel.doska.di.provider.DatabaseProvider createInstance(Scope scope) {
    // getTargetScope returns its argument, so the scope stays as given and the Context must be
    // resolvable from it.
    scope = getTargetScope(scope);
    Context context = scope.getInstance(Context.class);
    return new ru.rallevel.doska.di.provider.DatabaseProvider(context);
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
