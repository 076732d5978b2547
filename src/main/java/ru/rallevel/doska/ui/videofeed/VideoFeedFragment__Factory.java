/*
 * Creates VideoFeedFragment instances for Toothpick: a new fragment is built with its no-argument
 * constructor and passed to VideoFeedFragment__MemberInjector together with the incoming scope.
 * All five annotation checks return false, so no singleton, releasable or scope binding is
 * declared.
 */
package ru.rallevel.doska.ui.videofeed;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class VideoFeedFragment__Factory implements Factory<ru.rallevel.doska.ui.videofeed.VideoFeedFragment> {
  private MemberInjector<ru.rallevel.doska.ui.videofeed.VideoFeedFragment> memberInjector = new ru.rallevel.doska.ui.videofeed.VideoFeedFragment__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override public ru.rallevel.doska.ui.videofeed.VideoFeedFragment createInstance(Scope scope) {
    Scope toothpickparentscope = getTargetScope(scope);
    ru.rallevel.doska.ui.videofeed.VideoFeedFragment videofeedfragment = new ru.rallevel.doska.ui.videofeed.VideoFeedFragment();
    // Fields are injected before the fragment is returned, so favoritePostsInteractor is set by
    // the time the caller gets it.
    memberInjector.inject(videofeedfragment, toothpickparentscope);
    return videofeedfragment;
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
