/*
 * Builds a ProfileRepository for Toothpick from five values resolved in the caller's scope: a
 * DoskaApi, a SchedulersProvider, an AuthHolder, a Prefs and a PrimitiveWrapper. They go to the
 * constructor in that order. The annotation queries all return false and getTargetScope returns
 * the scope it receives, so no particular scope is chosen.
 */
package ru.rallevel.doska.model.repository.profile;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfileRepository__Factory implements Factory<ProfileRepository> {
  @Override
  @SuppressWarnings("unchecked")
  public ProfileRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.rallevel.doska.model.data.server.DoskaApi param1 = (ru.rallevel.doska.model.data.server.DoskaApi) targetScope.getInstance(ru.rallevel.doska.model.data.server.DoskaApi.class);
    ru.rallevel.doska.model.system.SchedulersProvider param2 = (ru.rallevel.doska.model.system.SchedulersProvider) targetScope.getInstance(ru.rallevel.doska.model.system.SchedulersProvider.class);
    ru.rallevel.doska.model.data.auth.AuthHolder param3 = (ru.rallevel.doska.model.data.auth.AuthHolder) targetScope.getInstance(ru.rallevel.doska.model.data.auth.AuthHolder.class);
    ru.rallevel.doska.model.data.storage.Prefs param4 = (ru.rallevel.doska.model.data.storage.Prefs) targetScope.getInstance(ru.rallevel.doska.model.data.storage.Prefs.class);
    // Only the PrimitiveWrapper lookup carries a qualifier name, DefaultPageSize. The other four
    // are matched by class alone.
    ru.rallevel.doska.di.PrimitiveWrapper param5 = (ru.rallevel.doska.di.PrimitiveWrapper) targetScope.getInstance(ru.rallevel.doska.di.PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.DefaultPageSize");
    // All five lookups finish before the constructor is called, so a failing lookup stops creation
    // before the constructor runs.
    return new ProfileRepository(param1, param2, param3, param4, param5);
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
