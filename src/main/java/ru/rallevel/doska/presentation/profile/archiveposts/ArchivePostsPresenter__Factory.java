/*
 * Produces an ArchivePostsPresenter by resolving a ProfileInteractor and a Router from the given
 * Toothpick scope and handing them to the constructor. No annotation flag is set, so the scope is
 * not asked to keep the presenter.
 */
package ru.rallevel.doska.presentation.profile.archiveposts;

import ru.terrakok.cicerone.Router;
import ru.rallevel.doska.model.interactor.profile.ProfileInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class ArchivePostsPresenter__Factory implements Factory<ArchivePostsPresenter> {
  @Override
  public ArchivePostsPresenter createInstance(Scope scope) {
    Scope scope_ = getTargetScope(scope);
    // Both dependencies are bound by type only, with no qualifier name.
    ProfileInteractor param1 = scope_.getInstance(ProfileInteractor.class);
    Router param2     = scope_.getInstance(Router.class);
    return new ArchivePostsPresenter(param1, param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
