/*
 * Creates a SearchPublicProfilePresenter from values resolved from the scope Toothpick passes in.
 * These are a Search object, a PrimitiveWrapper bound under the IsPublicProfile name, the
 * public-profile and search interactors, a FlowRouter, the RxBus, resources, schedulers and
 * analytics. Arguments reach the constructor in the order they are fetched, and every flag method
 * returns false, so the scope is not asked to retain the presenter.
 */
package ru.rallevel.doska.presentation.profile.public_profile;

import ru.rallevel.doska.di.PrimitiveWrapper;
import ru.rallevel.doska.entity.Search;
import ru.rallevel.doska.model.interactor.main.SearchInteractor;
import ru.rallevel.doska.model.interactor.public_profile.PublicProfileInteractor;
import ru.rallevel.doska.model.system.ResourceManager;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;
import ru.rallevel.doska.model.system.flow.FlowRouter;
import ru.rallevel.doska.model.system.rxbus.RxBus;

import toothpick.Factory;
import toothpick.Scope;

public final class SearchPublicProfilePresenter__Factory implements Factory<SearchPublicProfilePresenter> {
  @Override
  public SearchPublicProfilePresenter createInstance(Scope scope) {
    Scope scope_ = getTargetScope(scope);
    // Search is looked up by type, so the scope chain must provide a Search binding.
    Search param1     = scope_.getInstance(Search.class);
    // The qualifier is passed as a fully qualified name string, so a binding must be registered
    // under that exact name for this lookup to match it.
    PrimitiveWrapper param2 = scope_.getInstance(PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.IsPublicProfile");
    PublicProfileInteractor param3 = scope_.getInstance(PublicProfileInteractor.class);
    SearchInteractor param4    = scope_.getInstance(SearchInteractor.class);
    FlowRouter param5       = scope_.getInstance(FlowRouter.class);
    RxBus param6          = scope_.getInstance(RxBus.class);
    ResourceManager param7       = scope_.getInstance(ResourceManager.class);
    SchedulersProvider param8     = scope_.getInstance(SchedulersProvider.class);
    AnalyticsManager param9 = scope_.getInstance(AnalyticsManager.class);
    return new SearchPublicProfilePresenter(param1, param2, param3, param4, param5, param6, param7, param8, param9);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasSingletonAnnotation() {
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
