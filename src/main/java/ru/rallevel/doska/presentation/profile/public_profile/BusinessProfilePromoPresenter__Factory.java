/*
 * Builds a BusinessProfilePromoPresenter from a String, the PublicProfileInteractor,
 * AppInteractor, ResourceManager, SchedulersProvider, FlowRouter and AnalyticsManager, all taken
 * from the Toothpick scope passed in. The flag methods all return false, so the scope does not
 * cache or release the result.
 */
package ru.rallevel.doska.presentation.profile.public_profile;

import ru.rallevel.doska.model.interactor.global.AppInteractor;
import ru.rallevel.doska.model.interactor.public_profile.PublicProfileInteractor;
import ru.rallevel.doska.model.system.ResourceManager;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;
import ru.rallevel.doska.model.system.flow.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class BusinessProfilePromoPresenter__Factory implements Factory<BusinessProfilePromoPresenter> {
  @Override
  public BusinessProfilePromoPresenter createInstance(Scope scope) {
    Scope scope_ = getTargetScope(scope);
    // The String is requested by type with no qualifier name. The presenter therefore receives
    // whatever unnamed String binding the scope chain resolves, starting from the requesting
    // scope.
    String param1 = scope_.getInstance(String.class);
    PublicProfileInteractor param2      = scope_.getInstance(PublicProfileInteractor.class);
    AppInteractor param3         = scope_.getInstance(AppInteractor.class);
    ResourceManager param4       = scope_.getInstance(ResourceManager.class);
    SchedulersProvider param5 = scope_.getInstance(SchedulersProvider.class);
    FlowRouter param6 = scope_.getInstance(FlowRouter.class);
    AnalyticsManager param7 = scope_.getInstance(AnalyticsManager.class);
    // The String goes first, matching the constructor's leading parameter.
    return new BusinessProfilePromoPresenter(param1, param2, param3, param4, param5, param6, param7);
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
