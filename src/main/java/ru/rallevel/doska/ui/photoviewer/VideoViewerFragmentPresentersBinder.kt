/*
 * Registers VideoViewerFragment's single presenter field with Moxy: getPresenterFields returns one
 * field, named presenter, of type VideoViewerPresenter and with a null tag. Moxy obtains the
 * instance through providePresenter, which calls the fragment's createPresenter. It then hands the
 * instance to bind, which assigns it to the fragment's presenter property.
 */
package ru.rallevel.doska.ui.photoviewer

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.rallevel.doska.presentation.photoviewer.VideoViewerPresenter

class `VideoViewerFragment$$PresentersBinder` : moxy.PresenterBinder<VideoViewerFragment>() {

	override fun getPresenterFields(): MutableList<PresenterField<in VideoViewerFragment>> {
		val binders = ArrayList<PresenterField<in VideoViewerFragment>>(1)
		binders.add(PresenterBinder())
		return binders
	}

	inner class PresenterBinder : PresenterField<VideoViewerFragment>(
		"presenter", null, VideoViewerPresenter::class.java
	) {

		override fun bind(target: VideoViewerFragment, presenter: MvpPresenter<*>) {
			target.presenter = presenter as VideoViewerPresenter
		}

		override fun providePresenter(delegated: VideoViewerFragment): MvpPresenter<*> {
			return delegated.createPresenter()
		}
	}
}
