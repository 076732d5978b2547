/*
 * Creates VideoUploadInteractor objects for Toothpick, resolving a single video-upload repository
 * from the given scope and passing it to the constructor.
 */
package ru.rallevel.doska.model.interactor.addpost;

import ru.rallevel.doska.model.repository.addpost.VideoUploadRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class VideoUploadInteractor__Factory implements Factory<VideoUploadInteractor> {
  @Override
  public VideoUploadInteractor createInstance(Scope scope) {
    // The target scope is the incoming one, so the repository is looked up there or in a parent
    // scope.
    Scope targetScope = getTargetScope(scope);
    VideoUploadRepository videoUploadRepository = targetScope.getInstance(VideoUploadRepository.class);
        return new VideoUploadInteractor(videoUploadRepository);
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
    // False here and in the other flags means no scope binding or singleton caching is requested.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
