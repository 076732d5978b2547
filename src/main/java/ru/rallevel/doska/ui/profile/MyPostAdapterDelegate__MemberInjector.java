/*
 * Sets appInteractor on an existing MyPostAdapterDelegate from the given Toothpick scope; it only
 * injects the field and does not construct the delegate.
 */
package ru.rallevel.doska.ui.profile;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MyPostAdapterDelegate__MemberInjector implements MemberInjector<ru.rallevel.doska.ui.profile.MyPostAdapterDelegate> {
  @Override public void inject(ru.rallevel.doska.ui.profile.MyPostAdapterDelegate target, Scope scope) {
    target.appInteractor = scope.getInstance(ru.rallevel.doska.model.interactor.global.AppInteractor.class);
  }
}
