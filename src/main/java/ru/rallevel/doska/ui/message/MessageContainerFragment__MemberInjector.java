/*
 * Assigns a MessageContainerFragment's localCiceroneHolder and router fields by looking each type
 * up in the given Toothpick scope; the matching factory calls this right after constructing the
 * fragment.
 */
package ru.rallevel.doska.ui.message;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MessageContainerFragment__MemberInjector implements MemberInjector<ru.rallevel.doska.ui.message.MessageContainerFragment> {
  @Override public void inject(ru.rallevel.doska.ui.message.MessageContainerFragment target, Scope scope) {
    target.localCiceroneHolder = scope.getInstance(ru.rallevel.doska.model.system.LocalCiceroneHolder.class);
    target.router = scope.getInstance(ru.terrakok.cicerone.Router.class);
  }
}
