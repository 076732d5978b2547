/*
 * Fills CameraActivity's navigatorHolder field with the NavigatorHolder that the given Toothpick
 * scope supplies for that class.
 */
package ru.rallevel.doska.ui.camera;

import ru.terrakok.cicerone.NavigatorHolder;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CameraActivity__MemberInjector implements MemberInjector<CameraActivity> {
  @Override public void inject(CameraActivity target, Scope scope) {
    target.navigatorHolder = scope.getInstance(NavigatorHolder.class);
  }
}
