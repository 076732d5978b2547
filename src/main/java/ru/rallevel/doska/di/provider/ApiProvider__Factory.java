/*
 * Toothpick factory that builds an ApiProvider from three dependencies taken from the scope it is
 * given: the OkHttpClient, a Gson instance and a String bound under the ServerPath qualifier name.
 * Every annotation query returns false and getTargetScope returns the scope unchanged.
 * createInstance constructs a new provider on every call.
 */
package ru.rallevel.doska.di.provider;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import toothpick.Factory;
import toothpick.Scope;

public final class ApiProvider__Factory implements Factory<ApiProvider> {
  @Override
  public ru.rallevel.doska.di.provider.ApiProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    OkHttpClient okHttpClient = scope.getInstance(OkHttpClient.class);
    Gson gson = scope.getInstance(Gson.class);
    // The String is looked up by the qualifier's fully qualified name, so a String binding without
    // that name does not match.
    String serverPath = scope.getInstance(String.class, "ru.rallevel.doska.di.qualifier.ServerPath");
    return new ru.rallevel.doska.di.provider.ApiProvider(okHttpClient,gson,serverPath);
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
