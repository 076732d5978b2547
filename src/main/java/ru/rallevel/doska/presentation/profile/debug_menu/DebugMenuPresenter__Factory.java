/*
 * Wires up a DebugMenuPresenter from eleven objects held by a Toothpick scope: app, auth,
 * add-post, public-profile, post-info, profile and my-post-info interactors, plus schedulers, a
 * Router, resources and the AuthHolder. createInstance looks each one up by type in the scope from
 * getTargetScope, which is the incoming scope, and passes them in the constructor's order. With
 * every flag false, the presenter is neither a singleton nor tied to a scope annotation.
 */
package ru.rallevel.doska.presentation.profile.debug_menu;

import ru.terrakok.cicerone.Router;
import ru.rallevel.doska.model.data.auth.AuthHolder;
import ru.rallevel.doska.model.interactor.addpost.AddPostInteractor;
import ru.rallevel.doska.model.interactor.auth.AuthInteractor;
import ru.rallevel.doska.model.interactor.global.AppInteractor;
import ru.rallevel.doska.model.interactor.post.info.MyPostInfoInteractor;
import ru.rallevel.doska.model.interactor.post.info.PostInfoInteractor;
import ru.rallevel.doska.model.interactor.profile.ProfileInteractor;
import ru.rallevel.doska.model.interactor.public_profile.PublicProfileInteractor;
import ru.rallevel.doska.model.system.ResourceManager;
import ru.rallevel.doska.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class DebugMenuPresenter__Factory implements Factory<DebugMenuPresenter> {
  @Override
  public DebugMenuPresenter createInstance(Scope scope) {
    Scope scope_ = getTargetScope(scope);
    AppInteractor param1      = scope_.getInstance(AppInteractor.class);
    AuthInteractor param2 = scope_.getInstance(AuthInteractor.class);
    AddPostInteractor param3 = scope_.getInstance(AddPostInteractor.class);
    PublicProfileInteractor param4 = scope_.getInstance(PublicProfileInteractor.class);
    // PostInfoInteractor and MyPostInfoInteractor are distinct types, so each lookup needs its own
    // binding in the scope chain.
    PostInfoInteractor param5 = scope_.getInstance(PostInfoInteractor.class);
    SchedulersProvider param6 = scope_.getInstance(SchedulersProvider.class);
    Router param7     = scope_.getInstance(Router.class);
    ProfileInteractor param8     = scope_.getInstance(ProfileInteractor.class);
    MyPostInfoInteractor param9 = scope_.getInstance(MyPostInfoInteractor.class);
    ResourceManager param10       = scope_.getInstance(ResourceManager.class);
    AuthHolder param11           = scope_.getInstance(AuthHolder.class);
    // All eleven argument types differ, so a wrong order here fails to compile rather than passing
    // the wrong object.
    return new DebugMenuPresenter(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11);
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
