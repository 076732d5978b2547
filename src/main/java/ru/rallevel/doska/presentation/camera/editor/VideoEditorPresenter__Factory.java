/*
 * Creates VideoEditorPresenter objects for Toothpick from the requesting scope. It passes a String
 * found by name, then FlowRouter, RxBus, CameraInteractor and SchedulersProvider found by class,
 * in constructor order. The scope must bind that String under the exact name used.
 */
package ru.rallevel.doska.presentation.camera.editor;

import ru.rallevel.doska.model.interactor.camera.CameraInteractor;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.flow.FlowRouter;
import ru.rallevel.doska.model.system.rxbus.RxBus;

import toothpick.Factory;
import toothpick.Scope;

public final class VideoEditorPresenter__Factory implements Factory<VideoEditorPresenter> {

  @Override
  public VideoEditorPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new VideoEditorPresenter(
        targetScope.getInstance(String.class, "ru.rallevel.doska.di.qualifier.VideoUrl"),
        targetScope.getInstance(FlowRouter.class),
        targetScope.getInstance(RxBus.class),
        targetScope.getInstance(CameraInteractor.class),
        targetScope.getInstance(SchedulersProvider.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Resolution starts in the given scope, so the named String can be bound there or in any
    // ancestor.
    return scope;
  }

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
