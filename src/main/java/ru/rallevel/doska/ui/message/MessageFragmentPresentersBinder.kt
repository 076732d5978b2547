/*
 * Connects MessageFragment's two presenter fields to Moxy. Each PresenterField names its field,
 * passes no tag, gives the presenter class, creates the presenter through the fragment's provider
 * method and writes it back with a cast. getPresenterFields hands both to Moxy, which uses
 * providePresenter to create the presenters and bind to set the fields.
 */
package ru.rallevel.doska.ui.message

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.global.bottombar.BottomBarPresenter
import ru.rallevel.doska.presentation.message.MessagePresenter

class `MessageFragment$$PresentersBinder` : moxy.PresenterBinder<MessageFragment>() {

    inner class PresenterBinder : PresenterField<MessageFragment>(
        "presenter",
        null,
        MessagePresenter::class.java,
    ) {
        override fun bind(target: MessageFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter for this field returns a MessagePresenter.
            target.presenter = presenter as MessagePresenter
        }

        override fun providePresenter(delegated: MessageFragment) =
            delegated.createPresenter()
    }

    inner class BottomPresenterBinder : PresenterField<MessageFragment>(
        "bottomPresenter",
        null,
        BottomBarPresenter::class.java,
    ) {
        override fun bind(target: MessageFragment, presenter: MvpPresenter<*>) {
            // Same pairing as above: createBottomPresenter supplies the BottomBarPresenter that
            // this cast expects.
            target.bottomPresenter = presenter as BottomBarPresenter
        }

        override fun providePresenter(delegated: MessageFragment) =
            delegated.createBottomPresenter()
    }

    /**
     * A new binder instance is created for each field on every call.
     */
    override fun getPresenterFields() = listOf(
        PresenterBinder(),
        BottomPresenterBinder()
    )
}
