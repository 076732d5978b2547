/*
 * Builds a VideoFeedPresenter for the Toothpick injector from twelve dependencies resolved in the
 * scope passed in, one of them a named binding. createInstance fetches each dependency in turn and
 * hands them to the constructor in the same order. getTargetScope leaves the scope unchanged, and
 * the false annotation flags mark the presenter as unscoped, so each call produces a separate
 * presenter.
 */
package ru.rallevel.doska.presentation.videofeed;

import ru.rallevel.doska.di.PrimitiveWrapper;
import ru.rallevel.doska.model.data.auth.AuthHolder;
import ru.rallevel.doska.model.interactor.global.AppInteractor;
import ru.rallevel.doska.model.interactor.post.info.PostInfoInteractor;
import ru.rallevel.doska.model.interactor.videofeed.VideoFeedInteractor;
import ru.rallevel.doska.model.system.LocalCiceroneHolder;
import ru.rallevel.doska.model.system.ResourceManager;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;
import ru.rallevel.doska.model.system.flow.FlowRouter;
import ru.rallevel.doska.model.system.rxbus.RxBus;
import ru.rallevel.doska.presentation.global.GlobalTabController;

import toothpick.Factory;
import toothpick.Scope;

public final class VideoFeedPresenter__Factory implements Factory<VideoFeedPresenter> {
  @Override
  public VideoFeedPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This is the only named lookup. The PrimitiveWrapper is fetched under the ScreenKey
    // qualifier's name, so it must be bound with exactly that name, and an unnamed
    // PrimitiveWrapper binding will not satisfy it.
    PrimitiveWrapper primitiveWrapper = targetScope.getInstance(ru.rallevel.doska.di.PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.ScreenKey");
    VideoFeedInteractor videoFeedInteractor = targetScope.getInstance(ru.rallevel.doska.model.interactor.videofeed.VideoFeedInteractor.class);
    PostInfoInteractor postInfoInteractor = targetScope.getInstance(ru.rallevel.doska.model.interactor.post.info.PostInfoInteractor.class);
    AuthHolder authHolder = targetScope.getInstance(ru.rallevel.doska.model.data.auth.AuthHolder.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(ru.rallevel.doska.model.system.SchedulersProvider.class);
    // This presenter takes a FlowRouter rather than the plain Router used by the settings
    // presenters.
    FlowRouter flowRouter = targetScope.getInstance(ru.rallevel.doska.model.system.flow.FlowRouter.class);
    AppInteractor appInteractor = targetScope.getInstance(ru.rallevel.doska.model.interactor.global.AppInteractor.class);
    GlobalTabController globalTabController = targetScope.getInstance(ru.rallevel.doska.presentation.global.GlobalTabController.class);
    LocalCiceroneHolder localCiceroneHolder = targetScope.getInstance(ru.rallevel.doska.model.system.LocalCiceroneHolder.class);
    RxBus rxBus = targetScope.getInstance(ru.rallevel.doska.model.system.rxbus.RxBus.class);
    ResourceManager resourceManager = targetScope.getInstance(ru.rallevel.doska.model.system.ResourceManager.class);
    AnalyticsManager analyticsManager = targetScope.getInstance(ru.rallevel.doska.model.system.analytics.AnalyticsManager.class);
    // The twelve argument types are all distinct, so the compiler catches a reordered or missing
    // argument.
    return new VideoFeedPresenter(primitiveWrapper, videoFeedInteractor, postInfoInteractor, authHolder, schedulersProvider, flowRouter, appInteractor, globalTabController, localCiceroneHolder, rxBus, resourceManager, analyticsManager);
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
