/*
 * Builds a PhoneVerifyRepository for Toothpick. It fetches a DoskaApi and a SchedulersProvider
 * from the scope and passes them to the constructor in that order. All the annotation queries
 * answer false, and getTargetScope returns the scope it was given.
 */
package ru.rallevel.doska.model.repository.phone_verify;

import toothpick.Factory;
import toothpick.Scope;

public final class PhoneVerifyRepository__Factory implements Factory<PhoneVerifyRepository> {
  @Override
  @SuppressWarnings("unchecked")
  public PhoneVerifyRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.rallevel.doska.model.data.server.DoskaApi param1 = (ru.rallevel.doska.model.data.server.DoskaApi) targetScope.getInstance(ru.rallevel.doska.model.data.server.DoskaApi.class);
    ru.rallevel.doska.model.system.SchedulersProvider param2 = (ru.rallevel.doska.model.system.SchedulersProvider) targetScope.getInstance(ru.rallevel.doska.model.system.SchedulersProvider.class);
    // If either lookup throws, the exception leaves createInstance before the constructor runs, so
    // no partly built repository is returned.
    return new PhoneVerifyRepository(param1, param2);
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
