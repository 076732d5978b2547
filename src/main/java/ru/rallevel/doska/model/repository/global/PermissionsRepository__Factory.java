/*
 * Creates a PermissionsRepository by resolving RxPermissions and SchedulersProvider from the given
 * scope. RxPermissions is taken from the scope rather than constructed here, so the scope in use
 * has to supply one. Each flag method returns false, so the caller's scope is used unchanged.
 */
package ru.rallevel.doska.model.repository.global;

import com.tbruyelle.rxpermissions2.RxPermissions;

import ru.rallevel.doska.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class PermissionsRepository__Factory implements Factory<PermissionsRepository> {
  @Override
  public PermissionsRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RxPermissions rxPermissions = targetScope.getInstance(RxPermissions.class);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    return new PermissionsRepository(rxPermissions, schedulers);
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
    // No scope annotation, which is why getTargetScope keeps the caller's scope.
    return false;
  }
}
