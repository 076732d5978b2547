/*
 * Creates FeedContainerFragment objects for toothpick. createInstance builds the fragment with its
 * no-argument constructor, then passes it, with the scope from getTargetScope, to
 * FeedContainerFragment__MemberInjector to fill its fields. All five annotation checks return
 * false.
 */
package ru.rallevel.doska.ui.main;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class FeedContainerFragment__Factory implements Factory<ru.rallevel.doska.ui.main.FeedContainerFragment> {
  private MemberInjector<ru.rallevel.doska.ui.main.FeedContainerFragment> memberInjector = new ru.rallevel.doska.ui.main.FeedContainerFragment__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override public FeedContainerFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FeedContainerFragment feedContainerFragment = new FeedContainerFragment();
    memberInjector.inject(feedContainerFragment, targetScope);
    return feedContainerFragment;
  }

  /**
   * Returns the caller's scope unchanged, so the fragment's fields are resolved from the scope
   * that asked for it.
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
