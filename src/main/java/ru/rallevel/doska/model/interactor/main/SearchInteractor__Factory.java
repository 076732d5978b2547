/*
 * Builds SearchInteractor objects for Toothpick, resolving a SearchRepository and a
 * ResourceManager from the scope it receives. The flag methods all return false, so the class is
 * treated as carrying no releasable, singleton or scope annotation.
 */
package ru.rallevel.doska.model.interactor.main;

import ru.rallevel.doska.model.repository.main.search.SearchRepository;
import ru.rallevel.doska.model.system.ResourceManager;

import toothpick.Factory;
import toothpick.Scope;

public final class SearchInteractor__Factory implements Factory<SearchInteractor> {
  @Override
  public SearchInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SearchRepository searchRepository = targetScope.getInstance(SearchRepository.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    // Both collaborators are resolved before this call, in the constructor's argument order.
    SearchInteractor searchInteractor = new SearchInteractor(searchRepository, resourceManager);
    return searchInteractor;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The caller's scope is used as is for every lookup above.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
