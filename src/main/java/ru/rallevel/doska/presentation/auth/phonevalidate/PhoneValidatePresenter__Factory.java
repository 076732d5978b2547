/*
 * Supplies Toothpick with PhoneValidatePresenter instances by resolving its eight constructor
 * arguments from the requesting scope, in parameter order. The first two are named bindings, a
 * String and a PrimitiveWrapper, and the rest are looked up by class alone. The scope must
 * therefore hold those two values under exactly these names. Every flag method returns false.
 */
package ru.rallevel.doska.presentation.auth.phonevalidate;

import ru.terrakok.cicerone.Router;
import ru.rallevel.doska.di.PrimitiveWrapper;
import ru.rallevel.doska.model.interactor.auth.AuthInteractor;
import ru.rallevel.doska.model.interactor.global.AppInteractor;
import ru.rallevel.doska.model.system.ResourceManager;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;

import toothpick.Factory;
import toothpick.Scope;

public final class PhoneValidatePresenter__Factory implements Factory<PhoneValidatePresenter> {

  @Override
  public PhoneValidatePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new PhoneValidatePresenter(
        targetScope.getInstance(String.class, "ru.rallevel.doska.di.qualifier.PhoneNumber"),
        targetScope.getInstance(PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.SmsTimeout"),
        targetScope.getInstance(AuthInteractor.class),
        targetScope.getInstance(SchedulersProvider.class),
        targetScope.getInstance(AppInteractor.class),
        targetScope.getInstance(Router.class),
        targetScope.getInstance(ResourceManager.class),
        targetScope.getInstance(AnalyticsManager.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope means the named values are found in the scope that asked for the
    // presenter or in its ancestors.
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
