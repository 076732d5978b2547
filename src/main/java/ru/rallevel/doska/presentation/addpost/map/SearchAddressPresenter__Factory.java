/*
 * Builds SearchAddressPresenter for Toothpick. createInstance reads the initial search text, bound
 * as a String under the AddressQuery name, then the search interactor, schedulers, router and
 * event bus, and passes all five to the constructor in that order.
 */
package ru.rallevel.doska.presentation.addpost.map;

import toothpick.Factory;
import toothpick.Scope;

public final class SearchAddressPresenter__Factory
    implements Factory<ru.rallevel.doska.presentation.addpost.map.SearchAddressPresenter> {
  /**
   * All five annotation flags return false, so a fresh presenter is built on each request rather
   * than reused.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * The requesting scope is returned unchanged, so the named query string must be bound there or
   * in a parent.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public ru.rallevel.doska.presentation.addpost.map.SearchAddressPresenter createInstance(
      Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Plain String is too common a type to bind alone, so the query is looked up by the
    // AddressQuery qualifier's full name; an unnamed String lookup would not reach it.
    java.lang.String param1 = (java.lang.String) targetScope.getInstance(java.lang.String.class, "ru.rallevel.doska.di.qualifier.AddressQuery");
    ru.rallevel.doska.model.interactor.addpost.MapSearchAddressInteractor param2 = (ru.rallevel.doska.model.interactor.addpost.MapSearchAddressInteractor) targetScope.getInstance(ru.rallevel.doska.model.interactor.addpost.MapSearchAddressInteractor.class);
    ru.rallevel.doska.model.system.SchedulersProvider param3 = (ru.rallevel.doska.model.system.SchedulersProvider) targetScope.getInstance(ru.rallevel.doska.model.system.SchedulersProvider.class);
    ru.rallevel.doska.model.system.flow.FlowRouter param4 = (ru.rallevel.doska.model.system.flow.FlowRouter) targetScope.getInstance(ru.rallevel.doska.model.system.flow.FlowRouter.class);
    ru.rallevel.doska.model.system.rxbus.RxBus param5 = (ru.rallevel.doska.model.system.rxbus.RxBus) targetScope.getInstance(ru.rallevel.doska.model.system.rxbus.RxBus.class);
    // A failed lookup above throws before this point, so the constructor only ever sees resolved
    // arguments.
    return new ru.rallevel.doska.presentation.addpost.map.SearchAddressPresenter(param1, param2, param3, param4, param5);
  }
}
