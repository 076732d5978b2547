/*
 * Builds AddPostDetailsPresenter for Toothpick. createInstance resolves thirteen dependencies from
 * the requesting scope, the post request, two named flags and the interactors, scheduler, bus,
 * router, resource, analytics and profile services, then passes them positionally to the
 * constructor. Lookups run in order and the first one the scope cannot satisfy throws, so no
 * presenter is created.
 */
package ru.rallevel.doska.presentation.addpost.details;

import toothpick.Factory;
import toothpick.Scope;

public final class AddPostDetailsPresenter__Factory
    implements Factory<ru.rallevel.doska.presentation.addpost.details.AddPostDetailsPresenter> {
  /**
   * All five annotation flags return false, so the presenter is unscoped and a new one is built
   * each time it is requested.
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

  @Override public ru.rallevel.doska.presentation.addpost.details.AddPostDetailsPresenter createInstance(
      Scope scope) {
    // The request scope is used as is, so bindings from the surrounding add-post scope and its
    // parents are visible here.
    Scope targetScope = getTargetScope(scope);
    ru.rallevel.doska.entity.post.PostRequest param1 = (ru.rallevel.doska.entity.post.PostRequest) targetScope.getInstance(ru.rallevel.doska.entity.post.PostRequest.class);
    // PostEdit and IsPublicProfile are both PrimitiveWrapper, told apart only by the name string;
    // swapping these two names still compiles but gives the presenter the wrong flags.
    ru.rallevel.doska.di.PrimitiveWrapper param2 = (ru.rallevel.doska.di.PrimitiveWrapper) targetScope.getInstance(ru.rallevel.doska.di.PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.PostEdit");
    ru.rallevel.doska.di.PrimitiveWrapper param3 = (ru.rallevel.doska.di.PrimitiveWrapper) targetScope.getInstance(ru.rallevel.doska.di.PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.IsPublicProfile");
    ru.rallevel.doska.model.interactor.global.AppInteractor param4 = (ru.rallevel.doska.model.interactor.global.AppInteractor) targetScope.getInstance(ru.rallevel.doska.model.interactor.global.AppInteractor.class);
    ru.rallevel.doska.model.interactor.addpost.AddPostInteractor param5 = (ru.rallevel.doska.model.interactor.addpost.AddPostInteractor) targetScope.getInstance(ru.rallevel.doska.model.interactor.addpost.AddPostInteractor.class);
    ru.rallevel.doska.model.interactor.addpost.ImageUploadInteractor param6 = (ru.rallevel.doska.model.interactor.addpost.ImageUploadInteractor) targetScope.getInstance(ru.rallevel.doska.model.interactor.addpost.ImageUploadInteractor.class);
    ru.rallevel.doska.model.system.SchedulersProvider param7 = (ru.rallevel.doska.model.system.SchedulersProvider) targetScope.getInstance(ru.rallevel.doska.model.system.SchedulersProvider.class);
    ru.rallevel.doska.model.interactor.addpost.VideoUploadInteractor param8 = (ru.rallevel.doska.model.interactor.addpost.VideoUploadInteractor) targetScope.getInstance(ru.rallevel.doska.model.interactor.addpost.VideoUploadInteractor.class);
    // RxBus is fetched unnamed, so the presenter gets whatever bus the scope chain binds for that
    // type.
    ru.rallevel.doska.model.system.rxbus.RxBus param9 = (ru.rallevel.doska.model.system.rxbus.RxBus) targetScope.getInstance(ru.rallevel.doska.model.system.rxbus.RxBus.class);
    ru.rallevel.doska.model.system.flow.FlowRouter param10 = (ru.rallevel.doska.model.system.flow.FlowRouter) targetScope.getInstance(ru.rallevel.doska.model.system.flow.FlowRouter.class);
    ru.rallevel.doska.model.system.ResourceManager param11 = (ru.rallevel.doska.model.system.ResourceManager) targetScope.getInstance(ru.rallevel.doska.model.system.ResourceManager.class);
    ru.rallevel.doska.model.system.analytics.AnalyticsManager param12 = (ru.rallevel.doska.model.system.analytics.AnalyticsManager) targetScope.getInstance(ru.rallevel.doska.model.system.analytics.AnalyticsManager.class);
    ru.rallevel.doska.model.interactor.profile.ProfileInteractor param13 = (ru.rallevel.doska.model.interactor.profile.ProfileInteractor) targetScope.getInstance(ru.rallevel.doska.model.interactor.profile.ProfileInteractor.class);
    // Argument order must match the constructor exactly; param2 and param3 share a type, so the
    // compiler cannot catch a swap between them.
    return new ru.rallevel.doska.presentation.addpost.details.AddPostDetailsPresenter(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13);
  }
}
