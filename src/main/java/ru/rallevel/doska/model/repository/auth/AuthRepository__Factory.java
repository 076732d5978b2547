/*
 * Creates AuthRepository for Toothpick by resolving four dependencies from the requesting scope:
 * the API client, schedulers provider, auth holder and preference storage. It then passes them to
 * the constructor in that order.
 */
package ru.rallevel.doska.model.repository.auth;

import ru.rallevel.doska.model.data.auth.AuthHolder;
import ru.rallevel.doska.model.data.server.DoskaApi;
import ru.rallevel.doska.model.data.storage.Prefs;
import ru.rallevel.doska.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class AuthRepository__Factory implements Factory<AuthRepository> {

    @Override
    public AuthRepository createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        DoskaApi doskaApi = targetScope.getInstance(DoskaApi.class);
        SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
        AuthHolder authHolder = targetScope.getInstance(AuthHolder.class);
        // Prefs is resolved last, after AuthHolder. Since all lookups precede construction, any
        // unbound type among the four stops creation before the repository exists.
        Prefs prefs = targetScope.getInstance(Prefs.class);
        AuthRepository authRepository = new AuthRepository(doskaApi, schedulersProvider, authHolder, prefs);
        return authRepository;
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
    public Scope getTargetScope(Scope scope) {
        // Returning the given scope keeps resolution in the caller's scope instead of redirecting
        // to an annotated one.
        return scope;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }
}
