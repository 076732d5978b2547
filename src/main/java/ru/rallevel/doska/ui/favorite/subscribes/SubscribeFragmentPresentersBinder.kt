/*
 * Links SubscribeFragment to Moxy's presenter handling through one PresenterField named
 * "presenter". providePresenter builds the instance with the fragment's createPresenter, and bind
 * writes it into the fragment's presenter field.
 */
package ru.rallevel.doska.ui.favorite.subscribes

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.favorite.subscribes.SubscribePresenter

class `SubscribeFragment$$PresentersBinder` : moxy.PresenterBinder<SubscribeFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in SubscribeFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder :
        PresenterField<SubscribeFragment>("presenter", null, SubscribePresenter::class.java) {
        override fun bind(target: SubscribeFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SubscribePresenter
        }

        override fun providePresenter(delegated: SubscribeFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
