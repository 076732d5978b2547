/*
 * Supplies Toothpick with ProfileInteractor objects, resolving a ProfileRepository and a
 * ResourceManager from the requesting scope and passing them to the constructor.
 */
package ru.rallevel.doska.model.interactor.profile;

import ru.rallevel.doska.model.repository.profile.ProfileRepository;
import ru.rallevel.doska.model.system.ResourceManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfileInteractor__Factory implements Factory<ProfileInteractor> {
  @Override
  public ProfileInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ProfileRepository repository = targetScope.getInstance(ProfileRepository.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    // The repository comes first and the resource manager second, as the constructor takes them.
    ProfileInteractor profileInteractor = new ProfileInteractor(repository, resourceManager);
    return profileInteractor;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Dependencies come from the scope the request arrived in, with no redirection.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // False means the class is treated as having no singleton annotation.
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
