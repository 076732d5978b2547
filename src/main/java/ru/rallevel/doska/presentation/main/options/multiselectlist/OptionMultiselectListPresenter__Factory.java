/*
 * Builds an OptionMultiselectListPresenter for the Toothpick injector by looking up five
 * dependencies in the given scope, including an OptionValuesWrapper and the PrimitiveWrapper named
 * IsPublicProfile. It passes them to the constructor in parameter order. All flag methods return
 * false, so each createInstance call yields a new, unscoped presenter.
 */
package ru.rallevel.doska.presentation.main.options.multiselectlist;

import ru.rallevel.doska.di.PrimitiveWrapper;
import ru.rallevel.doska.entity.OptionValuesWrapper;
import ru.rallevel.doska.model.system.LocalCiceroneHolder;
import ru.rallevel.doska.model.system.flow.FlowRouter;
import ru.rallevel.doska.model.system.rxbus.RxBus;

import toothpick.Factory;
import toothpick.Scope;

public final class OptionMultiselectListPresenter__Factory implements Factory<OptionMultiselectListPresenter> {
  @Override
  public OptionMultiselectListPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    LocalCiceroneHolder localCiceroneHolder = targetScope.getInstance(LocalCiceroneHolder.class);
    // Only the IsPublicProfile binding is used here; unlike the other options presenters, this one
    // receives no ScreenKey wrapper.
    PrimitiveWrapper primitiveWrapper = targetScope.getInstance(PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.IsPublicProfile");
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    OptionValuesWrapper optionValuesWrapper = targetScope.getInstance(OptionValuesWrapper.class);
    RxBus rxBus = targetScope.getInstance(RxBus.class);
    return new OptionMultiselectListPresenter(localCiceroneHolder, primitiveWrapper, flowRouter, optionValuesWrapper, rxBus);
  }

  /**
   * Returning the argument keeps dependency resolution in the caller's scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
