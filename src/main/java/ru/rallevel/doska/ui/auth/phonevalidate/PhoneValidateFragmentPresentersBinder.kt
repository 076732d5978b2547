/*
 * Tells Moxy how to supply and attach the fragment's single presenter. The one field entry, named
 * "presenter" with no tag, gets the presenter from the fragment's createPresenter and writes it
 * back into the fragment's presenter property.
 */
package ru.rallevel.doska.ui.auth.phonevalidate

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.auth.phonevalidate.PhoneValidatePresenter

class `PhoneValidateFragment$$PresentersBinder` : moxy.PresenterBinder<PhoneValidateFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in PhoneValidateFragment>> {
        val presenters = ArrayList<PresenterField<in PhoneValidateFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<PhoneValidateFragment>(
        "presenter", null, PhoneValidatePresenter::class.java
    ) {
        override fun providePresenter(delegated: PhoneValidateFragment): PhoneValidatePresenter {
            return delegated.createPresenter()
        }

        override fun bind(delegated: PhoneValidateFragment, presenter: MvpPresenter<*>?) {
            // The cast assumes the presenter passed in is the PhoneValidatePresenter this field
            // produced.
            delegated.presenter = presenter as PhoneValidatePresenter
        }
    }
}
