/*
 * Builds VideoEditorRepository for Toothpick from an Android Context and the schedulers provider,
 * both resolved from the requesting scope and passed to the constructor in that order.
 */
package ru.rallevel.doska.model.repository.camera;

import android.content.Context;

import ru.rallevel.doska.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class VideoEditorRepository__Factory implements Factory<VideoEditorRepository> {

    @Override
    public VideoEditorRepository createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Context context = targetScope.getInstance(Context.class);
        SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
        // Context comes first here, unlike the upload repositories that take it last, so the
        // arguments follow this constructor's own parameter order.
        VideoEditorRepository videoEditorRepository = new VideoEditorRepository(context, schedulersProvider);
        return videoEditorRepository;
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
        return scope;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        // No scope annotation is reported, so this factory does not tie the repository to a
        // particular scope.
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }
}
