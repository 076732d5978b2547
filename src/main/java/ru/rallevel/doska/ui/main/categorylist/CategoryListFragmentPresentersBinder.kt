/*
 * Connects CategoryListFragment to Moxy: its single presenter field, named "presenter" with no
 * tag, is created by the fragment's createPresenter and then assigned back to the fragment.
 */
package ru.rallevel.doska.ui.main.categorylist

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.rallevel.doska.presentation.main.categorylist.CategoryListPresenter

class `CategoryListFragment$$PresentersBinder` : moxy.PresenterBinder<CategoryListFragment>() {

    class PresenterBinder : PresenterField<CategoryListFragment>("presenter", null, CategoryListPresenter::class.java) {
        override fun bind(target: CategoryListFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter returns only what createPresenter builds, a
            // CategoryListPresenter.
            target.presenter = presenter as CategoryListPresenter
        }

        override fun providePresenter(delegated: CategoryListFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in CategoryListFragment>> {
        return mutableListOf(
            PresenterBinder()
        )
    }
}
