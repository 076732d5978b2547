/*
 * Moxy binder that tells the delegate the service has one presenter field. That field creates the
 * presenter through the service's createPresenter and writes the result into the service's
 * presenter property.
 */
package ru.rallevel.doska.model.data.service

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.rallevel.doska.presentation.message.MessagingServicePresenter

class `DoskaFirebaseMessagingService$$PresentersBinder` : moxy.PresenterBinder<DoskaFirebaseMessagingService>() {

    override fun getPresenterFields(): MutableList<PresenterField<in DoskaFirebaseMessagingService>> {
        return ArrayList<PresenterField<in DoskaFirebaseMessagingService>>(1).apply {
            add(PresenterBinder())
        }
    }

    inner class PresenterBinder : PresenterField<DoskaFirebaseMessagingService>(
        "presenter",
        null,
        MessagingServicePresenter::class.java
    ) {

        override fun bind(
            target: DoskaFirebaseMessagingService,
            presenter: MvpPresenter<*>
        ) {
            // The cast holds because the field is declared with MessagingServicePresenter as its
            // presenter class.
            target.presenter = presenter as MessagingServicePresenter
        }

        override fun providePresenter(delegated: DoskaFirebaseMessagingService): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
