/*
 * Builds a PublicProfileRepository for Toothpick. createInstance resolves a DoskaApi, a Prefs, a
 * Serializer and a SchedulersProvider from the caller's scope and passes them to the constructor
 * in that order. Every annotation query returns false, so getTargetScope simply returns the given
 * scope.
 */
package ru.rallevel.doska.model.repository.public_profile;

import toothpick.Factory;
import toothpick.Scope;

public final class PublicProfileRepository__Factory implements Factory<PublicProfileRepository> {
  @Override
  @SuppressWarnings("unchecked")
  public PublicProfileRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.rallevel.doska.model.data.server.DoskaApi param1 = (ru.rallevel.doska.model.data.server.DoskaApi) targetScope.getInstance(ru.rallevel.doska.model.data.server.DoskaApi.class);
    ru.rallevel.doska.model.data.storage.Prefs param2 = (ru.rallevel.doska.model.data.storage.Prefs) targetScope.getInstance(ru.rallevel.doska.model.data.storage.Prefs.class);
    // Of these factories, only this one resolves a Serializer. It is matched by class, with no
    // qualifier name.
    ru.rallevel.doska.model.system.Serializer param3 = (ru.rallevel.doska.model.system.Serializer) targetScope.getInstance(ru.rallevel.doska.model.system.Serializer.class);
    ru.rallevel.doska.model.system.SchedulersProvider param4 = (ru.rallevel.doska.model.system.SchedulersProvider) targetScope.getInstance(ru.rallevel.doska.model.system.SchedulersProvider.class);
    return new PublicProfileRepository(param1, param2, param3, param4);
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
