/*
 * Builds a ServicePackageRepository for Toothpick from a DoskaApi, a Prefs and a
 * SchedulersProvider, each looked up in the scope given to createInstance. Every annotation query
 * answers false, and getTargetScope returns its argument unchanged.
 */
package ru.rallevel.doska.model.repository.post.servicepackage;

import toothpick.Factory;
import toothpick.Scope;

public final class ServicePackageRepository__Factory implements Factory<ServicePackageRepository> {
  @Override
  @SuppressWarnings("unchecked")
  public ServicePackageRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.rallevel.doska.model.data.server.DoskaApi param1 = (ru.rallevel.doska.model.data.server.DoskaApi) targetScope.getInstance(ru.rallevel.doska.model.data.server.DoskaApi.class);
    // Here Prefs is the second argument and the schedulers are third, unlike in the post info
    // factory. This matches this constructor's own parameter order.
    ru.rallevel.doska.model.data.storage.Prefs param2 = (ru.rallevel.doska.model.data.storage.Prefs) targetScope.getInstance(ru.rallevel.doska.model.data.storage.Prefs.class);
    ru.rallevel.doska.model.system.SchedulersProvider param3 = (ru.rallevel.doska.model.system.SchedulersProvider) targetScope.getInstance(ru.rallevel.doska.model.system.SchedulersProvider.class);
    return new ServicePackageRepository(param1, param2, param3);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  /**
   * Returning the incoming scope keeps every lookup in the requester's scope, which fits
   * hasScopeAnnotation returning false.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

}
