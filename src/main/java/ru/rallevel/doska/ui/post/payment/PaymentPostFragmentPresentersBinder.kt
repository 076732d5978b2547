/*
 * Links the presenter field of PaymentPostFragment to Moxy. getPresenterFields lists one field,
 * which gets its presenter from the fragment's createPresenter and stores it back into
 * fragment.presenter.
 */
package ru.rallevel.doska.ui.post.payment

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.rallevel.doska.presentation.post.payment.PaymentPostPresenter

class `PaymentPostFragment$$PresentersBinder` : moxy.PresenterBinder<PaymentPostFragment>() {

    override fun getPresenterFields() = arrayListOf<PresenterField<in PaymentPostFragment>>(
        PresenterBinder()
    )

    inner class PresenterBinder :
        PresenterField<PaymentPostFragment>(
            "presenter", null, PaymentPostPresenter::class.java
        ) {

        override fun providePresenter(delegated: PaymentPostFragment): MvpPresenter<*> =
            delegated.createPresenter()

        override fun bind(target: PaymentPostFragment, presenter: MvpPresenter<*>?) {
            // A null presenter or one of another type makes this cast throw.
            target.presenter = presenter as PaymentPostPresenter
        }
    }
}
