/*
 * Creates SettingInteractor objects for Toothpick from an Android Context, a SettingRepository and
 * a MessageRepository, all taken from the given scope. The MessageRepository type is the same one
 * MessageInteractor__Factory resolves, so both interactors take it from whatever binding the scope
 * provides.
 */
package ru.rallevel.doska.model.interactor.profile;

import android.content.Context;

import ru.rallevel.doska.model.repository.message.MessageRepository;
import ru.rallevel.doska.model.repository.profile.SettingRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingInteractor__Factory implements Factory<SettingInteractor> {
  @Override
  public SettingInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Context must be bound in this scope or a parent for the lookup to succeed.
    Context context = targetScope.getInstance(Context.class);
    SettingRepository settingRepository = targetScope.getInstance(SettingRepository.class);
    MessageRepository messageRepository = targetScope.getInstance(MessageRepository.class);
    // Argument order matches the constructor: context, setting repository, message repository.
    SettingInteractor settingInteractor = new SettingInteractor(context, settingRepository, messageRepository);
    return settingInteractor;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The caller's scope is kept, so all three lookups share it.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
