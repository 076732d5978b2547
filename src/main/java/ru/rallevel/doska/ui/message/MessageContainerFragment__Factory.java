/*
 * Builds MessageContainerFragment instances for Toothpick: createInstance calls the no-argument
 * constructor, then passes the new object to MessageContainerFragment__MemberInjector, which fills
 * its fields from the same scope. Each annotation query returns false, so the factory declares no
 * singleton, releasable or scope binding.
 */
package ru.rallevel.doska.ui.message;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class MessageContainerFragment__Factory implements Factory<ru.rallevel.doska.ui.message.MessageContainerFragment> {
  private MemberInjector<ru.rallevel.doska.ui.message.MessageContainerFragment> memberInjector = new ru.rallevel.doska.ui.message.MessageContainerFragment__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override public ru.rallevel.doska.ui.message.MessageContainerFragment createInstance(Scope scope) {
    // getTargetScope hands back the scope it was given, so dependencies resolve from the caller's
    // own scope rather than a different one.
    Scope toothpickparentscope = getTargetScope(scope);
    ru.rallevel.doska.ui.message.MessageContainerFragment messagecontainerfragment = new ru.rallevel.doska.ui.message.MessageContainerFragment();
    memberInjector.inject(messagecontainerfragment, toothpickparentscope);
    return messagecontainerfragment;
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
