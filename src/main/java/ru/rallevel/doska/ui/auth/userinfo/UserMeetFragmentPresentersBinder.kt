/*
 * Lets Moxy create and attach the presenter of UserMeetFragment through a single field. Its
 * providePresenter calls the fragment's createPresenter, which builds the presenter inside its
 * temporary scope, and its bind writes the result into the fragment's presenter property.
 */
package ru.rallevel.doska.ui.auth.userinfo

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.auth.welcome.UserMeetPresenter

// Binds the fragment's presenter field for Moxy
class `UserMeetFragment$$PresentersBinder` : moxy.PresenterBinder<UserMeetFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in UserMeetFragment>> {
        return mutableListOf<PresenterField<in UserMeetFragment>>(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<UserMeetFragment>("presenter", null, UserMeetPresenter::class.java) {

        override fun bind(target: UserMeetFragment, presenter: MvpPresenter<*>) {
            // The cast fails if Moxy passes in a presenter of any other type.
            target.presenter = presenter as UserMeetPresenter
        }

        override fun providePresenter(delegated: UserMeetFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
