/*
 * Toothpick factory that produces an HttpProxyCacheServerProvider from the scope's Context. The
 * target scope is the one passed in, the single dependency is resolved from it, and a new provider
 * is constructed on each call. No singleton, releasable or scope annotation is reported.
 */
package ru.rallevel.doska.di.provider;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class HttpProxyCacheServerProvider__Factory implements Factory<HttpProxyCacheServerProvider> {
  @Override
  public ru.rallevel.doska.di.provider.HttpProxyCacheServerProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    Context context = scope.getInstance(Context.class);
    return new ru.rallevel.doska.di.provider.HttpProxyCacheServerProvider(context);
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

  /**
   * Returning the argument means the Context lookup runs in whichever scope asked for the
   * instance.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
