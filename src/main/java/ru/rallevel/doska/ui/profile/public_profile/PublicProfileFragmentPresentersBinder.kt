/*
 * Moxy presenter binder for PublicProfileFragment. It declares one presenter field, obtains the
 * presenter by calling the fragment's createPresenter, and assigns the result to the fragment's
 * presenter property.
 */
package ru.rallevel.doska.ui.profile.public_profile

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.profile.public_profile.PublicProfilePresenter

class `PublicProfileFragment$$PresentersBinder` : moxy.PresenterBinder<PublicProfileFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in PublicProfileFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder :
        PresenterField<PublicProfileFragment>("presenter", null, PublicProfilePresenter::class.java) {

        override fun bind(target: PublicProfileFragment, presenter: MvpPresenter<*>) {
            // The cast assumes Moxy hands back the PublicProfilePresenter that providePresenter
            // created.
            target.presenter = presenter as PublicProfilePresenter
        }

        override fun providePresenter(delegated: PublicProfileFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
