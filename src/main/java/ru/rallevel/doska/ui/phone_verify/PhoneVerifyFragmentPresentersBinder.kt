/*
 * Tells Moxy that PhoneVerifyFragment has one presenter field, named "presenter". The presenter is
 * created through the fragment's createPresenter and assigned back to the field by cast.
 */
package ru.rallevel.doska.ui.phone_verify

import java.util.ArrayList
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.phone_verify.PhoneVerifyPresenter

/**
 * @see ru.rallevel.doska.ui.phone_verify.PhoneVerifyFragment
 */
class `PhoneVerifyFragment$$PresentersBinder` : moxy.PresenterBinder<PhoneVerifyFragment>() {
    override fun getPresenterFields(): List<PresenterField<in PhoneVerifyFragment>> {
        // The capacity of 1 matches the single field registered below.
        val presenterBinders = ArrayList<PresenterField<in PhoneVerifyFragment>>(1)
        presenterBinders += PresenterBinder()
        return presenterBinders
    }

    inner class PresenterBinder : PresenterField<PhoneVerifyFragment>("presenter", null, PhoneVerifyPresenter::class.java) {
        override fun bind(target: PhoneVerifyFragment, presenter: MvpPresenter<*>) {
            // The cast assumes Moxy passes the PhoneVerifyPresenter it obtained from
            // providePresenter.
            target.presenter = presenter as PhoneVerifyPresenter
        }

        override fun providePresenter(delegated: PhoneVerifyFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
