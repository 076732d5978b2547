/*
 * Builds an AppUpdatePresenter for the Toothpick injector from an AppInteractor, a Router and an
 * AnalyticsManager resolved in the caller's scope, and creates a new, unscoped presenter on each
 * createInstance call.
 */
package ru.rallevel.doska.presentation.profile.updateapp;

import ru.terrakok.cicerone.Router;
import ru.rallevel.doska.model.interactor.global.AppInteractor;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;

import toothpick.Factory;
import toothpick.Scope;

public final class AppUpdatePresenter__Factory implements Factory<AppUpdatePresenter> {
  @Override
  public AppUpdatePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The three unnamed lookups run in constructor order. If the scope cannot supply one of them,
    // getInstance fails and no presenter is created.
    AppInteractor appInteractor = targetScope.getInstance(ru.rallevel.doska.model.interactor.global.AppInteractor.class);
    Router router = targetScope.getInstance(ru.terrakok.cicerone.Router.class);
    AnalyticsManager analyticsManager = targetScope.getInstance(ru.rallevel.doska.model.system.analytics.AnalyticsManager.class);
    return new AppUpdatePresenter(appInteractor, router, analyticsManager);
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
