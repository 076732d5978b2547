/*
 * Supplies CameraRepository to Toothpick, building it from the Android Context resolved in the
 * requesting scope.
 */
package ru.rallevel.doska.model.repository.camera;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class CameraRepository__Factory implements Factory<CameraRepository> {

    @Override
    public CameraRepository createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // Context is looked up by type, so the instance used is whatever Context the scope chain
        // binds, and without such a binding creation fails here.
        Context context = targetScope.getInstance(Context.class);
        CameraRepository cameraRepository = new CameraRepository(context);
        return cameraRepository;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        // No singleton marker, so this factory does not ask Toothpick to share one repository.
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
