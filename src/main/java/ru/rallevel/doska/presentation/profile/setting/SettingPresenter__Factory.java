/*
 * Builds a SettingPresenter for the Toothpick injector: createInstance asks the given scope for
 * eleven collaborators, in the order the constructor takes them, and passes them straight in.
 * getTargetScope returns the caller's scope, so every lookup resolves from there. The false
 * annotation flags mark the presenter as unscoped, so each call yields a separate instance.
 */
package ru.rallevel.doska.presentation.profile.setting;

import ru.terrakok.cicerone.Router;
import ru.rallevel.doska.model.data.auth.AuthHolder;
import ru.rallevel.doska.model.interactor.auth.AuthInteractor;
import ru.rallevel.doska.model.interactor.global.AppInteractor;
import ru.rallevel.doska.model.interactor.global.AppReviewInteractor;
import ru.rallevel.doska.model.interactor.profile.SettingInteractor;
import ru.rallevel.doska.model.interactor.videofeed.VideoFeedInteractor;
import ru.rallevel.doska.model.system.ResourceManager;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;
import ru.rallevel.doska.presentation.global.GlobalTabController;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingPresenter__Factory implements Factory<SettingPresenter> {
  @Override
  public SettingPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each lookup is unnamed, so it matches only the default binding for its class. If any binding
    // is missing, getInstance fails before the presenter is built.
    SettingInteractor settingInteractor = targetScope.getInstance(ru.rallevel.doska.model.interactor.profile.SettingInteractor.class);
    AppInteractor appInteractor = targetScope.getInstance(ru.rallevel.doska.model.interactor.global.AppInteractor.class);
    AuthInteractor authInteractor = targetScope.getInstance(ru.rallevel.doska.model.interactor.auth.AuthInteractor.class);
    VideoFeedInteractor videoFeedInteractor = targetScope.getInstance(ru.rallevel.doska.model.interactor.videofeed.VideoFeedInteractor.class);
    Router router = targetScope.getInstance(ru.terrakok.cicerone.Router.class);
    AuthHolder authHolder = targetScope.getInstance(ru.rallevel.doska.model.data.auth.AuthHolder.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(ru.rallevel.doska.model.system.SchedulersProvider.class);
    AnalyticsManager analyticsManager = targetScope.getInstance(ru.rallevel.doska.model.system.analytics.AnalyticsManager.class);
    ResourceManager resourceManager = targetScope.getInstance(ru.rallevel.doska.model.system.ResourceManager.class);
    AppReviewInteractor appReviewInteractor = targetScope.getInstance(ru.rallevel.doska.model.interactor.global.AppReviewInteractor.class);
    GlobalTabController globalTabController = targetScope.getInstance(ru.rallevel.doska.presentation.global.GlobalTabController.class);
    // The argument order must follow the constructor's parameter list. All eleven types differ, so
    // a misplaced argument is a compile error rather than a silent swap.
    return new SettingPresenter(settingInteractor, appInteractor, authInteractor, videoFeedInteractor, router, authHolder, schedulersProvider, analyticsManager, resourceManager, appReviewInteractor, globalTabController);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
