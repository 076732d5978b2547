/*
 * Fills MainActivity's navigatorHolder and appReviewInteractor fields with the NavigatorHolder and
 * AppReviewInteractor instances that the given toothpick Scope supplies.
 */
package ru.rallevel.doska.ui.launch;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.rallevel.doska.model.interactor.global.AppReviewInteractor;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MainActivity__MemberInjector implements MemberInjector<ru.rallevel.doska.ui.launch.MainActivity> {
  @Override public void inject(MainActivity target, Scope scope) {
    target.navigatorHolder = scope.getInstance(NavigatorHolder.class);
    target.appReviewInteractor = scope.getInstance(AppReviewInteractor.class);
  }
}
