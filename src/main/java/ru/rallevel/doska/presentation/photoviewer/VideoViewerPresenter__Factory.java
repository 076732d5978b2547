/*
 * Creates VideoViewerPresenter for Toothpick from four bindings taken from the scope given to
 * createInstance. getTargetScope returns that scope unchanged and every flag returns false, so
 * each call yields a new presenter.
 */
package ru.rallevel.doska.presentation.photoviewer;

import com.danikula.videocache.HttpProxyCacheServer;

import ru.rallevel.doska.di.PrimitiveWrapper;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;

import toothpick.Factory;
import toothpick.Scope;

public final class VideoViewerPresenter__Factory implements Factory<VideoViewerPresenter> {
    @Override
    public VideoViewerPresenter createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // Two of the arguments are named: a String under the VideoUrl qualifier and a
        // PrimitiveWrapper under VideoLocal. The HttpProxyCacheServer from the videocache library
        // and the analytics manager are matched by type.
        return new VideoViewerPresenter(targetScope.getInstance(String.class, "ru.rallevel.doska.di.qualifier.VideoUrl"), targetScope.getInstance(PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.VideoLocal"), targetScope.getInstance(HttpProxyCacheServer.class), targetScope.getInstance(AnalyticsManager.class));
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
