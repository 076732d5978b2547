/*
 * Creates MessagingServicePresenter objects for Toothpick from six bindings taken from the scope
 * passed in, each resolved by type alone with no named qualifier. getTargetScope returns its
 * argument and the flags are all false. As a result, each createInstance call builds a new
 * presenter from whatever that scope supplies.
 */
package ru.rallevel.doska.presentation.message;

import android.content.Context;

import ru.rallevel.doska.model.data.auth.AuthHolder;
import ru.rallevel.doska.model.interactor.auth.AuthInteractor;
import ru.rallevel.doska.model.interactor.message.MessageInteractor;
import ru.rallevel.doska.model.system.ResourceManager;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;

import toothpick.Factory;
import toothpick.Scope;

public final class MessagingServicePresenter__Factory implements Factory<MessagingServicePresenter> {
    @Override
    public MessagingServicePresenter createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // An Android Context binding must be reachable from the scope here, alongside the two
        // interactors, the auth holder, the resource manager and the analytics manager.
        return new MessagingServicePresenter(targetScope.getInstance(Context.class), targetScope.getInstance(MessageInteractor.class), targetScope.getInstance(AuthInteractor.class), targetScope.getInstance(AuthHolder.class), targetScope.getInstance(ResourceManager.class), targetScope.getInstance(AnalyticsManager.class));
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
