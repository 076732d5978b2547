/*
 * Supplies Toothpick with ProfilePresenter instances, taking ten dependencies from the scope:
 * profile, public-profile and app interactors, a FlowRouter, the AuthHolder, schedulers, the
 * GlobalTabController, resources, the RxBus and analytics. Each is resolved by type with no
 * qualifier name and then passed positionally to the constructor. Because getTargetScope returns
 * its argument and the singleton, scope and releasable flags are false, the presenter is built in
 * the requesting scope and not retained there.
 */
package ru.rallevel.doska.presentation.profile;

import ru.rallevel.doska.model.data.auth.AuthHolder;
import ru.rallevel.doska.model.interactor.global.AppInteractor;
import ru.rallevel.doska.model.interactor.profile.ProfileInteractor;
import ru.rallevel.doska.model.interactor.public_profile.PublicProfileInteractor;
import ru.rallevel.doska.model.system.ResourceManager;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;
import ru.rallevel.doska.model.system.flow.FlowRouter;
import ru.rallevel.doska.model.system.rxbus.RxBus;
import ru.rallevel.doska.presentation.global.GlobalTabController;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfilePresenter__Factory implements Factory<ProfilePresenter> {
  @Override
  public ProfilePresenter createInstance(Scope scope) {
    // Lookups go to the scope returned here, which is the caller's own. A binding held by a parent
    // scope is found too, since Toothpick searches up the scope tree.
    Scope scope_ = getTargetScope(scope);
    ProfileInteractor param1    = scope_.getInstance(ProfileInteractor.class);
    PublicProfileInteractor param2     = scope_.getInstance(PublicProfileInteractor.class);
    FlowRouter param3   = scope_.getInstance(FlowRouter.class);
    AppInteractor param4      = scope_.getInstance(AppInteractor.class);
    AuthHolder param5           = scope_.getInstance(AuthHolder.class);
    SchedulersProvider param6 = scope_.getInstance(SchedulersProvider.class);
    GlobalTabController param7      = scope_.getInstance(GlobalTabController.class);
    ResourceManager param8       = scope_.getInstance(ResourceManager.class);
    RxBus param9      = scope_.getInstance(RxBus.class);
    AnalyticsManager param10 = scope_.getInstance(AnalyticsManager.class);
    // The argument order must match the constructor's parameter list exactly.
    return new ProfilePresenter(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10);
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
