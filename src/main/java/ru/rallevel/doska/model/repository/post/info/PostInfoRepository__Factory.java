/*
 * Builds a PostInfoRepository for Toothpick. createInstance resolves a DoskaApi, a
 * SchedulersProvider and a Prefs from the caller's scope and hands them to the constructor in that
 * order. The annotation queries all return false, so no scope is picked and getTargetScope passes
 * the given scope through.
 */
package ru.rallevel.doska.model.repository.post.info;

import toothpick.Factory;
import toothpick.Scope;

public final class PostInfoRepository__Factory implements Factory<PostInfoRepository> {
  @Override
  @SuppressWarnings("unchecked")
  public PostInfoRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.rallevel.doska.model.data.server.DoskaApi param1 = (ru.rallevel.doska.model.data.server.DoskaApi) targetScope.getInstance(ru.rallevel.doska.model.data.server.DoskaApi.class);
    ru.rallevel.doska.model.system.SchedulersProvider param2 = (ru.rallevel.doska.model.system.SchedulersProvider) targetScope.getInstance(ru.rallevel.doska.model.system.SchedulersProvider.class);
    // Prefs comes third here. The lookup order has to follow the constructor's parameter order,
    // because each value is passed by position.
    ru.rallevel.doska.model.data.storage.Prefs param3 = (ru.rallevel.doska.model.data.storage.Prefs) targetScope.getInstance(ru.rallevel.doska.model.data.storage.Prefs.class);
    return new PostInfoRepository(param1, param2, param3);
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
