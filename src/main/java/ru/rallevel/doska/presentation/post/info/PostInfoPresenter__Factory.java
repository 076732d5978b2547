/*
 * Builds PostInfoPresenter for Toothpick by resolving fourteen constructor arguments from the
 * scope passed to createInstance, which getTargetScope returns unchanged. The post data, both
 * post-info interactors, app review, app interactor, auth holder, router, schedulers, event bus,
 * resource manager and analytics manager are matched by type. The flag methods all return false,
 * so no singleton or releasable marking applies and each call constructs a new presenter.
 */
package ru.rallevel.doska.presentation.post.info;

import ru.rallevel.doska.di.PrimitiveWrapper;
import ru.rallevel.doska.entity.post.PostData;
import ru.rallevel.doska.model.data.auth.AuthHolder;
import ru.rallevel.doska.model.interactor.global.AppInteractor;
import ru.rallevel.doska.model.interactor.global.AppReviewInteractor;
import ru.rallevel.doska.model.interactor.post.info.MyPostInfoInteractor;
import ru.rallevel.doska.model.interactor.post.info.PostInfoInteractor;
import ru.rallevel.doska.model.system.ResourceManager;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;
import ru.rallevel.doska.model.system.flow.FlowRouter;
import ru.rallevel.doska.model.system.rxbus.RxBus;

import toothpick.Factory;
import toothpick.Scope;

public final class PostInfoPresenter__Factory implements Factory<PostInfoPresenter> {
    @Override
    public PostInfoPresenter createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // Three PrimitiveWrapper arguments share one type and are told apart only by qualifier
        // name: IsPublicProfile comes second, and PackId and FlowKey come last. Swapping two of
        // these names would still compile and resolve, but the presenter would receive the wrong
        // values.
        return new PostInfoPresenter(targetScope.getInstance(PostData.class), targetScope.getInstance(PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.IsPublicProfile"), targetScope.getInstance(PostInfoInteractor.class), targetScope.getInstance(MyPostInfoInteractor.class), targetScope.getInstance(AppReviewInteractor.class), targetScope.getInstance(AppInteractor.class), targetScope.getInstance(AuthHolder.class), targetScope.getInstance(FlowRouter.class), targetScope.getInstance(SchedulersProvider.class), targetScope.getInstance(RxBus.class), targetScope.getInstance(ResourceManager.class), targetScope.getInstance(AnalyticsManager.class), targetScope.getInstance(PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.PackId"), targetScope.getInstance(PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.FlowKey"));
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
