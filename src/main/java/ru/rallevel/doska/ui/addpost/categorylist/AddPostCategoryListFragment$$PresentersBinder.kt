/*
 * Connects the fragment's one presenter field to Moxy. getPresenterFields returns one descriptor.
 * Moxy asks that descriptor to create the presenter through the fragment's createPresenter. It
 * then hands the instance back to bind, which stores it in the fragment's presenter property.
 */
package ru.rallevel.doska.ui.addpost.categorylist

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.addpost.categorylist.AddPostCategoryListPresenter

class `AddPostCategoryListFragment$$PresentersBinder` :
    moxy.PresenterBinder<AddPostCategoryListFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in AddPostCategoryListFragment>> {
        val presenters = ArrayList<PresenterField<in AddPostCategoryListFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<AddPostCategoryListFragment>(
        "presenter",
        null,
        AddPostCategoryListPresenter::class.java
    ) {
        override fun bind(target: AddPostCategoryListFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of any other type is passed in.
            target.presenter = presenter as AddPostCategoryListPresenter
        }

        override fun providePresenter(delegated: AddPostCategoryListFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }

    }
}
