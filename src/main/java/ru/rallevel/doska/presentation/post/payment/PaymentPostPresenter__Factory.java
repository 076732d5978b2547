/*
 * Assembles a PaymentPostPresenter from seven dependencies taken from a Toothpick scope: three
 * named PrimitiveWrapper values, the ResourceManager, Router, SchedulersProvider and
 * ServicePackageInteractor. createInstance resolves them against the scope that getTargetScope
 * returns, here the incoming one. Every annotation flag is false, so no instance is cached or
 * released by the scope.
 */
package ru.rallevel.doska.presentation.post.payment;

import ru.terrakok.cicerone.Router;
import ru.rallevel.doska.di.PrimitiveWrapper;
import ru.rallevel.doska.model.interactor.post.servicepackage.ServicePackageInteractor;
import ru.rallevel.doska.model.system.ResourceManager;
import ru.rallevel.doska.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class PaymentPostPresenter__Factory implements Factory<PaymentPostPresenter> {
  @Override
  public PaymentPostPresenter createInstance(Scope scope) {
    Scope scope_ = getTargetScope(scope);
    // The three PrimitiveWrapper lookups differ only by qualifier name. Swapping a name or a
    // constructor position still compiles but passes the wrong wrapper, so each name must stay
    // matched to its argument slot.
    PrimitiveWrapper param1  = scope_.getInstance(PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.PostId");
    PrimitiveWrapper param2    = scope_.getInstance(PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.PostUid");
    PrimitiveWrapper param3    = scope_.getInstance(PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.FlowKey");
    ResourceManager param4       = scope_.getInstance(ResourceManager.class);
    Router param5 = scope_.getInstance(Router.class);
    SchedulersProvider param6 = scope_.getInstance(SchedulersProvider.class);
    ServicePackageInteractor param7 = scope_.getInstance(ServicePackageInteractor.class);
    return new PaymentPostPresenter(param1, param2, param3, param4, param5, param6, param7);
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
