/*
 * Produces CategoryListPresenter for Toothpick, mixing named lookups for values that share a type
 * with plain by-class lookups for services. Each call resolves eleven dependencies from the given
 * scope and returns a new presenter.
 */
package ru.rallevel.doska.presentation.main.categorylist;

import ru.rallevel.doska.di.PrimitiveWrapper;
import ru.rallevel.doska.entity.Search;
import ru.rallevel.doska.model.interactor.global.AppInteractor;
import ru.rallevel.doska.model.interactor.public_profile.PublicProfileInteractor;
import ru.rallevel.doska.model.system.LocalCiceroneHolder;
import ru.rallevel.doska.model.system.ResourceManager;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.flow.FlowRouter;
import ru.rallevel.doska.model.system.rxbus.RxBus;

import toothpick.Factory;
import toothpick.Scope;

public final class CategoryListPresenter__Factory implements Factory<CategoryListPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public CategoryListPresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Two PrimitiveWrapper arguments differ only by binding name. The first comes from the
    // ScreenKey name and the fourth from IsPublicProfile, and swapping the names would pass the
    // values into the wrong parameters without any error. The String mode is found only under the
    // CategoryListMode name, and an unnamed String binding is not used. Search must be bound by
    // class in this scope or a parent.
    CategoryListPresenter presenter = new CategoryListPresenter((PrimitiveWrapper) (scope.getInstance(ru.rallevel.doska.di.PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.ScreenKey")), (Search) (scope.getInstance(Search.class)), (String) (scope.getInstance(java.lang.String.class, "ru.rallevel.doska.di.qualifier.CategoryListMode")), (PrimitiveWrapper) (scope.getInstance(ru.rallevel.doska.di.PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.IsPublicProfile")), (PublicProfileInteractor) (scope.getInstance(PublicProfileInteractor.class)), (FlowRouter) (scope.getInstance(FlowRouter.class)), (LocalCiceroneHolder) (scope.getInstance(LocalCiceroneHolder.class)), (AppInteractor) (scope.getInstance(AppInteractor.class)), (SchedulersProvider) (scope.getInstance(SchedulersProvider.class)), (ResourceManager) (scope.getInstance(ResourceManager.class)), (RxBus) (scope.getInstance(RxBus.class)));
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
