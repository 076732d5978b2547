/*
 * Assembles LaunchPresenter for the Toothpick injector from thirteen dependencies, the largest set
 * among these factories, all looked up by class alone in the scope the caller passes in.
 * getTargetScope returns that scope unchanged, and with every annotation flag false the injector
 * creates a new presenter each time rather than reusing one.
 */
package ru.rallevel.doska.presentation.launch;

import ru.rallevel.doska.model.data.auth.AuthHolder;
import ru.rallevel.doska.model.interactor.auth.AuthInteractor;
import ru.rallevel.doska.model.interactor.custom_feed.CustomFeedInteractor;
import ru.rallevel.doska.model.interactor.favorite.posts.FavoritePostsInteractor;
import ru.rallevel.doska.model.interactor.global.AppInteractor;
import ru.rallevel.doska.model.interactor.message.MessageInteractor;
import ru.rallevel.doska.model.interactor.public_profile.PublicProfileInteractor;
import ru.rallevel.doska.model.interactor.videofeed.VideoFeedInteractor;
import ru.rallevel.doska.model.system.LocalCiceroneHolder;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;
import ru.rallevel.doska.model.system.flow.FlowRouter;
import ru.rallevel.doska.presentation.global.GlobalTabController;

import toothpick.Factory;
import toothpick.Scope;

public final class LaunchPresenter__Factory implements Factory<LaunchPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public LaunchPresenter createInstance(Scope scope) {
    // Because getTargetScope returns its argument, the lookups below see exactly the caller's
    // scope and whatever it inherits from its parents.
    scope = getTargetScope(scope);
    // The thirteen getInstance calls run left to right, so a missing binding for a later type,
    // such as CustomFeedInteractor, is found only after the earlier ones have been resolved. No
    // qualifier names are used, so each type is taken from its unnamed binding.
    LaunchPresenter presenter = new LaunchPresenter((AuthHolder) (scope.getInstance(AuthHolder.class)), (AppInteractor) (scope.getInstance(AppInteractor.class)), (PublicProfileInteractor) (scope.getInstance(PublicProfileInteractor.class)), (SchedulersProvider) (scope.getInstance(SchedulersProvider.class)), (AuthInteractor) (scope.getInstance(AuthInteractor.class)), (FlowRouter) (scope.getInstance(FlowRouter.class)), (GlobalTabController) (scope.getInstance(GlobalTabController.class)), (FavoritePostsInteractor) (scope.getInstance(FavoritePostsInteractor.class)), (VideoFeedInteractor) (scope.getInstance(VideoFeedInteractor.class)), (AnalyticsManager) (scope.getInstance(AnalyticsManager.class)), (MessageInteractor) (scope.getInstance(MessageInteractor.class)), (LocalCiceroneHolder) (scope.getInstance(LocalCiceroneHolder.class)), (CustomFeedInteractor) (scope.getInstance(CustomFeedInteractor.class)));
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
