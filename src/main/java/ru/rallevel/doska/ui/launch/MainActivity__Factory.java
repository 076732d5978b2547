/*
 * Creates MainActivity objects for toothpick. createInstance builds the activity with its
 * no-argument constructor, then passes it, with the scope from getTargetScope, to
 * MainActivity__MemberInjector to fill its fields. All five annotation checks return false.
 */
package ru.rallevel.doska.ui.launch;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class MainActivity__Factory implements Factory<ru.rallevel.doska.ui.launch.MainActivity> {
  private MemberInjector<ru.rallevel.doska.ui.launch.MainActivity> memberInjector = new ru.rallevel.doska.ui.launch.MainActivity__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override public MainActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    MainActivity mainActivity = new MainActivity();
    memberInjector.inject(mainActivity, targetScope);
    return mainActivity;
  }

  /**
   * Returns the caller's scope unchanged, so fields are resolved from the scope that asked for the
   * activity.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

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
}
