/*
 * Sets the favoritePostsInteractor field of a VideoFeedFragment from the given Toothpick scope; it
 * is the only field this injector fills.
 */
package ru.rallevel.doska.ui.videofeed;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class VideoFeedFragment__MemberInjector implements MemberInjector<ru.rallevel.doska.ui.videofeed.VideoFeedFragment> {
  @Override public void inject(ru.rallevel.doska.ui.videofeed.VideoFeedFragment target, Scope scope) {
    target.favoritePostsInteractor = scope.getInstance(ru.rallevel.doska.model.interactor.favorite.posts.FavoritePostsInteractor.class);
  }
}
