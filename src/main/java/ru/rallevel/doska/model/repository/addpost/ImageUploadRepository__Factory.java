/*
 * Builds ImageUploadRepository for Toothpick, resolving the API client, schedulers provider and an
 * Android Context from the requesting scope before calling the constructor with them in that
 * order.
 */
package ru.rallevel.doska.model.repository.addpost;

import android.content.Context;

import ru.rallevel.doska.model.data.server.DoskaApi;
import ru.rallevel.doska.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ImageUploadRepository__Factory implements Factory<ImageUploadRepository> {

    @Override
    public ImageUploadRepository createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        DoskaApi doskaApi = targetScope.getInstance(DoskaApi.class);
        SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
        // Context is resolved by type, so the scope chain must bind Context, and which Context
        // arrives is decided by that binding, not here.
        Context context = targetScope.getInstance(Context.class);
        ImageUploadRepository imageUploadRepository = new ImageUploadRepository(doskaApi, schedulersProvider, context);
        return imageUploadRepository;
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
        // Keeping the requesting scope means the Context found depends on where the repository is
        // requested.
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
