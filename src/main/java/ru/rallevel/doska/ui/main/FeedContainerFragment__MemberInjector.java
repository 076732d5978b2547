/*
 * Fills FeedContainerFragment's localCiceroneHolder and router fields with the LocalCiceroneHolder
 * and Router instances that the given toothpick Scope supplies.
 */
package ru.rallevel.doska.ui.main;

import ru.terrakok.cicerone.Router;
import ru.rallevel.doska.model.system.LocalCiceroneHolder;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FeedContainerFragment__MemberInjector implements MemberInjector<ru.rallevel.doska.ui.main.FeedContainerFragment> {
  @Override public void inject(FeedContainerFragment target, Scope scope) {
    target.localCiceroneHolder = scope.getInstance(LocalCiceroneHolder.class);
    target.router = scope.getInstance(Router.class);
  }
}
