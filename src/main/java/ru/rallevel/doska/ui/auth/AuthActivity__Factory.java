/*
 * Builds AuthActivity instances for the Toothpick injector. createInstance calls the no-argument
 * constructor, then hands the activity to the member injector. The injector uses the scope from
 * getTargetScope, which is the caller's scope unchanged. All five annotation flags report false,
 * marking no scope, singleton or releasable annotation.
 */
package ru.rallevel.doska.ui.auth;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AuthActivity__Factory implements Factory<AuthActivity> {
  private MemberInjector<AuthActivity> memberInjector = new AuthActivity__MemberInjector();

  @Override public AuthActivity createInstance(Scope scope) {
    AuthActivity authActivity = new AuthActivity();
    Scope targetScope = getTargetScope(scope);
    memberInjector.inject(authActivity, targetScope);
    return authActivity;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
