/*
 * Builds AddPostCategoryListPresenter for Toothpick. createInstance resolves seven dependencies
 * from the requesting scope, one getInstance call each, and passes them to the constructor in the
 * same order. The PostRequest and the IsPublicProfile flag are looked up like the services, so the
 * scope chain must supply them before the presenter is requested.
 */
package ru.rallevel.doska.presentation.addpost.categorylist;

import toothpick.Factory;
import toothpick.Scope;

public final class AddPostCategoryListPresenter__Factory
    implements Factory<ru.rallevel.doska.presentation.addpost.categorylist.AddPostCategoryListPresenter> {
  /**
   * All five annotation flags return false, so the presenter is unscoped and not cached: each
   * request builds a new one.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public ru.rallevel.doska.presentation.addpost.categorylist.AddPostCategoryListPresenter createInstance(
      Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.rallevel.doska.entity.post.PostRequest param1 = (ru.rallevel.doska.entity.post.PostRequest) targetScope.getInstance(ru.rallevel.doska.entity.post.PostRequest.class);
    // This lookup is by name, the qualifier's full class name, so it reaches only the binding
    // registered under that name; a plain PrimitiveWrapper lookup would not find it.
    ru.rallevel.doska.di.PrimitiveWrapper param2 = (ru.rallevel.doska.di.PrimitiveWrapper) targetScope.getInstance(ru.rallevel.doska.di.PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.IsPublicProfile");
    ru.rallevel.doska.model.interactor.global.AppInteractor param3 = (ru.rallevel.doska.model.interactor.global.AppInteractor) targetScope.getInstance(ru.rallevel.doska.model.interactor.global.AppInteractor.class);
    ru.rallevel.doska.model.system.SchedulersProvider param4 = (ru.rallevel.doska.model.system.SchedulersProvider) targetScope.getInstance(ru.rallevel.doska.model.system.SchedulersProvider.class);
    ru.rallevel.doska.model.system.flow.FlowRouter param5 = (ru.rallevel.doska.model.system.flow.FlowRouter) targetScope.getInstance(ru.rallevel.doska.model.system.flow.FlowRouter.class);
    ru.rallevel.doska.model.system.ResourceManager param6 = (ru.rallevel.doska.model.system.ResourceManager) targetScope.getInstance(ru.rallevel.doska.model.system.ResourceManager.class);
    ru.rallevel.doska.model.system.analytics.AnalyticsManager param7 = (ru.rallevel.doska.model.system.analytics.AnalyticsManager) targetScope.getInstance(ru.rallevel.doska.model.system.analytics.AnalyticsManager.class);
    // If any lookup above fails, getInstance throws and this constructor is never reached, so no
    // half-built presenter exists.
    return new ru.rallevel.doska.presentation.addpost.categorylist.AddPostCategoryListPresenter(param1, param2, param3, param4, param5, param6, param7);
  }
}
