/*
 * Moxy presenter binder for EditPublicProfileFragment's single presenter field: Moxy asks it to
 * create the presenter through the fragment's createPresenter, then assigns the result to the
 * fragment's presenter property.
 */
package ru.rallevel.doska.ui.profile.public_profile

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.rallevel.doska.presentation.profile.public_profile.EditPublicProfilePresenter

class `EditPublicProfileFragment$$PresentersBinder` : moxy.PresenterBinder<EditPublicProfileFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in EditPublicProfileFragment>> {
        val list = ArrayList<PresenterField<in EditPublicProfileFragment>>(1)
        list.add(PresenterBinder())
        return list
    }

    /**
     * Describes the field named "presenter", with no tag and EditPublicProfilePresenter as its
     * type.
     */
    inner class PresenterBinder : PresenterField<EditPublicProfileFragment>("presenter", null,
        EditPublicProfilePresenter::class.java) {

        override fun bind(target: EditPublicProfileFragment, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as EditPublicProfilePresenter
        }

        override fun providePresenter(delegated: EditPublicProfileFragment): MvpPresenter<*> = delegated.createPresenter()
    }
}
