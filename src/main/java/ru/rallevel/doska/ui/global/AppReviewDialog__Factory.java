/*
 * Builds AppReviewDialog instances for the Toothpick injector. createInstance calls the
 * no-argument constructor, then hands the dialog to the member injector. The injector uses the
 * scope from getTargetScope, which is the caller's scope unchanged. All five annotation flags
 * report false, so the class is marked as carrying no scope, singleton or releasable annotation.
 */
package ru.rallevel.doska.ui.global;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AppReviewDialog__Factory implements Factory<AppReviewDialog> {
  private MemberInjector<AppReviewDialog> memberInjector = new AppReviewDialog__MemberInjector();

  @Override public AppReviewDialog createInstance(Scope scope) {
    AppReviewDialog appReviewDialog = new AppReviewDialog();
    Scope targetScope = getTargetScope(scope);
    memberInjector.inject(appReviewDialog, targetScope);
    return appReviewDialog;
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
