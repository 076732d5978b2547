/*
 * Creates AuthInteractor objects for Toothpick by resolving an AuthRepository from the given scope
 * and passing it to the constructor.
 */
package ru.rallevel.doska.model.interactor.auth;

import ru.rallevel.doska.model.repository.auth.AuthRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthInteractor__Factory implements Factory<AuthInteractor> {
  @Override
  public AuthInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AuthRepository authRepository = targetScope.getInstance(AuthRepository.class);
        return new AuthInteractor(authRepository);
    }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The incoming scope is used as is, so the repository lookup starts there and continues into
    // parent scopes.
    return scope;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // No singleton caching is requested by this factory.
    return false;
  }
}
