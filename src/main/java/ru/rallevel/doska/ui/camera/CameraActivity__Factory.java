/*
 * Builds CameraActivity instances for the Toothpick injector. createInstance calls the no-argument
 * constructor, then hands the activity to the member injector. The injector uses the scope from
 * getTargetScope, which is the caller's scope unchanged. All five annotation flags report false,
 * so the class is marked as carrying no scope, singleton or releasable annotation.
 */
package ru.rallevel.doska.ui.camera;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CameraActivity__Factory implements Factory<CameraActivity> {
  private MemberInjector<CameraActivity> memberInjector = new CameraActivity__MemberInjector();

  @Override public CameraActivity createInstance(Scope scope) {
    CameraActivity cameraActivity = new CameraActivity();
    Scope targetScope = getTargetScope(scope);
    memberInjector.inject(cameraActivity, targetScope);
    return cameraActivity;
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
