/*
 * Tells Moxy how to fill SearchPublicProfileFragment's presenter property. getPresenterFields
 * returns one descriptor: providePresenter calls the fragment's createPresenter, and bind stores
 * the presenter Moxy holds into the property.
 */
package ru.rallevel.doska.ui.profile.public_profile

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.profile.public_profile.SearchPublicProfilePresenter

class `SearchPublicProfileFragment$$PresentersBinder` : moxy.PresenterBinder<SearchPublicProfileFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in SearchPublicProfileFragment>> {
        val list: ArrayList<PresenterField<in SearchPublicProfileFragment>> = ArrayList(1)
        list.add(PresenterBinder())
        return list
    }

    /**
     * Describes the field by its name, presenter, and its class, which Moxy uses to find or create
     * the instance.
     */
    inner class PresenterBinder : PresenterField<SearchPublicProfileFragment>(
        "presenter",
        null,
        SearchPublicProfilePresenter::class.java
    ) {
        override fun bind(target: SearchPublicProfileFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SearchPublicProfilePresenter
        }

        override fun providePresenter(delegated: SearchPublicProfileFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
