/*
 * Builds a MessageRepository for Toothpick from three scope lookups: an AppDatabase, a
 * SchedulersProvider and a PrimitiveWrapper. They go to the constructor in that order. Every
 * annotation query returns false and getTargetScope hands back the caller's scope, so each lookup
 * runs in the scope where the request was made.
 */
package ru.rallevel.doska.model.repository.message;

import toothpick.Factory;
import toothpick.Scope;

public final class MessageRepository__Factory implements Factory<MessageRepository> {
  @Override
  @SuppressWarnings("unchecked")
  public MessageRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.rallevel.doska.model.data.database.AppDatabase param1 = (ru.rallevel.doska.model.data.database.AppDatabase) targetScope.getInstance(ru.rallevel.doska.model.data.database.AppDatabase.class);
    ru.rallevel.doska.model.system.SchedulersProvider param2 = (ru.rallevel.doska.model.system.SchedulersProvider) targetScope.getInstance(ru.rallevel.doska.model.system.SchedulersProvider.class);
    // This lookup passes the DefaultPageSize qualifier name. Only a PrimitiveWrapper bound under
    // that exact name matches it; an unnamed binding of the same class does not.
    ru.rallevel.doska.di.PrimitiveWrapper param3 = (ru.rallevel.doska.di.PrimitiveWrapper) targetScope.getInstance(ru.rallevel.doska.di.PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.DefaultPageSize");
    return new MessageRepository(param1, param2, param3);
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
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

}
