/*
 * Creates PostInfoInteractor objects for Toothpick from a PostInfoRepository, a
 * FavoritePostsInteractor and a ServicePackageInteractor, all resolved from the requesting scope.
 * The ServicePackageInteractor can itself come from ServicePackageInteractor__Factory, so asking
 * for a PostInfoInteractor may also pull in a ServicePackageRepository and a ResourceManager.
 */
package ru.rallevel.doska.model.interactor.post.info;

import ru.rallevel.doska.model.interactor.favorite.posts.FavoritePostsInteractor;
import ru.rallevel.doska.model.interactor.post.servicepackage.ServicePackageInteractor;
import ru.rallevel.doska.model.repository.post.info.PostInfoRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class PostInfoInteractor__Factory implements Factory<PostInfoInteractor> {
  @Override
  public PostInfoInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PostInfoRepository postInfoRepository = targetScope.getInstance(PostInfoRepository.class);
    FavoritePostsInteractor favoritePostsInteractor = targetScope.getInstance(FavoritePostsInteractor.class);
    // This lookup can chain into ServicePackageInteractor__Factory.createInstance using the same
    // scope.
    ServicePackageInteractor servicePackageInteractor = targetScope.getInstance(ServicePackageInteractor.class);
    // Arguments follow the constructor's order: repository, favorites interactor, service package
    // interactor.
    PostInfoInteractor postInfoInteractor = new PostInfoInteractor(postInfoRepository, favoritePostsInteractor, servicePackageInteractor);
    return postInfoInteractor;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // All three lookups, including nested ones, run against the caller's scope.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
