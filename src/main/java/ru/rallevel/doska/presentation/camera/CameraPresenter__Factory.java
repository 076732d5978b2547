/*
 * Lets Toothpick create CameraPresenter by resolving FlowRouter, SchedulersProvider,
 * CameraInteractor and AnalyticsManager by class from the requesting scope. They are passed to the
 * constructor in that order, and no named bindings are involved.
 */
package ru.rallevel.doska.presentation.camera;

import ru.rallevel.doska.model.interactor.camera.CameraInteractor;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;
import ru.rallevel.doska.model.system.flow.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class CameraPresenter__Factory implements Factory<CameraPresenter> {

  @Override
  public CameraPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The argument order here must match the constructor's parameter order exactly.
    return new CameraPresenter(
        targetScope.getInstance(FlowRouter.class),
        targetScope.getInstance(SchedulersProvider.class),
        targetScope.getInstance(CameraInteractor.class),
        targetScope.getInstance(AnalyticsManager.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This and the following flags all return false, so the factory marks the presenter as neither
   * scoped, singleton nor releasable.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
