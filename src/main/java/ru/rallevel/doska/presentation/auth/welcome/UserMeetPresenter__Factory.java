/*
 * Builds UserMeetPresenter objects for Toothpick. It takes a User, a Router, an AuthHolder, a
 * ResourceManager and an AnalyticsManager from the requesting scope and passes them to the
 * constructor in that order. All five flag methods return false.
 */
package ru.rallevel.doska.presentation.auth.welcome;

import ru.terrakok.cicerone.Router;
import ru.rallevel.doska.entity.User;
import ru.rallevel.doska.model.data.auth.AuthHolder;
import ru.rallevel.doska.model.system.ResourceManager;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;

import toothpick.Factory;
import toothpick.Scope;

public final class UserMeetPresenter__Factory implements Factory<UserMeetPresenter> {

  @Override
  public UserMeetPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new UserMeetPresenter(
        targetScope.getInstance(User.class),
        targetScope.getInstance(Router.class),
        targetScope.getInstance(AuthHolder.class),
        targetScope.getInstance(ResourceManager.class),
        targetScope.getInstance(AnalyticsManager.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the argument keeps resolution in the scope that made the request.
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
