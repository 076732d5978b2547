/*
 * Supplies Toothpick with MessagePresenter instances by resolving all ten constructor dependencies
 * from the scope given to createInstance. getTargetScope hands that same scope back, so the
 * lookups start there. Every flag method returns false, so no singleton, releasable or scope
 * marking applies, and each call constructs a new presenter.
 */
package ru.rallevel.doska.presentation.message;

import ru.rallevel.doska.di.PrimitiveWrapper;
import ru.rallevel.doska.model.data.auth.AuthHolder;
import ru.rallevel.doska.model.interactor.global.AppInteractor;
import ru.rallevel.doska.model.interactor.message.MessageInteractor;
import ru.rallevel.doska.model.system.LocalCiceroneHolder;
import ru.rallevel.doska.model.system.ResourceManager;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.analytics.AnalyticsManager;
import ru.rallevel.doska.model.system.flow.FlowRouter;
import ru.rallevel.doska.presentation.global.GlobalTabController;

import toothpick.Factory;
import toothpick.Scope;

public final class MessagePresenter__Factory implements Factory<MessagePresenter> {
    @Override
    public MessagePresenter createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // Arguments are fetched in exactly the order of the constructor's parameters. Only the
        // last one is keyed by name, a PrimitiveWrapper under the ScreenKey qualifier. Reordering
        // or dropping a lookup here would no longer match the constructor call.
        return new MessagePresenter(targetScope.getInstance(MessageInteractor.class), targetScope.getInstance(SchedulersProvider.class), targetScope.getInstance(AppInteractor.class), targetScope.getInstance(AuthHolder.class), targetScope.getInstance(FlowRouter.class), targetScope.getInstance(GlobalTabController.class), targetScope.getInstance(ResourceManager.class), targetScope.getInstance(AnalyticsManager.class), targetScope.getInstance(LocalCiceroneHolder.class), targetScope.getInstance(PrimitiveWrapper.class, "ru.rallevel.doska.di.qualifier.ScreenKey"));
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
