/*
 * Creates PhoneVerifyActivity objects for Toothpick by constructing one with its no-argument
 * constructor and running PhoneVerifyActivity__MemberInjector on it with the incoming scope. The
 * five annotation queries all return false, declaring no singleton, releasable or scope binding
 * for this type.
 */
package ru.rallevel.doska.ui.phone_verify;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PhoneVerifyActivity__Factory implements Factory<ru.rallevel.doska.ui.phone_verify.PhoneVerifyActivity> {
  private MemberInjector<ru.rallevel.doska.ui.phone_verify.PhoneVerifyActivity> memberInjector = new ru.rallevel.doska.ui.phone_verify.PhoneVerifyActivity__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override public ru.rallevel.doska.ui.phone_verify.PhoneVerifyActivity createInstance(Scope scope) {
    Scope toothpickparentscope = getTargetScope(scope);
    ru.rallevel.doska.ui.phone_verify.PhoneVerifyActivity phoneverifyactivity = new ru.rallevel.doska.ui.phone_verify.PhoneVerifyActivity();
    // Injection runs before the return, so the caller never receives an activity whose
    // navigatorHolder is still unset.
    memberInjector.inject(phoneverifyactivity, toothpickparentscope);
    return phoneverifyactivity;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
