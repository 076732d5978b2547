/*
 * Creates a ServicePackagePresenter by looking up eight collaborators in a Toothpick scope and
 * calling the constructor with them in the order they are fetched. They include the
 * ServicePackageInteractor, the ProfileInteractor, a PostData and a PrimitiveWrapper bound under
 * the FlowKey name. The scope used is the one passed in, and all flag methods answer false, so the
 * scope is not asked to keep or release the presenter.
 */
package ru.rallevel.doska.presentation.post.servicepackage;

import ru.terrakok.cicerone.Router;
import ru.rallevel.doska.di.PrimitiveWrapper;
import ru.rallevel.doska.entity.post.PostData;
import ru.rallevel.doska.model.interactor.post.servicepackage.ServicePackageInteractor;
import ru.rallevel.doska.model.interactor.profile.ProfileInteractor;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;
import ru.rallevel.doska.model.system.rxbus.RxBus;

import toothpick.Factory;
import toothpick.Scope;

public final class ServicePackagePresenter__Factory implements Factory<ServicePackagePresenter> {
  @Override
  public ServicePackagePresenter createInstance(Scope scope) {
    Scope scope_ = getTargetScope(scope);
    ServicePackageInteractor param1    = scope_.getInstance(ServicePackageInteractor.class);
    ProfileInteractor param2     = scope_.getInstance(ProfileInteractor.class);
    // PostData is looked up by type alone, so the scope or one of its parents must hold a binding
    // for it when the presenter is requested.
    PostData param3         = scope_.getInstance(PostData.class);
    SchedulersProvider param4 = scope_.getInstance(SchedulersProvider.class);
    Router param5 = scope_.getInstance(Router.class);
    RxBus param6 = scope_.getInstance(RxBus.class);
    AnalyticsManager param7 = scope_.getInstance(AnalyticsManager.class);
    PrimitiveWrapper param8  = scope_.getInstance(PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.FlowKey");
    return new ServicePackagePresenter(param1, param2, param3, param4, param5, param6, param7, param8);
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
