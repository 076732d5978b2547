/*
 * Creates ImageUploadInteractor objects for Toothpick from three dependencies resolved in the
 * given scope: an image-upload repository, a permissions repository and a schedulers provider,
 * passed to the constructor in that order.
 */
package ru.rallevel.doska.model.interactor.addpost;

import ru.rallevel.doska.model.repository.addpost.ImageUploadRepository;
import ru.rallevel.doska.model.repository.global.PermissionsRepository;
import ru.rallevel.doska.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class ImageUploadInteractor__Factory implements Factory<ImageUploadInteractor> {
  @Override
  public ImageUploadInteractor createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so every lookup below runs against the caller's
    // scope and its parents.
    Scope targetScope = getTargetScope(scope);
    ImageUploadRepository imageUploadRepository = targetScope.getInstance(ImageUploadRepository.class);
    PermissionsRepository permissionsRepository = targetScope.getInstance(PermissionsRepository.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
        return new ImageUploadInteractor(imageUploadRepository, permissionsRepository, schedulersProvider);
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
    // With all five annotation flags false, the factory asks for no singleton caching or scope
    // binding of the interactor it builds.
    return false;
  }
}
