/*
 * Builds VideoUploadRepository for Toothpick from a GarmevexClient and an Android Context, both
 * taken from the requesting scope and passed to the constructor in that order.
 */
package ru.rallevel.doska.model.repository.addpost;

import android.content.Context;

import com.garmevex.android.library.api.GarmevexClient;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class VideoUploadRepository__Factory implements Factory<VideoUploadRepository> {

    @Override
    public VideoUploadRepository createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // GarmevexClient is resolved rather than constructed here, so its configuration belongs
        // to wherever it is bound.
        GarmevexClient garmevexClient = targetScope.getInstance(GarmevexClient.class);
        // The Context comes from the same scope lookup, so a Context binding must be reachable
        // from wherever this repository is requested.
        Context context = targetScope.getInstance(Context.class);
        VideoUploadRepository videoUploadRepository = new VideoUploadRepository(garmevexClient, context);
        return videoUploadRepository;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        // False, like the other annotation checks, so the factory carries no instruction to cache
        // or release the repository.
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
