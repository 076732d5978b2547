/*
 * Builds VideoFeedContainerFragment objects for Toothpick, pairing a plain no-argument
 * construction with VideoFeedContainerFragment__MemberInjector, which sets the fragment's fields
 * from the scope passed to createInstance. With every annotation query returning false, the
 * factory declares no singleton, releasable or scope binding.
 */
package ru.rallevel.doska.ui.videofeed;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class VideoFeedContainerFragment__Factory implements Factory<ru.rallevel.doska.ui.videofeed.VideoFeedContainerFragment> {
  private MemberInjector<ru.rallevel.doska.ui.videofeed.VideoFeedContainerFragment> memberInjector = new ru.rallevel.doska.ui.videofeed.VideoFeedContainerFragment__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override public ru.rallevel.doska.ui.videofeed.VideoFeedContainerFragment createInstance(Scope scope) {
    // Because getTargetScope returns its argument, the scope used for injection is exactly the one
    // the caller supplied.
    Scope toothpickparentscope = getTargetScope(scope);
    ru.rallevel.doska.ui.videofeed.VideoFeedContainerFragment videofeedcontainerfragment = new ru.rallevel.doska.ui.videofeed.VideoFeedContainerFragment();
    memberInjector.inject(videofeedcontainerfragment, toothpickparentscope);
    // The returned fragment already holds its injected fields.
    return videofeedcontainerfragment;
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
