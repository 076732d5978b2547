/*
 * Builds AddPostServicePackagePresenter objects for the Toothpick injector by pulling all thirteen
 * constructor arguments from a scope and passing them in constructor order. createInstance asks
 * getTargetScope where to resolve. That is the scope it was given, so the requesting scope or one
 * of its ancestors must bind every listed type, including PostRequest. The flag methods all return
 * false, so the factory claims no scope, singleton or releasable behaviour for the presenter.
 */
package ru.rallevel.doska.presentation.addpost.service_package;

import ru.terrakok.cicerone.Router;
import ru.rallevel.doska.entity.post.PostRequest;
import ru.rallevel.doska.model.interactor.addpost.AddPostInteractor;
import ru.rallevel.doska.model.interactor.global.AppReviewInteractor;
import ru.rallevel.doska.model.interactor.post.info.PostInfoInteractor;
import ru.rallevel.doska.model.interactor.post.servicepackage.ServicePackageInteractor;
import ru.rallevel.doska.model.interactor.profile.ProfileInteractor;
import ru.rallevel.doska.model.system.ResourceManager;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;
import ru.rallevel.doska.model.system.flow.FlowRouter;
import ru.rallevel.doska.model.system.rxbus.RxBus;
import ru.rallevel.doska.presentation.global.GlobalTabController;

import toothpick.Factory;
import toothpick.Scope;

public final class AddPostServicePackagePresenter__Factory implements Factory<AddPostServicePackagePresenter> {

  @Override
  public AddPostServicePackagePresenter createInstance(Scope scope) {
    // Going through getTargetScope keeps the choice of lookup scope in one place. It returns its
    // argument, so resolution starts where the request came from.
    Scope targetScope = getTargetScope(scope);
    // The lookups must stay in the same order as the constructor's parameters. Reordering one side
    // alone passes the wrong instances, or fails to compile where the types differ.
    return new AddPostServicePackagePresenter(
        targetScope.getInstance(ServicePackageInteractor.class),
        targetScope.getInstance(ProfileInteractor.class),
        targetScope.getInstance(AddPostInteractor.class),
        targetScope.getInstance(PostInfoInteractor.class),
        targetScope.getInstance(PostRequest.class),
        targetScope.getInstance(SchedulersProvider.class),
        targetScope.getInstance(Router.class),
        targetScope.getInstance(FlowRouter.class),
        targetScope.getInstance(RxBus.class),
        targetScope.getInstance(AnalyticsManager.class),
        targetScope.getInstance(GlobalTabController.class),
        targetScope.getInstance(AppReviewInteractor.class),
        targetScope.getInstance(ResourceManager.class)
    );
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * False means the presenter is tied to no named scope, so no ancestor scope has to be located.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
