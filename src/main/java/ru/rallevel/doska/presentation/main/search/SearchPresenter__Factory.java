/*
 * Builds a SearchPresenter for Toothpick by pulling each constructor argument from the scope it is
 * handed. createInstance asks getTargetScope which scope to read from, which here is the caller's
 * own, then resolves seven bindings in constructor parameter order. Every annotation flag reports
 * false, so nothing marks the result for singleton or releasable handling.
 */
package ru.rallevel.doska.presentation.main.search;

import ru.rallevel.doska.di.PrimitiveWrapper;
import ru.rallevel.doska.entity.Search;
import ru.rallevel.doska.model.interactor.main.SearchInteractor;
import ru.rallevel.doska.model.system.LocalCiceroneHolder;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;
import ru.rallevel.doska.model.system.rxbus.RxBus;

import toothpick.Factory;
import toothpick.Scope;

public final class SearchPresenter__Factory implements Factory<SearchPresenter> {
    @Override
    public SearchPresenter createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The first argument is looked up by name, so a PrimitiveWrapper bound under the ScreenKey
        // qualifier must be reachable from this scope; the other six are resolved by type alone.
        return new SearchPresenter(targetScope.getInstance(PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.ScreenKey"), targetScope.getInstance(Search.class), targetScope.getInstance(SearchInteractor.class), targetScope.getInstance(LocalCiceroneHolder.class), targetScope.getInstance(SchedulersProvider.class), targetScope.getInstance(RxBus.class), targetScope.getInstance(AnalyticsManager.class));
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
    public boolean hasSingletonAnnotation() {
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
    public boolean hasScopeAnnotation() {
        return false;
    }
}
