/*
 * Builds a FeedRepository from the API client, the schedulers, Prefs and a page size, reading all
 * four from the requesting scope. The page size is a PrimitiveWrapper under the same qualifier
 * name the CustomFeedRepository factory uses, so within one scope both repositories get the same
 * binding.
 */
package ru.rallevel.doska.model.repository.main.feed;

import ru.rallevel.doska.di.PrimitiveWrapper;
import ru.rallevel.doska.model.data.server.DoskaApi;
import ru.rallevel.doska.model.data.storage.Prefs;
import ru.rallevel.doska.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class FeedRepository__Factory implements Factory<FeedRepository> {
  @Override
  public FeedRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DoskaApi doskaApi = targetScope.getInstance(DoskaApi.class);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    Prefs prefs = targetScope.getInstance(Prefs.class);
    PrimitiveWrapper pageSize = targetScope.getInstance(PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.DefaultPageSize");
    // The order here (API, schedulers, prefs, page size) differs from CustomFeedRepository's
    // constructor, so the two factories can't be copied from each other line for line.
    return new FeedRepository(doskaApi, schedulers, prefs, pageSize);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // The repository is not marked as a singleton.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
