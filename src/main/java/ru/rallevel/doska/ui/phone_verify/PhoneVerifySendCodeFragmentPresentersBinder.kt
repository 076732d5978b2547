/*
 * Connects the fragment's presenter field to Moxy: it declares a single PresenterField named
 * "presenter" with a null tag. Moxy calls providePresenter, which defers to the fragment's
 * createPresenter, and then calls bind, which casts the result and assigns it to the field.
 */
package ru.rallevel.doska.ui.phone_verify

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.phone_verify.PhoneVerifySendCodePresenter

class `PhoneVerifySendCodeFragment$$PresentersBinder` : moxy.PresenterBinder<PhoneVerifySendCodeFragment>() {
    inner class PresenterBinder : PresenterField<PhoneVerifySendCodeFragment>("presenter", null, PhoneVerifySendCodePresenter::class.java) {
        override fun bind(target: PhoneVerifySendCodeFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PhoneVerifySendCodePresenter
        }

        override fun providePresenter(delegated: PhoneVerifySendCodeFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }

    }

    /**
     * The list is sized for the fragment's one injected presenter.
     */
    override fun getPresenterFields(): List<PresenterField<in PhoneVerifySendCodeFragment>> {
        val list = ArrayList<PresenterField<in PhoneVerifySendCodeFragment>>(1)
        list.add(PresenterBinder())
        return list
    }
}
