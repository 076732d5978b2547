/*
 * Builds BottomBarPresenter for Toothpick from three dependencies looked up in the requesting
 * scope: MessageInteractor, AppInteractor and SchedulersProvider.
 */
package ru.rallevel.doska.presentation.global.bottombar;

import ru.rallevel.doska.model.interactor.global.AppInteractor;
import ru.rallevel.doska.model.interactor.message.MessageInteractor;
import ru.rallevel.doska.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class BottomBarPresenter__Factory implements Factory<BottomBarPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public BottomBarPresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Argument order follows the constructor, not the import order, so MessageInteractor comes
    // first. A missing binding stops construction with an exception from getInstance.
    BottomBarPresenter presenter = new BottomBarPresenter((MessageInteractor) (scope.getInstance(MessageInteractor.class)), (AppInteractor) (scope.getInstance(AppInteractor.class)), (SchedulersProvider) (scope.getInstance(SchedulersProvider.class)));
    return presenter;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * There is no singleton flag, so a second request in the same scope builds another presenter.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
