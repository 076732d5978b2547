/*
 * Creates CameraInteractor objects for Toothpick from a camera repository, a video-editor
 * repository and an AppInteractor, all resolved from the given scope in that order. The
 * AppInteractor lookup may go through AppInteractor__Factory, which in turn resolves an app
 * repository, a profile repository and a schedulers provider.
 */
package ru.rallevel.doska.model.interactor.camera;

import ru.rallevel.doska.model.interactor.global.AppInteractor;
import ru.rallevel.doska.model.repository.camera.CameraRepository;
import ru.rallevel.doska.model.repository.camera.VideoEditorRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class CameraInteractor__Factory implements Factory<CameraInteractor> {
  @Override
  public CameraInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CameraRepository cameraRepository = targetScope.getInstance(CameraRepository.class);
    VideoEditorRepository videoEditorRepository = targetScope.getInstance(VideoEditorRepository.class);
    AppInteractor appInteractor = targetScope.getInstance(AppInteractor.class);
        return new CameraInteractor(cameraRepository, videoEditorRepository, appInteractor);
    }

  @Override
  public Scope getTargetScope(Scope scope) {
    // No scope redirection: lookups use the caller's scope and its parents.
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
    // Like the other four flags this returns false, so no singleton is requested.
    return false;
  }
}
