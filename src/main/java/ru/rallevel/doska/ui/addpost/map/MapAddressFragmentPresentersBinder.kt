/*
 * Connects the presenter property of MapAddressFragment to Moxy. Its single PresenterField creates
 * the presenter through the fragment's createPresenter and assigns it back to the fragment.
 */
package ru.rallevel.doska.ui.addpost.map

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.rallevel.doska.presentation.addpost.map.MapAddressPresenter

class `MapAddressFragment$$PresentersBinder` :
    moxy.PresenterBinder<MapAddressFragment>() {

    override fun getPresenterFields(): List<PresenterField<in MapAddressFragment>> {
        return listOf(
            PresenterBinder()
        )
    }

    inner class PresenterBinder : PresenterField<MapAddressFragment>(
        "presenter",
        null,
        MapAddressPresenter::class.java
    ) {
        /**
         * The cast relies on this field declaring MapAddressPresenter as its presenter class.
         */
        override fun bind(target: MapAddressFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MapAddressPresenter
        }

        override fun providePresenter(delegated: MapAddressFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
