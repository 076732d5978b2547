/*
 * Lets Moxy supply PhotoViewerActivity's presenter field through a single PresenterField named
 * "presenter" with a null tag. providePresenter calls the activity's createPresenter, which builds
 * the presenter from the intent data, and bind casts the result and assigns it.
 */
package ru.rallevel.doska.ui.photoviewer

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.photoviewer.PhotoViewerPresenter

class `PhotoViewerActivity$$PresentersBinder` : moxy.PresenterBinder<PhotoViewerActivity>() {
    inner class PresenterBinder : PresenterField<PhotoViewerActivity>("presenter", null, PhotoViewerPresenter::class.java) {
        override fun bind(target: PhotoViewerActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PhotoViewerPresenter
        }

        override fun providePresenter(delegated: PhotoViewerActivity): MvpPresenter<*> {
            return delegated.createPresenter()
        }

    }

    override fun getPresenterFields(): List<PresenterField<in PhotoViewerActivity>> {
        // The capacity of one matches the single presenter field declared above.
        val list = ArrayList<PresenterField<in PhotoViewerActivity>>(1)
        list.add(PresenterBinder())
        return list
    }
}
