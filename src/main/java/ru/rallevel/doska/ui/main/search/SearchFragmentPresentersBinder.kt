/*
 * Tells Moxy how to fill SearchFragment.presenter: one untagged field named "presenter", created
 * through createPresenter and then assigned back to the fragment.
 */
package ru.rallevel.doska.ui.main.search

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.main.search.SearchPresenter

class `SearchFragment$$PresentersBinder` : moxy.PresenterBinder<SearchFragment>() {
     override fun getPresenterFields() : MutableList<PresenterField<in SearchFragment>> {
         return mutableListOf(PresenterBinder())
     }

    inner class PresenterBinder : PresenterField<SearchFragment>(
        "presenter",
        null,
        SearchPresenter::class.java
    ) {
        override fun bind(target: SearchFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter always returns createPresenter's
            // SearchPresenter.
            target.presenter = presenter as SearchPresenter
        }
        override fun providePresenter(delegated: SearchFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }
}
