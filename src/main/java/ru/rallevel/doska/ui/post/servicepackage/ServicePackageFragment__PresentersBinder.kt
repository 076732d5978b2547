/*
 * Lets Moxy fill ServicePackageFragment's presenter field. Its one PresenterField names the field
 * presenter, with no tag and the presenter class.
 */
package ru.rallevel.doska.ui.post.servicepackage

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.post.servicepackage.ServicePackagePresenter

class `ServicePackageFragment$$PresentersBinder` : moxy.PresenterBinder<ServicePackageFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ServicePackageFragment>> =
        arrayListOf(
            PresenterBinder()
        )

    inner class PresenterBinder : PresenterField<ServicePackageFragment>("presenter", null, ServicePackagePresenter::class.java) {
        override fun bind(target: ServicePackageFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ServicePackagePresenter
        }

        // Moxy gets the presenter here from the fragment's createPresenter, then passes it to
        // bind, which casts it and stores it on the fragment.
        override fun providePresenter(delegated: ServicePackageFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
