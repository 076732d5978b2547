package ru.rallevel.doska.presentation.global.optionlist;

import ru.rallevel.doska.entity.OptionValuesWrapper;
import ru.rallevel.doska.model.system.LocalCiceroneHolder;
import ru.rallevel.doska.model.system.flow.FlowRouter;
import ru.rallevel.doska.model.system.rxbus.RxBus;

import toothpick.Factory;
import toothpick.Scope;

public final class OptionsListPresenter__Factory implements Factory<OptionsListPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public OptionsListPresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The String is resolved only through the name "ru.rallevel.doska.di.qualifier.TabScreenName". An
    // unnamed String binding is not used, and the binding name must match exactly.
    // OptionValuesWrapper must be bound in this scope or a parent.
    OptionsListPresenter presenter = new OptionsListPresenter((LocalCiceroneHolder) (scope.getInstance(LocalCiceroneHolder.class)), (FlowRouter) (scope.getInstance(FlowRouter.class)), (RxBus) (scope.getInstance(RxBus.class)), (String) (scope.getInstance(java.lang.String.class, "ru.rallevel.doska.di.qualifier.TabScreenName")), (OptionValuesWrapper) (scope.getInstance(OptionValuesWrapper.class)));
    return presenter;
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
  public boolean hasProvidesSingletonAnnotation() {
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

  /**
   * No redirection happens, so the caller chooses the scope that supplies these values.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
