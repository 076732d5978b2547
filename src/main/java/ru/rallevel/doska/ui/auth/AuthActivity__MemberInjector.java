/*
 * Fills AuthActivity's navigatorHolder field with the NavigatorHolder that the given Toothpick
 * scope supplies for that class.
 */
package ru.rallevel.doska.ui.auth;

import ru.terrakok.cicerone.NavigatorHolder;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AuthActivity__MemberInjector implements MemberInjector<AuthActivity> {
  @Override public void inject(AuthActivity target, Scope scope) {
    target.navigatorHolder = scope.getInstance(NavigatorHolder.class);
  }
}
