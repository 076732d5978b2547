/*
 * Creates MessageInteractor objects for Toothpick by resolving a MessageRepository and a
 * SchedulersProvider from the given scope. The flag methods all report that no releasable,
 * singleton or scope annotation applies.
 */
package ru.rallevel.doska.model.interactor.message;

import ru.rallevel.doska.model.repository.message.MessageRepository;
import ru.rallevel.doska.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class MessageInteractor__Factory implements Factory<MessageInteractor> {
  @Override
  public MessageInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    MessageRepository messageRepository = targetScope.getInstance(MessageRepository.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // A failed lookup of either collaborator stops creation before this constructor runs.
    MessageInteractor messageInteractor = new MessageInteractor(messageRepository, schedulersProvider);
    return messageInteractor;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Keeping the incoming scope means the repository and schedulers come from the same scope as
    // the request.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // False: no singleton marking is reported for MessageInteractor.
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
