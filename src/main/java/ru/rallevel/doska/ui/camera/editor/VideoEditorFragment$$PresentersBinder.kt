/*
 * Tells Moxy that VideoEditorFragment has one presenter field. When Moxy needs a presenter,
 * providePresenter asks the fragment's createPresenter for one. Moxy then hands that instance to
 * bind, which stores it in the fragment's presenter property.
 */
package ru.rallevel.doska.ui.camera.editor

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.rallevel.doska.presentation.camera.editor.VideoEditorPresenter

class `VideoEditorFragment$$PresentersBinder` : moxy.PresenterBinder<VideoEditorFragment>() {

    override fun getPresenterFields(): List<PresenterField<in VideoEditorFragment>> {
        // The capacity of 1 matches the single presenter field added below.
        val presenters = ArrayList<PresenterField<in VideoEditorFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<VideoEditorFragment>(
        "presenter",
        null,
        VideoEditorPresenter::class.java
    ) {
        override fun bind(target: VideoEditorFragment, presenter: MvpPresenter<*>) {
            // The cast only succeeds because providePresenter returns a VideoEditorPresenter.
            target.presenter = presenter as ru.rallevel.doska.presentation.camera.editor.VideoEditorPresenter
        }

        override fun providePresenter(delegated: VideoEditorFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
