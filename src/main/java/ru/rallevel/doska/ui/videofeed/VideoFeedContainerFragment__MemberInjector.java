/*
 * Fills a VideoFeedContainerFragment's localCiceroneHolder and router fields by asking the given
 * Toothpick scope for each type; VideoFeedContainerFragment__Factory runs it right after
 * construction.
 */
package ru.rallevel.doska.ui.videofeed;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class VideoFeedContainerFragment__MemberInjector implements MemberInjector<ru.rallevel.doska.ui.videofeed.VideoFeedContainerFragment> {
  @Override public void inject(ru.rallevel.doska.ui.videofeed.VideoFeedContainerFragment target, Scope scope) {
    target.localCiceroneHolder = scope.getInstance(ru.rallevel.doska.model.system.LocalCiceroneHolder.class);
    target.router = scope.getInstance(ru.terrakok.cicerone.Router.class);
  }
}
