/*
 * Creates FavoritePostsInteractor objects for Toothpick, resolving a favorite-posts repository and
 * an RxBus from the given scope and passing them to the constructor. Whether the interactor shares
 * one RxBus with other objects depends on how RxBus is bound in the scope, not on this factory.
 */
package ru.rallevel.doska.model.interactor.favorite.posts;

import ru.rallevel.doska.model.repository.favorite.posts.FavoritePostsRepository;
import ru.rallevel.doska.model.system.rxbus.RxBus;

import toothpick.Factory;
import toothpick.Scope;

public final class FavoritePostsInteractor__Factory implements Factory<FavoritePostsInteractor> {
  @Override
  public FavoritePostsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FavoritePostsRepository favoritePostsRepository = targetScope.getInstance(FavoritePostsRepository.class);
    RxBus rxBus = targetScope.getInstance(RxBus.class);
        return new FavoritePostsInteractor(favoritePostsRepository, rxBus);
    }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // Every flag returns false, so no singleton or scope binding is requested.
    return false;
  }
}
