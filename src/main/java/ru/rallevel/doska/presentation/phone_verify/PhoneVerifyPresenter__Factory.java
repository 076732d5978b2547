/*
 * Provides PhoneVerifyPresenter to Toothpick by resolving its six constructor arguments from the
 * given scope, which getTargetScope returns unchanged. The flag methods all answer false, so
 * Toothpick gets no singleton, releasable or scope marking for this type, and each call constructs
 * a new presenter.
 */
package ru.rallevel.doska.presentation.phone_verify;

import ru.rallevel.doska.model.interactor.global.AppInteractor;
import ru.rallevel.doska.model.interactor.phone_verify.PhoneVerifyInteractor;
import ru.rallevel.doska.model.system.ResourceManager;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.flow.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class PhoneVerifyPresenter__Factory implements Factory<PhoneVerifyPresenter> {
    @Override
    public PhoneVerifyPresenter createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The phone number is a plain String, so it is requested under the PhoneNumber qualifier
        // name; dropping the name would request an unqualified String binding instead. The other
        // five arguments are matched by type.
        return new PhoneVerifyPresenter(targetScope.getInstance(String.class, "ru.rallevel.doska.di.qualifier.PhoneNumber"), targetScope.getInstance(PhoneVerifyInteractor.class), targetScope.getInstance(AppInteractor.class), targetScope.getInstance(SchedulersProvider.class), targetScope.getInstance(FlowRouter.class), targetScope.getInstance(ResourceManager.class));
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
