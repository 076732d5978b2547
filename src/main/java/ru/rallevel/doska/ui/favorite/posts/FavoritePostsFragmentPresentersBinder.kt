/*
 * Registers FavoritePostsFragment's single presenter field with Moxy. getPresenterFields returns
 * one descriptor. Its providePresenter calls the fragment's createPresenter, and its bind casts
 * the result and stores it in the fragment's presenter field.
 */
package ru.rallevel.doska.ui.favorite.posts

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.rallevel.doska.presentation.favorite.posts.FavoritePostsPresenter

class `FavoritePostsFragment$$PresentersBinder` : moxy.PresenterBinder<FavoritePostsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in FavoritePostsFragment>> {
        val list = ArrayList<PresenterField<in FavoritePostsFragment>>(1)
        list.add(PresenterBinder())
        return list
    }

    inner class PresenterBinder :
        PresenterField<FavoritePostsFragment>("presenter", null, FavoritePostsPresenter::class.java) {

        override fun bind(target: FavoritePostsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as FavoritePostsPresenter
        }

        /**
         * createPresenter is internal, so this binder has to stay in the same module as the
         * fragment.
         */
        override fun providePresenter(delegated: FavoritePostsFragment): MvpPresenter<*> = delegated.createPresenter()
    }
}
