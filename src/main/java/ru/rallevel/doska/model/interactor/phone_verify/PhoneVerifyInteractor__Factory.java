/*
 * Supplies Toothpick with PhoneVerifyInteractor objects, built from a single PhoneVerifyRepository
 * looked up in the requesting scope.
 */
package ru.rallevel.doska.model.interactor.phone_verify;

import ru.rallevel.doska.model.repository.phone_verify.PhoneVerifyRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class PhoneVerifyInteractor__Factory implements Factory<PhoneVerifyInteractor> {
  @Override
  public PhoneVerifyInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PhoneVerifyRepository repository = targetScope.getInstance(PhoneVerifyRepository.class);
    // The repository is the constructor's only argument.
    PhoneVerifyInteractor phoneVerifyInteractor = new PhoneVerifyInteractor(repository);
    return phoneVerifyInteractor;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Resolution stays in the scope passed in; no other scope is chosen.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // False: this factory does not ask Toothpick to hold one shared PhoneVerifyInteractor.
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
