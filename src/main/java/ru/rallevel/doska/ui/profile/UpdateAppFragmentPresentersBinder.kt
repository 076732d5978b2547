/*
 * Connects Moxy's presenter handling to UpdateAppFragment. It lists one presenter field, creates
 * that presenter through the fragment's createPresenter(), and writes the instance into the
 * fragment's presenter property.
 */
package ru.rallevel.doska.ui.profile

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.profile.updateapp.AppUpdatePresenter

class `UpdateAppFragment$$PresentersBinder` : moxy.PresenterBinder<UpdateAppFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in UpdateAppFragment>> {
        return mutableListOf<PresenterField<in UpdateAppFragment>>(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<UpdateAppFragment>(
        "presenter",
        null,
        AppUpdatePresenter::class.java
    ) {
        override fun bind(target: UpdateAppFragment, presenter: MvpPresenter<*>) {
            // The cast holds when the instance comes from providePresenter below, which returns an
            // AppUpdatePresenter.
            target.presenter = presenter as AppUpdatePresenter
        }

        override fun providePresenter(delegated: UpdateAppFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
