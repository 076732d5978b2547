/*
 * Connects CameraFragment's presenter field to Moxy: it reports one field, "presenter", with a
 * null tag and type CameraPresenter. Moxy builds it through the fragment's createPresenter and
 * then assigns it back in bind.
 */
package ru.rallevel.doska.ui.camera

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.camera.CameraPresenter

class `CameraFragment$$PresentersBinder`() : moxy.PresenterBinder<CameraFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CameraFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder() : PresenterField<CameraFragment>(
        "presenter",
        null,
        CameraPresenter::class.java
    ) {
        override fun bind(target: CameraFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CameraPresenter
        }

        override fun providePresenter(delegated: CameraFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
