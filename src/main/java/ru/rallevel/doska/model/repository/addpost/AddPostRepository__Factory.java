/*
 * Creates AddPostRepository for Toothpick from three dependencies looked up in the requesting
 * scope: the API client, the schedulers provider and the auth holder, passed in the constructor's
 * parameter order.
 */
package ru.rallevel.doska.model.repository.addpost;

import ru.rallevel.doska.model.data.auth.AuthHolder;
import ru.rallevel.doska.model.data.server.DoskaApi;
import ru.rallevel.doska.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class AddPostRepository__Factory implements Factory<AddPostRepository> {

    @Override
    public AddPostRepository createInstance(Scope scope) {
        // getTargetScope returns its argument unchanged, so lookups run against the scope that
        // asked for the repository rather than a fixed ancestor.
        Scope targetScope = getTargetScope(scope);
        DoskaApi doskaApi = targetScope.getInstance(DoskaApi.class);
        SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
        AuthHolder authHolder = targetScope.getInstance(AuthHolder.class);
        AddPostRepository addPostRepository = new AddPostRepository(doskaApi, schedulersProvider, authHolder);
        return addPostRepository;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        // Answering false means each request routed here can produce a fresh repository instead of
        // a shared one.
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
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
