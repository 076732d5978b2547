/*
 * Produces AddPostServicePackActivity instances for Toothpick: createInstance constructs a new
 * activity on every call and immediately injects it through
 * AddPostServicePackActivity__MemberInjector using the scope it was given. All annotation flags
 * return false, so no singleton, releasable or scope annotation is reported for this type.
 */
package ru.rallevel.doska.ui.post.servicepackage;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AddPostServicePackActivity__Factory implements Factory<ru.rallevel.doska.ui.post.servicepackage.AddPostServicePackActivity> {
  /**
   * One injector instance is created with the factory and reused for every object it builds.
   */
  private MemberInjector<ru.rallevel.doska.ui.post.servicepackage.AddPostServicePackActivity> memberInjector = new ru.rallevel.doska.ui.post.servicepackage.AddPostServicePackActivity__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override public ru.rallevel.doska.ui.post.servicepackage.AddPostServicePackActivity createInstance(Scope scope) {
    // The target scope is simply the passed scope itself.
    Scope toothpickparentscope = getTargetScope(scope);
    ru.rallevel.doska.ui.post.servicepackage.AddPostServicePackActivity addpostservicepackactivity = new ru.rallevel.doska.ui.post.servicepackage.AddPostServicePackActivity();
    memberInjector.inject(addpostservicepackactivity, toothpickparentscope);
    return addpostservicepackactivity;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
