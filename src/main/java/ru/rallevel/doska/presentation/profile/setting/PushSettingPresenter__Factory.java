/*
 * Builds a PushSettingPresenter for the Toothpick injector by taking an AuthHolder and a Router
 * from the scope it is given and passing them to the constructor. Every annotation flag is false,
 * so the presenter is unscoped and each createInstance call makes a new one.
 */
package ru.rallevel.doska.presentation.profile.setting;

import ru.terrakok.cicerone.Router;
import ru.rallevel.doska.model.data.auth.AuthHolder;

import toothpick.Factory;
import toothpick.Scope;

public final class PushSettingPresenter__Factory implements Factory<PushSettingPresenter> {
  @Override
  public PushSettingPresenter createInstance(Scope scope) {
    // Lookups run in the caller's own scope, because getTargetScope returns it unchanged.
    Scope targetScope = getTargetScope(scope);
    AuthHolder authHolder = targetScope.getInstance(ru.rallevel.doska.model.data.auth.AuthHolder.class);
    Router router = targetScope.getInstance(ru.terrakok.cicerone.Router.class);
    return new PushSettingPresenter(authHolder, router);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
