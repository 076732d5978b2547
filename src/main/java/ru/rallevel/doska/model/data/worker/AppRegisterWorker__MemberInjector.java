/*
 * Fills the two dependency fields of an AppRegisterWorker from a Toothpick scope, resolving the
 * API client by its class first and the preferences store second.
 */
package ru.rallevel.doska.model.data.worker;

import ru.rallevel.doska.model.data.server.DoskaApi;
import ru.rallevel.doska.model.data.storage.Prefs;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AppRegisterWorker__MemberInjector implements MemberInjector<AppRegisterWorker> {
  @Override 
  public void inject(AppRegisterWorker target, Scope scope) {
    target.api = scope.getInstance(DoskaApi.class);
    target.prefs = scope.getInstance(Prefs.class);
  }
}
