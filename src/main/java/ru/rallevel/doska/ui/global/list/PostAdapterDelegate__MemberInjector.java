/*
 * Injects into an already built PostAdapterDelegate, filling appInteractor and
 * favoritePostsInteractor from the given Toothpick scope, each looked up by its class.
 */
package ru.rallevel.doska.ui.global.list;

import ru.rallevel.doska.model.interactor.favorite.posts.FavoritePostsInteractor;
import ru.rallevel.doska.model.interactor.global.AppInteractor;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PostAdapterDelegate__MemberInjector implements MemberInjector<PostAdapterDelegate> {
  @Override public void inject(PostAdapterDelegate target, Scope scope) {
    target.appInteractor = scope.getInstance(AppInteractor.class);
    target.favoritePostsInteractor = scope.getInstance(FavoritePostsInteractor.class);
  }
}
