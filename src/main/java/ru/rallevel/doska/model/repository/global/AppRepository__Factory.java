/*
 * Assembles an AppRepository from six dependencies: the API client, Prefs, Serializer, schedulers,
 * ResourceManager and AppDatabase. Each one is looked up by class alone, with no qualifier name,
 * so the scope chain has to offer one binding per type. The flag methods report no scope,
 * singleton or releasable annotation.
 */
package ru.rallevel.doska.model.repository.global;

import ru.rallevel.doska.model.data.database.AppDatabase;
import ru.rallevel.doska.model.data.server.DoskaApi;
import ru.rallevel.doska.model.data.storage.Prefs;
import ru.rallevel.doska.model.system.ResourceManager;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.Serializer;

import toothpick.Factory;
import toothpick.Scope;

public final class AppRepository__Factory implements Factory<AppRepository> {
  @Override
  public AppRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DoskaApi doskaApi = targetScope.getInstance(DoskaApi.class);
    Prefs prefs = targetScope.getInstance(Prefs.class);
    Serializer serializer = targetScope.getInstance(Serializer.class);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    AppDatabase appDatabase = targetScope.getInstance(AppDatabase.class);
    // Argument order must match the constructor. All six types differ, so a swapped argument fails
    // to compile rather than wiring the wrong object.
    return new AppRepository(doskaApi, prefs, serializer, schedulers, resourceManager, appDatabase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Lookups stay in the caller's scope because no scope annotation redirects them.
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
