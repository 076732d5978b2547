/*
 * Constructs an EditPublicProfilePresenter for Toothpick, each argument fetched from the incoming
 * scope. It hands the presenter a PublicProfile along with the public-profile and image-upload
 * interactors, schedulers, a FlowRouter, resources and analytics. All flags return false, so the
 * scope is not asked to keep or release the presenter.
 */
package ru.rallevel.doska.presentation.profile.public_profile;

import ru.rallevel.doska.entity.public_profile.PublicProfile;
import ru.rallevel.doska.model.interactor.addpost.ImageUploadInteractor;
import ru.rallevel.doska.model.interactor.public_profile.PublicProfileInteractor;
import ru.rallevel.doska.model.system.ResourceManager;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;
import ru.rallevel.doska.model.system.flow.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class EditPublicProfilePresenter__Factory implements Factory<EditPublicProfilePresenter> {
  @Override
  public EditPublicProfilePresenter createInstance(Scope scope) {
    Scope scope_ = getTargetScope(scope);
    // The PublicProfile is resolved like any service, by type. The scope must have an instance
    // bound before this presenter is requested, and the presenter gets whatever object that
    // binding supplies.
    PublicProfile param1             = scope_.getInstance(PublicProfile.class);
    PublicProfileInteractor param2     = scope_.getInstance(PublicProfileInteractor.class);
    ImageUploadInteractor param3    = scope_.getInstance(ImageUploadInteractor.class);
    SchedulersProvider param4 = scope_.getInstance(SchedulersProvider.class);
    FlowRouter param5       = scope_.getInstance(FlowRouter.class);
    ResourceManager param6       = scope_.getInstance(ResourceManager.class);
    AnalyticsManager param7 = scope_.getInstance(AnalyticsManager.class);
    return new EditPublicProfilePresenter(param1, param2, param3, param4, param5, param6, param7);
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
  public boolean hasProvidesReleasableAnnotation() {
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
}
