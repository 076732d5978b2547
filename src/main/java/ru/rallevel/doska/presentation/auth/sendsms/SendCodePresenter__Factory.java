/*
 * Creates SendCodePresenter objects for Toothpick, fetching seven constructor arguments from the
 * requesting scope in parameter order. The first is a String looked up by name, and the rest are
 * looked up by class. getTargetScope returns its argument unchanged, and each has-annotation
 * method returns false.
 */
package ru.rallevel.doska.presentation.auth.sendsms;

import ru.terrakok.cicerone.Router;
import ru.rallevel.doska.model.data.auth.AuthHolder;
import ru.rallevel.doska.model.interactor.auth.AuthInteractor;
import ru.rallevel.doska.model.system.ResourceManager;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;

import toothpick.Factory;
import toothpick.Scope;

public final class SendCodePresenter__Factory implements Factory<SendCodePresenter> {

  @Override
  public SendCodePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new SendCodePresenter(
        targetScope.getInstance(String.class, "ru.rallevel.doska.di.qualifier.ServerPath"),
        targetScope.getInstance(AuthInteractor.class),
        targetScope.getInstance(SchedulersProvider.class),
        targetScope.getInstance(Router.class),
        targetScope.getInstance(ResourceManager.class),
        targetScope.getInstance(AuthHolder.class),
        targetScope.getInstance(AnalyticsManager.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Resolution begins in the caller's own scope rather than in an ancestor chosen by annotation.
    return scope;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
