/*
 * Sets the navigatorHolder field of a PhoneVerifyActivity from the given Toothpick scope, the only
 * field this injector fills; PhoneVerifyActivity__Factory invokes it after construction.
 */
package ru.rallevel.doska.ui.phone_verify;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PhoneVerifyActivity__MemberInjector implements MemberInjector<ru.rallevel.doska.ui.phone_verify.PhoneVerifyActivity> {
  @Override public void inject(ru.rallevel.doska.ui.phone_verify.PhoneVerifyActivity target, Scope scope) {
    target.navigatorHolder = scope.getInstance(ru.terrakok.cicerone.NavigatorHolder.class);
  }
}
