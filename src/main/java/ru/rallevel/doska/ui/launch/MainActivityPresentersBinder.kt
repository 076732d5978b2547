/*
 * Connects MainActivity to Moxy through one presenter field named "presenter", with no tag and
 * type LaunchPresenter. Moxy obtains it through providePresenter, which calls createPresenter, and
 * assigns it with bind.
 */
package ru.rallevel.doska.ui.launch

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.launch.LaunchPresenter

class `MainActivity$$PresentersBinder` : moxy.PresenterBinder<MainActivity>() {
    override fun getPresenterFields(): List<PresenterField<in MainActivity>> {
        return java.util.ArrayList<PresenterField<in MainActivity>>(1).apply {
            add(PresenterBinder())
        }
    }

    inner class PresenterBinder : PresenterField<MainActivity>("presenter", null, LaunchPresenter::class.java) {
        override fun bind(target: MainActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter always returns a LaunchPresenter.
            target.presenter = presenter as LaunchPresenter
        }

        override fun providePresenter(delegated: MainActivity): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
