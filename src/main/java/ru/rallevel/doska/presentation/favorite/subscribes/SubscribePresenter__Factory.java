/*
 * Creates SubscribePresenter objects for the Toothpick injector. createInstance takes the scope as
 * given, fetches six dependencies by type in constructor order and returns a new presenter each
 * time.
 */
package ru.rallevel.doska.presentation.favorite.subscribes;

import ru.rallevel.doska.model.data.auth.AuthHolder;
import ru.rallevel.doska.model.interactor.favorite.subscribes.SubscribesInteractor;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.flow.FlowRouter;
import ru.rallevel.doska.model.system.rxbus.RxBus;
import ru.rallevel.doska.presentation.global.GlobalTabController;

import toothpick.Factory;
import toothpick.Scope;

public final class SubscribePresenter__Factory implements Factory<SubscribePresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public SubscribePresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // No qualifier names are used, so each of the six types comes from its unnamed binding. A type
    // with no binding makes getInstance throw before the constructor runs, so no partly built
    // presenter escapes.
    SubscribePresenter presenter = new SubscribePresenter((SubscribesInteractor) (scope.getInstance(SubscribesInteractor.class)), (SchedulersProvider) (scope.getInstance(SchedulersProvider.class)), (RxBus) (scope.getInstance(RxBus.class)), (FlowRouter) (scope.getInstance(FlowRouter.class)), (AuthHolder) (scope.getInstance(AuthHolder.class)), (GlobalTabController) (scope.getInstance(GlobalTabController.class)));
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
   * False here, like the other four flags, tells the injector not to keep the presenter for reuse
   * within the scope.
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
