/*
 * Lets Moxy manage the presenter of OptionsFragment. One PresenterField, named "presenter" with no
 * tag, builds instances through the fragment's createPresenter and assigns the presenter it is
 * given back to the field by cast.
 */
package ru.rallevel.doska.ui.main.options

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.rallevel.doska.presentation.main.options.OptionsPresenter

class `OptionsFragment$$PresentersBinder` : moxy.PresenterBinder<OptionsFragment>() {

    inner class PresenterBinder : PresenterField<OptionsFragment>(
        "presenter",
        null,
        OptionsPresenter::class.java
    ) {
        override fun bind(target: OptionsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as OptionsPresenter
        }

        override fun providePresenter(delegated: OptionsFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }

    /**
     * Returns a list holding that single field, sized for one entry.
     */
    override fun getPresenterFields(): List<PresenterField<in OptionsFragment>> {
        val result = ArrayList<PresenterField<in OptionsFragment>>(1)
        result.add(PresenterBinder())
        return result
    }
}
