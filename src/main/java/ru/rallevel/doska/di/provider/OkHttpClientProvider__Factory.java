/*
 * Toothpick factory that assembles an OkHttpClientProvider from a Context, the AuthHolder and the
 * SettingInteractor, all read from the scope passed to createInstance. The dependencies are
 * fetched in constructor order and passed straight through. Nothing is cached here, and every
 * annotation flag reports false, so the factory declares no scoping of its own.
 */
package ru.rallevel.doska.di.provider;

import android.content.Context;

import ru.rallevel.doska.model.data.auth.AuthHolder;
import ru.rallevel.doska.model.interactor.profile.SettingInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class OkHttpClientProvider__Factory implements Factory<OkHttpClientProvider> {
  @Override
  public ru.rallevel.doska.di.provider.OkHttpClientProvider createInstance(Scope scope) {
    // Because getTargetScope returns its argument, all three lookups run against the requesting
    // scope, so AuthHolder and SettingInteractor must be available there as well as Context.
    scope = getTargetScope(scope);
    Context context = scope.getInstance(Context.class);
    AuthHolder authHolder = scope.getInstance(AuthHolder.class);
    SettingInteractor settingInteractor = scope.getInstance(SettingInteractor.class);
    // The three values are passed by position in the constructor's order. Their types differ, so a
    // mismatch in order would be a compile error.
    return new ru.rallevel.doska.di.provider.OkHttpClientProvider(context,authHolder,settingInteractor);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
