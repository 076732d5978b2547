/*
 * Builds AddPostContactPresenter for Toothpick. createInstance fetches seven dependencies by type
 * from the requesting scope (the post being edited, the add-post and auth interactors, resources,
 * router, schedulers and analytics) and passes them to the constructor in that order. None of the
 * lookups is named, so each resolves to the single unnamed binding of its type visible from the
 * scope.
 */
package ru.rallevel.doska.presentation.addpost.contact;

import toothpick.Factory;
import toothpick.Scope;

public final class AddPostContactPresenter__Factory
    implements Factory<ru.rallevel.doska.presentation.addpost.contact.AddPostContactPresenter> {
  /**
   * All five annotation flags return false, so Toothpick does not cache this presenter and creates
   * a new instance for each request.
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

  /**
   * Returning the same scope means every dependency below is resolved where the request was made,
   * falling back to parent scopes.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public ru.rallevel.doska.presentation.addpost.contact.AddPostContactPresenter createInstance(
      Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The PostRequest must already be bound in this scope or an ancestor; the presenter reads and
    // changes whatever instance that binding yields.
    ru.rallevel.doska.entity.post.PostRequest param1 = (ru.rallevel.doska.entity.post.PostRequest) targetScope.getInstance(ru.rallevel.doska.entity.post.PostRequest.class);
    ru.rallevel.doska.model.interactor.addpost.AddPostInteractor param2 = (ru.rallevel.doska.model.interactor.addpost.AddPostInteractor) targetScope.getInstance(ru.rallevel.doska.model.interactor.addpost.AddPostInteractor.class);
    ru.rallevel.doska.model.interactor.auth.AuthInteractor param3 = (ru.rallevel.doska.model.interactor.auth.AuthInteractor) targetScope.getInstance(ru.rallevel.doska.model.interactor.auth.AuthInteractor.class);
    ru.rallevel.doska.model.system.ResourceManager param4 = (ru.rallevel.doska.model.system.ResourceManager) targetScope.getInstance(ru.rallevel.doska.model.system.ResourceManager.class);
    ru.rallevel.doska.model.system.flow.FlowRouter param5 = (ru.rallevel.doska.model.system.flow.FlowRouter) targetScope.getInstance(ru.rallevel.doska.model.system.flow.FlowRouter.class);
    ru.rallevel.doska.model.system.SchedulersProvider param6 = (ru.rallevel.doska.model.system.SchedulersProvider) targetScope.getInstance(ru.rallevel.doska.model.system.SchedulersProvider.class);
    ru.rallevel.doska.model.system.analytics.AnalyticsManager param7 = (ru.rallevel.doska.model.system.analytics.AnalyticsManager) targetScope.getInstance(ru.rallevel.doska.model.system.analytics.AnalyticsManager.class);
    // Each argument has a distinct type, so a mismatch with the constructor's parameter order is
    // caught at compile time.
    return new ru.rallevel.doska.presentation.addpost.contact.AddPostContactPresenter(param1, param2, param3, param4, param5, param6, param7);
  }
}
