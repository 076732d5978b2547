/*
 * Gives Toothpick a way to build PhoneVerifySendCodePresenter by reading five constructor
 * arguments from the scope passed to createInstance. getTargetScope returns that scope as is, and
 * every flag returns false. Because of this, each call constructs a new presenter.
 */
package ru.rallevel.doska.presentation.phone_verify;

import ru.rallevel.doska.model.interactor.phone_verify.PhoneVerifyInteractor;
import ru.rallevel.doska.model.system.ResourceManager;
import ru.rallevel.doska.model.system.SchedulersProvider;
import ru.rallevel.doska.model.system.flow.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class PhoneVerifySendCodePresenter__Factory implements Factory<PhoneVerifySendCodePresenter> {
    @Override
    public PhoneVerifySendCodePresenter createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // Uses the same PhoneNumber-qualified String lookup as the phone verification presenter,
        // so both read the number from that one named binding. The interactor, schedulers, router
        // and resource manager follow and are matched by type.
        return new PhoneVerifySendCodePresenter(targetScope.getInstance(String.class, "ru.rallevel.doska.di.qualifier.PhoneNumber"), targetScope.getInstance(PhoneVerifyInteractor.class), targetScope.getInstance(SchedulersProvider.class), targetScope.getInstance(FlowRouter.class), targetScope.getInstance(ResourceManager.class));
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
