/*
 * Makes a PublicProfilePresenter from nine values found in a Toothpick scope: an unnamed String,
 * the public-profile and app interactors, the AuthHolder, a FlowRouter, the RxBus, resources,
 * schedulers and analytics. createInstance resolves them in the scope returned by getTargetScope,
 * which is the argument unchanged, and calls the constructor in the same order. No singleton,
 * scope or releasable flag is set.
 */
package ru.rallevel.doska.presentation.profile.public_profile;

import ru.rallevel.doska.model.data.auth.AuthHolder;
import ru.rallevel.doska.model.interactor.global.AppInteractor;
import ru.rallevel.doska.model.interactor.public_profile.PublicProfileInteractor;
import ru.rallevel.doska.model.system.ResourceManager;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;
import ru.rallevel.doska.model.system.flow.FlowRouter;
import ru.rallevel.doska.model.system.rxbus.RxBus;

import toothpick.Factory;
import toothpick.Scope;

public final class PublicProfilePresenter__Factory implements Factory<PublicProfilePresenter> {
  @Override
  public PublicProfilePresenter createInstance(Scope scope) {
    Scope scope_ = getTargetScope(scope);
    // The leading String comes from an unnamed String binding. Which value arrives depends on the
    // String that the scope chain exposes when the presenter is requested.
    String param1 = scope_.getInstance(String.class);
    PublicProfileInteractor param2      = scope_.getInstance(PublicProfileInteractor.class);
    AppInteractor param3         = scope_.getInstance(AppInteractor.class);
    AuthHolder param4           = scope_.getInstance(AuthHolder.class);
    FlowRouter param5 = scope_.getInstance(FlowRouter.class);
    RxBus param6 = scope_.getInstance(RxBus.class);
    ResourceManager param7 = scope_.getInstance(ResourceManager.class);
    SchedulersProvider param8 = scope_.getInstance(SchedulersProvider.class);
    AnalyticsManager param9 = scope_.getInstance(AnalyticsManager.class);
    return new PublicProfilePresenter(param1, param2, param3, param4, param5, param6, param7, param8, param9);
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
  public boolean hasProvidesReleasableAnnotation() {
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
}
