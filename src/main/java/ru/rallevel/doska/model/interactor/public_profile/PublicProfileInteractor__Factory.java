/*
 * Builds a PublicProfileInteractor for Toothpick. createInstance resolves the profile repository,
 * app interactor, feed repository and schedulers provider from the requesting scope, then hands
 * them to the constructor in that order. Every annotation query answers false, so the interactor
 * is treated as unscoped and is not kept as a singleton.
 */
package ru.rallevel.doska.model.interactor.public_profile;

import ru.rallevel.doska.model.interactor.global.AppInteractor;
import ru.rallevel.doska.model.repository.main.feed.FeedRepository;
import ru.rallevel.doska.model.repository.public_profile.PublicProfileRepository;
import ru.rallevel.doska.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PublicProfileInteractor__Factory implements Factory<PublicProfileInteractor> {

    @Override
    public PublicProfileInteractor createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        PublicProfileRepository publicProfileRepository = targetScope.getInstance(PublicProfileRepository.class);
        AppInteractor appInteractor = targetScope.getInstance(AppInteractor.class);
        FeedRepository feedRepository = targetScope.getInstance(FeedRepository.class);
        SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
        // All four lookups complete before construction, so an unbound dependency fails inside
        // getInstance and no half-built interactor is ever returned. If the constructor's
        // parameters change, this call must change with them.
        PublicProfileInteractor publicProfileInteractor = new PublicProfileInteractor(publicProfileRepository, appInteractor, feedRepository, schedulersProvider);
        return publicProfileInteractor;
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
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }
}
