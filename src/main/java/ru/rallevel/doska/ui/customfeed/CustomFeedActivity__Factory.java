/*
 * Builds CustomFeedActivity instances for the Toothpick injector. createInstance calls the
 * no-argument constructor, then hands the activity to the member injector, which fills both of its
 * injected fields. The injector uses the scope from getTargetScope, which is the caller's scope
 * unchanged. All five annotation flags report false, so the class is marked as carrying no scope,
 * singleton or releasable annotation.
 */
package ru.rallevel.doska.ui.customfeed;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CustomFeedActivity__Factory implements Factory<CustomFeedActivity> {
  private MemberInjector<CustomFeedActivity> memberInjector = new CustomFeedActivity__MemberInjector();

  @Override public CustomFeedActivity createInstance(Scope scope) {
    CustomFeedActivity customFeedActivity = new CustomFeedActivity();
    Scope targetScope = getTargetScope(scope);
    memberInjector.inject(customFeedActivity, targetScope);
    return customFeedActivity;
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
