/*
 * Builds a MyPostInfoRepository for Toothpick from a DoskaApi and a SchedulersProvider, resolved
 * in the caller's scope and passed in constructor order.
 */
package ru.rallevel.doska.model.repository.post.info;

import toothpick.Factory;
import toothpick.Scope;

public final class MyPostInfoRepository__Factory implements Factory<MyPostInfoRepository> {
  /**
   * Each call resolves both dependencies again and returns a new instance. The casts to each type
   * are unchecked, which is why the warning is suppressed.
   */
  @Override
  @SuppressWarnings("unchecked")
  public MyPostInfoRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.rallevel.doska.model.data.server.DoskaApi param1 = (ru.rallevel.doska.model.data.server.DoskaApi) targetScope.getInstance(ru.rallevel.doska.model.data.server.DoskaApi.class);
    ru.rallevel.doska.model.system.SchedulersProvider param2 = (ru.rallevel.doska.model.system.SchedulersProvider) targetScope.getInstance(ru.rallevel.doska.model.system.SchedulersProvider.class);
    return new MyPostInfoRepository(param1, param2);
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

  /**
   * This flag and the flags beside it return false, so the factory asks Toothpick for no singleton
   * or scope binding. That is why getTargetScope can return its argument as is.
   */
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
