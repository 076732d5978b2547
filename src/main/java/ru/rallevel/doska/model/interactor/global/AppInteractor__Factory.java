/*
 * Creates AppInteractor objects for Toothpick by resolving an app repository, a profile repository
 * and a schedulers provider from the given scope and passing them to the constructor in that
 * order. CameraInteractor__Factory asks the scope for an AppInteractor, so a change to this
 * constructor's parameters needs matching lookups here.
 */
package ru.rallevel.doska.model.interactor.global;

import ru.rallevel.doska.model.repository.global.AppRepository;
import ru.rallevel.doska.model.repository.profile.ProfileRepository;
import ru.rallevel.doska.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class AppInteractor__Factory implements Factory<AppInteractor> {
  @Override
  public AppInteractor createInstance(Scope scope) {
    // The target scope is the given one, so all three lookups run there and in its parents.
    Scope targetScope = getTargetScope(scope);
    AppRepository appRepository = targetScope.getInstance(AppRepository.class);
    ProfileRepository profileRepository = targetScope.getInstance(ProfileRepository.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
        return new AppInteractor(appRepository, profileRepository, schedulersProvider);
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
    return false;
  }
}
