/*
 * Builds a SettingRepository for Toothpick from an AppDatabase, an AuthHolder, a Prefs and a
 * SchedulersProvider. They are resolved in the caller's scope and passed to the constructor in
 * that order. All annotation queries answer false, and getTargetScope hands back the given scope.
 */
package ru.rallevel.doska.model.repository.profile;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingRepository__Factory implements Factory<SettingRepository> {
  @Override
  @SuppressWarnings("unchecked")
  public SettingRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Most repositories here take a DoskaApi first, but this one takes the database, and it
    // resolves no API client at all.
    ru.rallevel.doska.model.data.database.AppDatabase param1 = (ru.rallevel.doska.model.data.database.AppDatabase) targetScope.getInstance(ru.rallevel.doska.model.data.database.AppDatabase.class);
    ru.rallevel.doska.model.data.auth.AuthHolder param2 = (ru.rallevel.doska.model.data.auth.AuthHolder) targetScope.getInstance(ru.rallevel.doska.model.data.auth.AuthHolder.class);
    ru.rallevel.doska.model.data.storage.Prefs param3 = (ru.rallevel.doska.model.data.storage.Prefs) targetScope.getInstance(ru.rallevel.doska.model.data.storage.Prefs.class);
    ru.rallevel.doska.model.system.SchedulersProvider param4 = (ru.rallevel.doska.model.system.SchedulersProvider) targetScope.getInstance(ru.rallevel.doska.model.system.SchedulersProvider.class);
    // Each call builds a new repository, and these factory methods keep no reference to it.
    return new SettingRepository(param1, param2, param3, param4);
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
