/*
 * Connects the fragment's presenter field to Moxy through a single field descriptor named
 * "presenter". Its providePresenter gets the instance from the fragment's createPresenter, and
 * bind stores that instance in the lateinit field.
 */
package ru.rallevel.doska.ui.main.options

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.rallevel.doska.presentation.main.options.multiselectlist.OptionMultiselectListPresenter

class `OptionMultiselectListFragment$$PresentersBinder` :
    moxy.PresenterBinder<OptionMultiselectListFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in OptionMultiselectListFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder :
        PresenterField<OptionMultiselectListFragment>("presenter", null, OptionMultiselectListPresenter::class.java) {
        override fun bind(
            target: OptionMultiselectListFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast holds because Moxy passes back the instance that providePresenter produced
            // through createPresenter.
            target.presenter = presenter as OptionMultiselectListPresenter
        }

        override fun providePresenter(
            delegated: OptionMultiselectListFragment
        ): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
