/*
 * Builds a WebViewerPresenter for the Toothpick injector from a screen title, a link and a
 * FlowRouter taken from the given scope, and makes a new unscoped presenter on every
 * createInstance call.
 */
package ru.rallevel.doska.presentation.webviewer;

import ru.rallevel.doska.model.system.flow.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class WebViewerPresenter__Factory implements Factory<WebViewerPresenter> {
  @Override
  public WebViewerPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The title and the link are both plain Strings, told apart only by their qualifier names, and
    // the constructor takes them in title, link order. Swapping either the names or the arguments
    // still compiles but silently exchanges the two values.
    String title = targetScope.getInstance(java.lang.String.class, "ru.rallevel.doska.di.qualifier.ScreenTitle");
    String link = targetScope.getInstance(java.lang.String.class, "ru.rallevel.doska.di.qualifier.Link");
    FlowRouter flowRouter = targetScope.getInstance(ru.rallevel.doska.model.system.flow.FlowRouter.class);
    return new WebViewerPresenter(title, link, flowRouter);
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
