/*
 * Creates OptionsInteractor objects for Toothpick from an AppInteractor and a SchedulersProvider
 * taken from the requesting scope. Each flag method reports that no releasable, singleton or scope
 * annotation applies.
 */
package ru.rallevel.doska.model.interactor.main;

import ru.rallevel.doska.model.interactor.global.AppInteractor;
import ru.rallevel.doska.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class OptionsInteractor__Factory implements Factory<OptionsInteractor> {
  @Override
  public OptionsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AppInteractor appInteractor = targetScope.getInstance(AppInteractor.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // The app interactor comes first and the schedulers provider second, as the constructor
    // expects.
    OptionsInteractor optionsInteractor = new OptionsInteractor(appInteractor, schedulersProvider);
    return optionsInteractor;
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
  public boolean hasSingletonAnnotation() {
    // False means this factory gives Toothpick no instruction to reuse one OptionsInteractor
    // across requests.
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
