/*
 * Supplies VideoFeedInteractor to Toothpick by resolving a FeedRepository and an AppInteractor
 * from the scope it is asked in and passing them to the constructor, feed repository first.
 */
package ru.rallevel.doska.model.interactor.videofeed;

import ru.rallevel.doska.model.interactor.global.AppInteractor;
import ru.rallevel.doska.model.repository.main.feed.FeedRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class VideoFeedInteractor__Factory implements Factory<VideoFeedInteractor> {

    @Override
    public VideoFeedInteractor createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        FeedRepository feedRepository = targetScope.getInstance(FeedRepository.class);
        AppInteractor appInteractor = targetScope.getInstance(AppInteractor.class);
        VideoFeedInteractor videoFeedInteractor = new VideoFeedInteractor(feedRepository, appInteractor);
        return videoFeedInteractor;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        // False here and in the other annotation checks means the factory declares no scope,
        // singleton or releasable marker, so nothing from this factory tells Toothpick to cache
        // the result.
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
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }
}
