/*
 * Creates AddPostInteractor objects for Toothpick by resolving an add-post repository and a
 * permissions repository from the given scope and handing both to the constructor in that order.
 */
package ru.rallevel.doska.model.interactor.addpost;

import ru.rallevel.doska.model.repository.addpost.AddPostRepository;
import ru.rallevel.doska.model.repository.global.PermissionsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class AddPostInteractor__Factory implements Factory<AddPostInteractor> {
  @Override
  public AddPostInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AddPostRepository addPostRepository = targetScope.getInstance(AddPostRepository.class);
    PermissionsRepository permissionsRepository = targetScope.getInstance(PermissionsRepository.class);
        return new AddPostInteractor(addPostRepository, permissionsRepository);
    }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    // This flag and the other four all return false, so the factory asks the scope for no
    // singleton caching, release or scope binding.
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
    return false;
  }
}
