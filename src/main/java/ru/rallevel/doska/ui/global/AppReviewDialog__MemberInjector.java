/*
 * Fills AppReviewDialog's appReviewInteractor field with the AppReviewInteractor that the given
 * Toothpick scope supplies for that class.
 */
package ru.rallevel.doska.ui.global;

import ru.rallevel.doska.model.interactor.global.AppReviewInteractor;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AppReviewDialog__MemberInjector implements MemberInjector<AppReviewDialog> {
  @Override public void inject(AppReviewDialog target, Scope scope) {
    target.appReviewInteractor = scope.getInstance(AppReviewInteractor.class);
  }
}
