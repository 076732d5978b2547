/*
 * Links the fragment's presenter field to the presenter library through one PresenterField named
 * "presenter": providePresenter builds the instance with the fragment's createPresenter, and bind
 * writes it back into the lateinit field.
 */
package ru.rallevel.doska.ui.addpost.contact

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.addpost.contact.AddPostContactPresenter

class `AddPostContactFragment$$PresentersBinder` : moxy.PresenterBinder<AddPostContactFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AddPostContactFragment>> =
        arrayListOf<PresenterField<in AddPostContactFragment>>(PresenterBinder())

    inner class PresenterBinder : PresenterField<AddPostContactFragment>(
        "presenter",
        null,
        AddPostContactPresenter::class.java
    ) {
        override fun bind(target: AddPostContactFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter returns the AddPostContactPresenter that
            // createPresenter builds.
            target.presenter = presenter as AddPostContactPresenter
        }

        override fun providePresenter(delegated: AddPostContactFragment): MvpPresenter<*> =
            delegated.createPresenter()
    }
}
