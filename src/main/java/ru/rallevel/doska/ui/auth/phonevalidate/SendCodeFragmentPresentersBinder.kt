/*
 * Lets Moxy create and attach the presenter of SendCodeFragment. getPresenterFields reports a
 * single field; its providePresenter calls the fragment's createPresenter, and its bind stores the
 * result in the fragment's presenter property.
 */
package ru.rallevel.doska.ui.auth.phonevalidate

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.auth.sendsms.SendCodePresenter

// Binds the fragment's presenter field for Moxy
class `SendCodeFragment$$PresentersBinder` : moxy.PresenterBinder<SendCodeFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in SendCodeFragment>> {
        return mutableListOf<PresenterField<in SendCodeFragment>>(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<SendCodeFragment>("presenter", null, SendCodePresenter::class.java) {

        override fun bind(target: SendCodeFragment, presenter: MvpPresenter<*>) {
            // The cast fails if Moxy passes in a presenter of any other type.
            target.presenter = presenter as SendCodePresenter
        }

        override fun providePresenter(delegated: SendCodeFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
