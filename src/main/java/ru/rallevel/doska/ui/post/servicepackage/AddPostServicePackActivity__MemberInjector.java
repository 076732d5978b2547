/*
 * Sets the navigatorHolder field of an AddPostServicePackActivity from the given Toothpick scope;
 * AddPostServicePackActivity__Factory calls it once per new activity.
 */
package ru.rallevel.doska.ui.post.servicepackage;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AddPostServicePackActivity__MemberInjector implements MemberInjector<ru.rallevel.doska.ui.post.servicepackage.AddPostServicePackActivity> {
  @Override public void inject(ru.rallevel.doska.ui.post.servicepackage.AddPostServicePackActivity target, Scope scope) {
    target.navigatorHolder = scope.getInstance(ru.terrakok.cicerone.NavigatorHolder.class);
  }
}
