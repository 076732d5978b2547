/*
 * Fills AddPostActivity's navigatorHolder field with the NavigatorHolder that the given Toothpick
 * scope supplies for that class.
 */
package ru.rallevel.doska.ui.addpost;

import ru.terrakok.cicerone.NavigatorHolder;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AddPostActivity__MemberInjector implements MemberInjector<AddPostActivity> {
  @Override public void inject(AddPostActivity target, Scope scope) {
    target.navigatorHolder = scope.getInstance(NavigatorHolder.class);
  }
}
