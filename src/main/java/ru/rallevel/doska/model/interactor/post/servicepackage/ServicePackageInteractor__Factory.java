/*
 * Builds ServicePackageInteractor objects for Toothpick from a ServicePackageRepository and a
 * ResourceManager resolved in the given scope. PostInfoInteractor__Factory depends on this result.
 */
package ru.rallevel.doska.model.interactor.post.servicepackage;

import ru.rallevel.doska.model.repository.post.servicepackage.ServicePackageRepository;
import ru.rallevel.doska.model.system.ResourceManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ServicePackageInteractor__Factory implements Factory<ServicePackageInteractor> {
  @Override
  public ServicePackageInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ServicePackageRepository servicePackageRepository = targetScope.getInstance(ServicePackageRepository.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    // Both collaborators are resolved first, so a missing one stops creation before construction.
    ServicePackageInteractor servicePackageInteractor = new ServicePackageInteractor(servicePackageRepository, resourceManager);
    return servicePackageInteractor;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the incoming scope means a PostInfoInteractor request hands its own scope down to
    // these lookups.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // False: no single shared ServicePackageInteractor is requested through this factory.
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
