/*
 * Builds MyPostInfoInteractor objects for Toothpick from one MyPostInfoRepository resolved in the
 * scope it receives.
 */
package ru.rallevel.doska.model.interactor.post.info;

import ru.rallevel.doska.model.repository.post.info.MyPostInfoRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class MyPostInfoInteractor__Factory implements Factory<MyPostInfoInteractor> {
  @Override
  public MyPostInfoInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    MyPostInfoRepository myPostInfoRepository = targetScope.getInstance(MyPostInfoRepository.class);
    // The repository is the constructor's only dependency.
    MyPostInfoInteractor myPostInfoInteractor = new MyPostInfoInteractor(myPostInfoRepository);
    return myPostInfoInteractor;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The requesting scope is used unchanged for the repository lookup.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // No singleton annotation is reported, so reuse is not requested through this factory.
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
