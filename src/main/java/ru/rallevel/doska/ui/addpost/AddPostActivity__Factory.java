/*
 * Builds AddPostActivity instances for the Toothpick injector. createInstance calls the
 * no-argument constructor, then hands the activity to the member injector. The injector uses the
 * scope from getTargetScope, which is the caller's scope unchanged. All five annotation flags
 * report false, so the class is marked as carrying no scope, singleton or releasable annotation.
 */
package ru.rallevel.doska.ui.addpost;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AddPostActivity__Factory implements Factory<AddPostActivity> {
  private MemberInjector<AddPostActivity> memberInjector = new AddPostActivity__MemberInjector();

  @Override public AddPostActivity createInstance(Scope scope) {
    AddPostActivity addPostActivity = new AddPostActivity();
    Scope targetScope = getTargetScope(scope);
    memberInjector.inject(addPostActivity, targetScope);
    return addPostActivity;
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
