/*
 * Tells Moxy how to create the presenter of MapOptionsFragment and attach it. getPresenterFields
 * hands Moxy one PresenterField. That field's providePresenter asks the fragment's createPresenter
 * for a new presenter, and its bind casts the presenter Moxy hands back and stores it in the
 * fragment.
 */
package ru.rallevel.doska.ui.main.options

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.rallevel.doska.presentation.main.options.MapOptionsPresenter

class `MapOptionsFragment$$PresentersBinder` : moxy.PresenterBinder<MapOptionsFragment>() {

    /**
     * The name "presenter" must match the lateinit field that bind assigns in MapOptionsFragment.
     */
    inner class PresenterBinder : PresenterField<MapOptionsFragment>(
        "presenter",
        null,
        MapOptionsPresenter::class.java
    ) {
        override fun bind(target: MapOptionsFragment, presenter: MvpPresenter<*>) {
            // A presenter of any other class fails here with a ClassCastException rather than
            // being stored.
            target.presenter = presenter as MapOptionsPresenter
        }

        override fun providePresenter(delegated: MapOptionsFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in MapOptionsFragment>> {
        val result = ArrayList<PresenterField<in MapOptionsFragment>>(1)
        result.add(PresenterBinder())
        return result
    }
}
