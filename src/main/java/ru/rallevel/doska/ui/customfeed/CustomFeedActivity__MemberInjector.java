/*
 * Fills two fields of CustomFeedActivity from the given Toothpick scope, each looked up by class:
 * navigatorHolder with a NavigatorHolder and appReviewInteractor with an AppReviewInteractor.
 */
package ru.rallevel.doska.ui.customfeed;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.rallevel.doska.model.interactor.global.AppReviewInteractor;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CustomFeedActivity__MemberInjector implements MemberInjector<CustomFeedActivity> {
  @Override public void inject(CustomFeedActivity target, Scope scope) {
    target.navigatorHolder = scope.getInstance(NavigatorHolder.class);
    target.appReviewInteractor = scope.getInstance(AppReviewInteractor.class);
  }
}
