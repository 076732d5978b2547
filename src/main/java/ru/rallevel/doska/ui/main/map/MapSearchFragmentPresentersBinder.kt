/*
 * Links MapSearchFragment to Moxy through a single presenter field named "presenter". The
 * fragment's createPresenter builds that presenter, and bind then casts it and stores it in the
 * fragment's lateinit property.
 */
package ru.rallevel.doska.ui.main.map

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.rallevel.doska.presentation.main.map.MapSearchPresenter

class `MapSearchFragment$$PresentersBinder` : moxy.PresenterBinder<MapSearchFragment>() {
    class PresenterBinder :
        PresenterField<MapSearchFragment>("presenter", null, MapSearchPresenter::class.java) {

        override fun bind(target: MapSearchFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MapSearchPresenter
        }

        override fun providePresenter(delegated: MapSearchFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }

    /**
     * Returns a new one-element list holding that field's binder on each call.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in MapSearchFragment>> {
        val result = ArrayList<PresenterField<in MapSearchFragment>>(1)
        result.add(PresenterBinder())
        return result
    }
}
