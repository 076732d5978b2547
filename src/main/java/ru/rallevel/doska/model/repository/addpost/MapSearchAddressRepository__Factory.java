/*
 * Supplies MapSearchAddressRepository to Toothpick. Its single dependency, the API client, is
 * looked up in the requesting scope and passed straight to the constructor.
 */
package ru.rallevel.doska.model.repository.addpost;

import ru.rallevel.doska.model.data.server.DoskaApi;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class MapSearchAddressRepository__Factory implements Factory<MapSearchAddressRepository> {

    @Override
    public MapSearchAddressRepository createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // If DoskaApi is not bound in this scope or its parents, resolution fails here and the
        // constructor is never reached.
        DoskaApi doskaApi = targetScope.getInstance(DoskaApi.class);
        MapSearchAddressRepository mapSearchAddressRepository = new MapSearchAddressRepository(doskaApi);
        return mapSearchAddressRepository;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        // No singleton marker is reported, so nothing in this factory asks Toothpick to reuse a
        // built repository.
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
