/*
 * Connects MapViewerFragment to Moxy. Its single presenter field asks the fragment's
 * createPresenter for an instance, then writes that instance back into the fragment's presenter
 * property.
 */
package ru.rallevel.doska.ui.post.mapviewer

import moxy.MvpPresenter

import ru.rallevel.doska.presentation.post.map.MapViewerPresenter

class `MapViewerFragment$$PresentersBinder` : moxy.PresenterBinder<MapViewerFragment>() {
	inner class PresenterBinder : moxy.presenter.PresenterField<MapViewerFragment>("presenter", null, MapViewerPresenter::class.java) {
		override fun bind(target: MapViewerFragment, presenter: MvpPresenter<*>) {
			// The cast relies on Moxy passing in the object built by providePresenter below, which
			// is always a MapViewerPresenter.
			target.presenter = presenter as MapViewerPresenter
		}

		override fun providePresenter(delegated: MapViewerFragment): MvpPresenter<*> {
			return delegated.createPresenter()
		}
	}

	override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in MapViewerFragment>> =
			mutableListOf<moxy.presenter.PresenterField<in MapViewerFragment>>(PresenterBinder())
}
